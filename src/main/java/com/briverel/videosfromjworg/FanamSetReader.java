package com.briverel.videosfromjworg;

/**
 * Loads every fanam row into a FanamSet through the controller in AppGlobals.fanamController.
 */
public class FanamSetReader {

    private static FanamSet cachedFanamSet = null;
    private static FanamItem cachedFanamItem = null;
    private final String tagName = "FanamSetRead";
    private final String versionTag = "1.01a[2015-11-16]";
    private String traceFileName = tagName + Constants.separatorD;
    private String sessionFileName = tagName + Constants.separatorE;

    FanamSetReader() {
        traceFileName   = tagName + Constants.separatorD;
        sessionFileName = tagName + Constants.separatorE;
    } // end constructor.

    /**
     * Each call adds the loaded set size to Constants.fanamItemTotal; selectorType is used only in
     * the log text.
     */
    public FanamSet loadFanamSet(String selectorType) { // FanamSetReader.loadFanamSet().
        // Reads all fanam rows from the database into a FanamSet.

        this.traceFileName   = tagName + Constants.separatorD;
        this.sessionFileName = tagName + Constants.separatorE;

        Timestamp stopwatch2   = new Timestamp();
        Timestamp proctimer    = new Timestamp();
        Timestamp stopwatch    = new Timestamp();

        int recordCount = 0;

        FanamSet fanamSet = new FanamSet();

        int setSize = 0;
        String dbgMsg = "";

        // -------------------------------------------------------------------
        SqlCursor cursor = null;

        dbgMsg = "loadFanamSet" + "('" + selectorType + "')";

        DebugLog.logBegin(tagName, "# 10960 ", dbgMsg, stopwatch);
        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }
        cursor = AppGlobals.fanamController.queryAllFanams();

        // A null cursor gives an empty set, not an error.
        if (!NullCheck.isNull(cursor)) {
            // A do-while after moveToFirst() reads the first row too; an empty cursor adds
            // nothing.
            if (cursor.moveToFirst()) { // puts us on beginning of cursor.
                do {
                    recordCount++;
                    // The query must select the favid and name columns, which are read here by
                    // name.
                    int crtFavid = cursor.getIntByName("favid");
                    String crtFanam  = cursor.getStringByName("name");
                    fanamSet.addItem(new FanamItem(crtFavid, crtFanam));

                } while (cursor.moveToNext());

            }
            if (!NullCheck.isNull(cursor)) cursor.close();
        }

        setSize = fanamSet.size();

        proctimer = new Timestamp();
        dbgMsg = "loadFanamSet" + "('" + selectorType + "')";

        DebugLog.logEnd(tagName, "# 12040 ", dbgMsg + " (" + setSize + " " + "FanamItems)", stopwatch, proctimer);
        // Accumulates across calls and is never reset here.
        Constants.fanamItemTotal = setSize + Constants.fanamItemTotal;

        return(fanamSet);

    } // FanamSetReader.loadFanamSet().

} // end
