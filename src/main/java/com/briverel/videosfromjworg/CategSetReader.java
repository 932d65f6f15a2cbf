package com.briverel.videosfromjworg;

import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the category input file of a language into the VFJW_CATEG table,
 * loads CategItem-s from the DB into a CategSet and builds GroupSets from it.
 */
public class CategSetReader
{
    private final String version = "1.27a[2015-11-30]";
    private final String logTag = "CategSetRead";
    private String progressTag = logTag + Constants.separatorD;
    private String errorTag = logTag + Constants.separatorE;
    private LanguInfo readCallback = null;
    private LanguageSyncTask progressListener = null;
    private int progressBase = 0;  // base value for a range of values to report
    private int progressStep = 0;  // delta (#steps) being set on init
    private ProgressBar progressBar = null;
    /**
     * Shared by all readers: loadCategSet replaces it and getCategItems reads it, so the last
     * load by any instance wins.
     */
    private static CategSet currentCategSet = null;
    private static CategItem lastCategItem = null;
    DatabaseHolder database = null;
    CategSQLController categSource = null;  //receives CategItem-s
    FanamSqlController categQuery = null;
    int recordCount = 0;
    //region categ components
    String categCode = "";
    String categName = "";
    String categDescription = "";
    String categImage = "";
    String categExtra = "";
    String categOrder = "";
    long[] counters = new long[]{0, 0, 0, 0};
    //endregion

    /**
     * ctor
     */
    CategSetReader()
    {
        // Collaborators come from AppState; the setters below replace them for this instance only.
        database = AppGlobals.categDatabase;
        categSource = AppGlobals.categController;
        categQuery = AppGlobals.fanamController;
        progressTag = logTag + Constants.separatorD;
        errorTag = logTag + Constants.separatorE;
    }  //ctor

    /**
     * Retrieve handle to the current CategSet
     */
    public static CategSet getCurrentCategSet()
    {
        // Null until loadCategSet has run once.
        return currentCategSet;
    }  //getCurrentCategSet()

    //region category items from db records

