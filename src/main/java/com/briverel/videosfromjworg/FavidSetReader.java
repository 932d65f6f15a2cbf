package com.briverel.videosfromjworg;

/**
 * Loads favid rows into a FavidSet through the controller in AppGlobals.favidController.
 */
public class FavidSetReader {

    private static FavidSet cachedFavidSet = null;
    private static FavidItem cachedFavidItem = null;
    private final String tagName = "FavidSetRead";
    private final String versionTag = "1.01a[2015-11-16]";
    private String traceFileName = tagName + Constants.separatorD;
    private String sessionFileName = tagName + Constants.separatorE;

    FavidSetReader() {
        traceFileName   = tagName + Constants.separatorD;
        sessionFileName = tagName + Constants.separatorE;
    } // end

    /**
     * Each call adds the loaded set size to Constants.favidItemTotal; selectorType is used only in
     * the log text.
     */
    public FavidSet loadFavidSet(String selectorType) {
        // Reads all favid rows from the database into a FavidSet.

        this.traceFileName   = tagName + Constants.separatorD;
        this.sessionFileName = tagName + Constants.separatorE;

        Timestamp stopwatch2   = new Timestamp();
        Timestamp proctimer    = new Timestamp();
        Timestamp stopwatch    = new Timestamp();

        int recordCount = 0;

        FavidSet favidSet = new FavidSet();

        int setSize = 0;
        String dbgMsg = "";

        // -------------------------------------------------------------------
        SqlCursor cursor = null;

        dbgMsg = "loadFavidSet" + "('" + selectorType + "')";

        DebugLog.logBegin(tagName, "# 10980 ", dbgMsg, stopwatch);
        if (!NullCheck.isNull(cursor)) {
            cursor.close();
        }
        cursor = AppGlobals.favidController.queryAllFavids();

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
                    favidSet.addItem(new FavidItem(crtFavid, crtFanam));

                } while (cursor.moveToNext());

            }
            if (!NullCheck.isNull(cursor)) cursor.close();
        }

        setSize = favidSet.size();

        proctimer = new Timestamp();
        dbgMsg = "loadFavidSet" + "('" + selectorType + "')";

        DebugLog.logEnd(tagName, "# 12030 ", dbgMsg + " (" + setSize + " " + "FavidItems)", stopwatch, proctimer);
        // Accumulates across calls and is never reset here.
        Constants.favidItemTotal = setSize + Constants.favidItemTotal;

        return(favidSet);

    } // end loadFavidSet().

} // end