    /**
     * Build a GroupSet from the CategItem-s of the current CategSet.
     *
     * @param lastq key of the selected category; "" or "0ROOT" for the root level
     * @param pageStart index of the first CategItem to add, negative for the first one
     * @param pageStop index of the last CategItem to add, negative for the last one
     * @return GroupSet with one group per CategItem, preceded by the navigation groups
     */
    public GroupSet getCategItems(String lastq, int pageStart, int pageStop)
    {
        //<editor-fold desc="setup...">
        Timestamp t1   = new Timestamp();      // ignore
        Timestamp t2   = new Timestamp();      // ignore
        Timestamp t3   = new Timestamp();      // for method total elapse
        GroupSet gitms = new GroupSet();       // all category items to set
        long[]   cnts8 = {0,0,0,0,0,0,0,0};    // dummy counts (AdapterController signature)
        // Requires a prior loadCategSet: with no loaded set, catgs is null and the getItems call
        // below throws.
        CategSet catgs = getCurrentCategSet(); // retrieve loaded set
        int      recan = 0;                    // # of CategItem-s in the loaded set
        String   methn = "getCategItems('" + lastq + "')";
        DebugLog.logBegin(logTag, "# 21880 ", methn, t3);
        ArrayList<AdapterController> aps = gitms.getGroups();  // retrieve member groupitems from set
        ArrayList<CategItem> atms        = catgs.getItems();   // retrieve member catitems from set
        AdapterController ap;         // our entry into group/catitem set
        String cs0, cs1, cs2;         // query key, code and title of a category
        String cs3;                   // summary string component
        int k, ks, kt;                // k=index var, ks=first index, kt=last index+1
        CategItem cit1;
        //</editor-fold>

        //<editor-fold desc="check for root category">
        // at the root level the new and the favorite categories come first
        boolean m1Root = lastq.equals("") || lastq.equals("0ROOT");
        // Root level only: the new and the favorite categories become the first two groups, in
        // that order, before any CategItem.
        if (m1Root)
        {
            cnts8 = new long[]{0,0,0,0,0,0,0,0};
            ap = new AdapterController("", Constants.newCategoryKey, Constants.newCategoryKey, "G", "", -1, -1, -1, -1, false, cnts8);
            gitms.addGroup(ap);
        }  //if root new category
        if (m1Root)
        {
            cnts8 = new long[]{0,0,0,0,0,0,0,0};
            ap = new AdapterController("", Constants.favoriteCategoryKey, Constants.favoriteCategoryKey, "G", "", -1, -1, -1, -1, false, cnts8);
            gitms.addGroup(ap);
        }  //if root favorite categories
        //</editor-fold>

        //<editor-fold desc="bubble up...">
        cs3 = "..";
        // Inside the favorites category the nav-up label is "< " plus that key instead of plain
        // "..".
        if (lastq.equals(Constants.favoriteCategoryKey))
            cs3 = "< " + lastq;
        // Every non-root level starts with exactly one nav-up group keyed "..", so the CategItem
        // groups follow at offset one.
        if (!m1Root)
        {
            cnts8 = new long[]{0,0,0,0,0,0,0,0};
            ap = new AdapterController("", "..", cs3, "G", "", -1, -1, -1, -1, false, cnts8);
            gitms.addGroup(ap);
        }  //if nav-up to parent category
        //</editor-fold>

        //<editor-fold desc="group list check">
        if (gitms.getGroupCount() > 0)
        {
            try
            {
                aps.size();
            }  //try
            catch (Exception eqs)
            {
                TraceLog.logException(logTag, "# 24440 ", eqs);
            }  //catch
        }  //if
        //</editor-fold>

        //<editor-fold desc="CategItem entries region">
        recan = 0;
        // On failure recan becomes -1, which skips the item loop and returns only the navigation
        // groups.
        try
        {
            recan = atms.size();
        }  //try
        catch (Exception erc)
        {
            TraceLog.logException(logTag, "# 24610 ", erc);
            recan = -1;
        }  //catch
        // determine if range given or otherwise place all
        ks = 0;  // default: page from first...
        // A zero or negative pageStart both start at the first item.
        if (pageStart >= 0)
            if (pageStart > 0)
                ks = pageStart;   //   ..at given position
        kt = recan;  // default until last...
        // pageStop is inclusive and kt exclusive; a negative or too large pageStop runs to the
        // end. With 10 items, 3..5 adds items 3, 4 and 5, and 3..20 adds items 3 to 9. A pageStart
        // at or past the item count adds none.
        if (pageStop >= 0)
            if (pageStop < recan)
                kt = pageStop + 1;  //   ..to given position
        // add the CategItem-s of the range as groups
        if (recan >= 0)
        {
            for (k = ks; k < kt; k++)
            {
                cit1 = atms.get(k);
                // Every item group gets the same query key, the global last query, not its own
                // code.
                cs0 = Constants.lastQuery;
                cs1 = cit1.getCode();        // label: code key of category
                cs2 = cit1.getName();        // heading: name of category
                cs3 = cit1.getCategory();
                // The category is appended only when non-empty, giving "Name - Category".
                if (!cs3.equals(""))
                    cs2 += " - " + cs3;
                // Each group gets its own counter array instance.
                cnts8 = new long[]{0,0,0,0,0,0,0,0};
                ap = new AdapterController(cs0, cs1, cs2, "G", "", -1, -1, -1, -1, false, cnts8);
                gitms.addGroup(ap);
            }  //for k
        }  //if any
        //</editor-fold>

        int cc = gitms.getGroupCount();
        t2 = new Timestamp();
        String methf = "getCategItems('" + lastq + "')";
        DebugLog.logEnd(logTag, "# 26120 ", methf + " (" + cc + " GroupItems)", t3, t2);
        // The statistic counts all returned groups, navigation groups included.
        Constants.groupItemTotal += cc;
        return gitms;
    }  //getCategItems(lastQuery)
    //endregion

    //region load item records methods

    /**
     * Query category records from the DB and load them into a new current CategSet.
     *
     * @param lang language code
     * @param fana category key, "" or null for all categories of the language
     * @param vers version, "" or null to not filter by version
     * @return the new current CategSet
     */
    public CategSet loadCategSet(String lang, String fana, String vers)
    {
        //<editor-fold desc="setup...">
        progressTag = logTag + Constants.separatorD;
        errorTag = logTag + Constants.separatorE;
        Timestamp t1   = new Timestamp();    // ignore
        Timestamp t2   = new Timestamp();    // ignore
        Timestamp t3   = new Timestamp();    // for method total elapse
        long[]   rcnt = {0,0,0,0};  // RecordCount for CategItem class constructor
        String   methn = "loadCategSet('" + lang + "';'" + fana + "';'" + vers + "')";
        DebugLog.logBegin(logTag, "# 19510 ", methn, t3);
        // The static set is replaced before querying, so a null cursor or an empty result still
        // leaves an empty current set.
        currentCategSet = new CategSet();  // item list
        CategItem cit1;                  // single item record
        int i;
        SqlCursor qss = null;
        if (!NullCheck.isNull(qss))
            qss.close();
        // select set of records: by category and version, by category, or all of the language
        if (!NullCheck.isNull(fana) && !fana.equals(""))
        {
            if (!NullCheck.isNull(vers) && !vers.equals(""))
                qss = categQuery.queryFanamsSorted(lang,fana,vers);
            else
                qss = categSource.queryCategories(lang, fana);
        }
        else
        {
            qss = categSource.queryAllByLang(lang);
        }  //if
        //</editor-fold>

        //<editor-fold desc="reading categ records">
        if (!NullCheck.isNull(qss))
        {
            i = 0;
            String s1 = "";         // categ code
            String s2 = "";         // category description
            // An empty result skips the loop; the cursor is closed in either case.
            if (qss.moveToFirst())
            {
            do
            {
                i++;
                s1 = qss.getStringByName("categ");
                s2 = qss.getStringByName("name");
                rcnt = new long[]{0,0,0,0};
                // categExtra belongs to the last line read from the file, not to this row.
                cit1 = new CategItem(s1, s2, "", "", "", rcnt);
                currentCategSet.addItem(cit1);
            } while (qss.moveToNext());
            }  //if any
            if (!NullCheck.isNull(qss))
                qss.close();
        }  //if any
        //</editor-fold>

        //<editor-fold desc="log...">
        int b = currentCategSet.count();
        t2 = new Timestamp();
        String methf = "loadCategSet('" + lang + "','" + fana + "','" + vers + "')";
        DebugLog.logEnd(logTag, "# 21080 ", methf + " (" + b + " CategItems)", t3, t2);
        Constants.categItemTotal += b;
        //</editor-fold>
        return currentCategSet;
    }  //loadCategSet(lang,fana,version)
    //endregion

    //region setters

    public void setProgress(int vbase, int vstep)
    {
        // vbase is the value at the start of this file and vbase + vstep the value reported when
        // it is done; vstep also divides the file size into steps.
        progressBase = vbase;
        progressStep = vstep;
    }  //setProgress()

    public void setProgressListener(LanguageSyncTask value)
    {
        progressListener = value;
    }  //setProgressListener()

    public void setDatabase(DatabaseHolder value)
    {
        database = value;
    }  //setDatabase()

    public void setReadCallback(LanguInfo value)
    {
        readCallback = value;
    }  //setReadCallback()

    public void setCategSource(CategSQLController value)
    {
        categSource = value;
    }  //setCategSource()

    public void setCategQuery(FanamSqlController value)
    {
        categQuery = value;
    }  //setCategQuery()
    //endregion

    //region read file methods

    /**
     * Read the category input file of a language into the VFJW_CATEG table.
     *
     * @param lang language code
     * @return false if the input file does not exist or reading it failed
     */
    public boolean readCategFiles(String lang)
    {
        boolean    isuc  = false;
        InputStream istm = null;
        FileWrapper   flo = null;
        String    region, line, prevl;
        String ss1 = "";           // 1-character partition dir, later the data root
        String ss2 = "";           // filename
        String ss3 = "";           // file path below the partition root
        String ss4 = "";           // file path below the data root
        boolean good, stale;
        int ci, clen;
        int b, rcc;                // b = # of ins records in the current batch, rcc = total # of ins records
        int fsiz, prog;
        int maxreps = Constants.viewIdD;    // max # of lines to load, 0 for all
        int ai;

        //<editor-fold desc="check for update">
        progressTag = logTag + Constants.separatorD;
        errorTag = logTag + Constants.separatorE;
        Timestamp t1   = new Timestamp();  // ignore
        Timestamp t2   = new Timestamp();  // ignore
        Timestamp t3   = new Timestamp();  // for reading total elapse
        b = 0;
        rcc = 0;
        ai = 0;
        ss1 = "";
        // Files are partitioned by the first character of the language code: lang "E" gives
        // "utf8/E/E/E-categ.inp". An empty code gives an empty partition dir and
        // "utf8//-categ.inp".
        if (lang.length() > ai)
             ss1 = lang.substring(ai+0, ai+1);   // 1-character partition dir
        ss2 = lang + "-categ.inp";  // filename
        ss3 = ss1 + "/" + lang + "/" + ss2;
        ss4 = "utf8/" + ss3;
        stale = FileSyncCheck.isFileChanged("http://www.data-host.example/vfjworg", Constants.dataRootPath, ss4);
        // A positive databaseUpgraded forces the stale state regardless of the sync check.
        if (Constants.databaseUpgraded > 0)
            stale = true;
        if (!stale)
        {
            categSource.findIdByLang(lang);
        }  //if
        //</editor-fold>

        //<editor-fold desc="file find">
        ss1 = Constants.dataRootPath;
        flo = new FileWrapper(ss1 + "/" + ss4);
        good = flo.exists();
        fsiz = (int) flo.length();
        if (progressStep != 0)
            fsiz = fsiz / progressStep;   // characters per progress step
        prog = 0;
        if (fsiz != 0)
            prog = prog / fsiz;
        prog += progressBase;
        if (!good)
        {
            // A missing file still reports the end of its progress range, so the overall bar moves
            // past this file.
            prog = progressBase + progressStep;
            if (!NullCheck.isNull(progressListener))
                progressListener.reportProgress(logTag, prog);
            isuc = false;
        }  //if !good
        //</editor-fold>

        //<editor-fold desc="starting update">
        else
        {
            DebugLog.logBegin(logTag, "# 14360 ", "readCategFiles('" + lang + "')", t3);
            try
            {
                istm = new FileInputStream(ss1 +"/"+ ss4);
                if (!NullCheck.isNull(istm))
                {
                    InputStreamReader issr = new InputStreamReader(istm, Constants.activeCharset);
                    BufferedReader bfin = new BufferedReader(issr);
                    b = 0;  // b = batch of ins records
                    rcc = 0;

                //<editor-fold desc="loading">
                categSource.deleteByLang(lang);
                database.beginTransaction();
                flo = new FileWrapper(ss1 +"/"+ ss4);
                int i = 0;
                int pc1 = 0;                        // character count processed so far
                prevl = "";
                // Seeded so the loop is entered; it ends at end of file, or once region is empty.
                region = "###";
                while (!NullCheck.isNull(region) && !region.equals(""))
                {
                    //<editor-fold desc="batching">
                    if (b >= 100)
                    {
                        each_batch_100:
                        {
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            rcc += b;
                            b = 0;                                // b = # of ins records
                            database.beginTransaction();
                        }
                    }  //if b>=100 ins records
                    //</editor-fold>

                    line = bfin.readLine();
                    if (NullCheck.isNull(line))
                        break;
                    // A blank line holds no record and is passed over.
                    if (line.equals(""))
                        continue;
                    clen = line.length();
                    // Line terminators are not counted, so progress stays slightly below the size
                    // it was scaled by.
                    pc1 += clen;
                    prog = pc1;
                    if (fsiz != 0)
                        prog = prog / fsiz;
                    prog += progressBase;
                    if (!NullCheck.isNull(progressListener))
                        progressListener.reportProgress(progressTag, prog);
                    // Only consecutive duplicates are skipped; they are neither inserted nor
                    // counted toward maxreps.
                    if (line.equals(prevl))
                    {
                        region = line;
                        continue;
                    }  //if dupl line
                    i++;
                    // maxreps counts distinct lines and is checked before parsing, so at most
                    // maxreps records are inserted.
                    if (maxreps > 0 && i > maxreps) break;  // end loading on demand
                    //<editor-fold desc="splitting...">
                    categCode = "";
                    categName = "";
                    categDescription = "";
                    categImage = "";
                    categExtra = "";
                    categOrder = "";
                    // All fields are reset so a line with fewer segments does not inherit values
                    // from the previous line.
                    counters = new long[]{0, 0, 0, 0};
                    region = StringUtil.stripUnsupportedPrefix(line);
                    // parse formatted line, record:
                    String[] segs12 = region.split(";");
                    int segN = segs12.length;
                    for (String ls1 : segs12)
                    {
                    }
                    // store portions of String line into class components
                    String cs1;
                    for (int j1 = 0; j1 < segN; j1++)
                    {
                        cs1 = segs12[j1];
                        ci = cs1.length();
                        // Surrounding quotes are removed: a quoted Abc becomes Abc, and an empty
                        // quoted pair becomes empty.
                        if (ci >= 2)
                        {
                            ci--;
                            String cp = cs1.substring(0, 1);
                            String ce = cs1.substring(ci);
                            if (cp.equals("\"") &&
                                ce.equals("\""))
                                cs1 = cs1.substring(1,ci);
                        }  //if
                        ci = cs1.length();
                        if (j1 == 0)
                            categCode = cs1;
                        if (j1 == 1)
                            categName = cs1;
                        if (j1 == 2)
                            categDescription = cs1;
                        if (j1 == 3)
                            categImage = cs1;
                        if (j1 == 4)
                            categExtra = cs1;
                        if (j1 == 5)
                            categOrder = cs1;
                    }  //for j (line segments)
                    //</editor-fold>

                    //<editor-fold desc="insert entry">
                    insertCateg();
                    b++;                           // increase # of ins records in this batch of ins records
                    prevl = line;
                    //</editor-fold>
                }  //while readln from input file
                //</editor-fold>
               }  //if stream open
            }  //try
            catch (Exception ei2)
            {
                // On a read failure the open batch is rolled back below and false is returned.
                TraceLog.logException(logTag, "# 17580 ", ei2);
                good = false;
            }  //catch
            finally
            {
                if (!NullCheck.isNull(istm))
                {
                    try
                    {
                        istm.close();
                    }  //try
                    catch (IOException ei7)
                    {
                        TraceLog.logException(logTag, "# 17730 ", ei7);
                    }  //catch
                }  //if open
            }  //finally

            //<editor-fold desc="finished db update ops">
            if (b >= 1 && good)
            {
                database.setTransactionSuccessful();
                rcc += b;
            }  //if b>=1
            database.endTransaction();
            //</editor-fold>

            //<editor-fold desc="logging elapse">
            prog = progressBase + progressStep;  // provide new status to progress bar modulo all files
            if (!NullCheck.isNull(progressListener))
                progressListener.reportProgress(logTag, prog);
            // The method returns true when the file exists and was read to its end.
            t2 = new Timestamp();
            String methf = "readCategFiles('" + lang + "')";
            DebugLog.logEnd(logTag, "# 18170 ", methf + " (" + rcc + " Categ records inserted)", t3, t2);
            //</editor-fold>
            isuc = good;
        }  //if
        //</editor-fold>
        return isuc;
    }  //readCategFiles(lang)

    /**
     * Insert current scratch items
     */
    void insertCateg()
    {
        // Values are quote-escaped because they are embedded in single-quoted SQL literals.
        String ss1 = StringUtil.escapeQuotes(categDescription);
        String ss2 = StringUtil.escapeQuotes(categOrder);
        String sc = StringUtil.escapeQuotes(categCode);
        String sn = StringUtil.escapeQuotes(categName);
        String si = StringUtil.escapeQuotes(categImage);
        String sx = StringUtil.escapeQuotes(categExtra);
        // No column list is given, so the values must follow the VFJW_CATEG column order: NULL
        // first, then code, name, description, image, extra and order.
        String insq1 = "INSERT INTO VFJW_CATEG VALUES (" +
                "NULL" +
                ",'" + sc + "'" +
                ",'" + sn + "'" +
                ",'" + ss1 + "'" +
                ",'" + si + "'" +
                ",'" + sx + "'" +
                ",'" + ss2 + "'" +
                ")";
        SqlExecUtil.execSqlWrapped(database, insq1);
    }  //insertCateg
    //endregion
}  //class CategSetReader
