package com.briverel.videosfromjworg;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Load the cavid input file into the VFJW_CAVID table.
 */
public class CavidSetReader
{
    private final String version = "1.05a[2015-10-06]";
    private final String logTag = "CavidSetRead";
    private String syncTag = logTag + Constants.separatorD;
    private String errorTag = logTag + Constants.separatorE;
    DatabaseHolder database = null;
    CavidSQLController cavidController = null;  //receives CavidItem-s
    //region cavid components
    String cavidCode = "";
    String cavidName = "";
    //endregion

    /**
     * ctor
     */
    CavidSetReader()
    {
        database = AppGlobals.cavidDatabase;
        cavidController = AppGlobals.cavidController;
        syncTag = logTag + Constants.separatorD;
        errorTag = logTag + Constants.separatorE;
    }  //ctor

    /**
     * Insert current scratch items
     */
    void insertCavid()
    {
        String sc = StringUtil.escapeQuotes(cavidCode);
        String sn = StringUtil.escapeQuotes(cavidName);
        // No column list is given, so the values must follow the VFJW_CAVID column order: NULL
        // first, then code and name.
        String insq1 = "INSERT INTO VFJW_CAVID VALUES (" +
                "NULL" +
                ",'" + sc + "'" +
                ",'" + sn + "'" +
                ")";
        SqlExecUtil.execSqlWrapped(database, insq1);
    } //insertCavid()

    /**
     * setters
     */
    public void setDatabase(DatabaseHolder rhp)
    {
        database = rhp;
    }

    public void setCavidController(CavidSQLController value)
    {
        cavidController = value;
    }  //setCavidController()

    /**
     * Read the cavid input file into the VFJW_CAVID table.
     *
     * @param lang language code; a leading "*" skips the record count check
     * @return false if the input file does not exist or reading it failed
     */
    public boolean readCavidFiles(String lang)
    {
        boolean    isuc  = false;
        InputStream istm = null;
        FileWrapper   flo = null;
        String    line, prevl;
        String ss2 = "";           // filename
        String ss3 = "";           // file path below the data root
        boolean good, stale;
        int ci;
        int b, rcc;                // b = # of ins records in the current batch, rcc = total # of ins records
        int maxreps = Constants.viewIdD;    // max # of lines to load, 0 for all

        syncTag = logTag + Constants.separatorD;
        errorTag = logTag + Constants.separatorE;
        Timestamp t1   = new Timestamp();  // ignore
        Timestamp t2   = new Timestamp();  // ignore
        Timestamp t3   = new Timestamp();  // for reading total elapse
        b = 0;
        rcc = 0;
        String methn = "readCavidFiles('" + lang + "')";
        // check source data currency
        String ss0 = "";
        // Only a code longer than one character is checked, so a lone "*" does not force a reload.
        if (lang.length() > 1)
        {
            ss0 = lang.substring(0, 1);
            if (ss0.equals("*"))
                ss2 = lang.substring(1);
        }  //if
        // The filename is fixed, so every language reads "utf8/0cavid.inp"; a "*" prefix only
        // forces the stale state.
        ss2 = "0" + "cavid" + ".inp";
        ss3 = "utf8/"+ ss2;
        stale = FileSyncCheck.isFileChanged("http://www.data-host.example/vfjworg", Constants.dataRootPath, ss3);
        if (Constants.databaseUpgraded > 0)
        {
            stale = true;
        }  //if
        // A leading "*" forces the stale state, in addition to a positive databaseUpgraded.
        if (ss0.equals("*"))
            stale = true;
        if (!stale)
        {
            String qstr = "SELECT count(*) FROM VFJW_CAVID";
            SqlUtil.queryLongWrapped(database, qstr);
        }  //if

        //<editor-fold desc="file find">
        String sf2 = Constants.dataRootPath + "/" + ss3;
        flo = new FileWrapper(sf2);
        good = flo.exists();
        if (!good)
        {
            isuc = false;
        }  //if !good
        //</editor-fold>

        //<editor-fold desc="starting update">
        else
        {
            DebugLog.logBegin(logTag, "# 13020 ", methn, t3);
            try
            {
                istm = new FileInputStream(sf2);
                if (!NullCheck.isNull(istm))
                {
                    InputStreamReader issr = new InputStreamReader(istm, Constants.activeCharset);
                    BufferedReader bfin = new BufferedReader(issr);
                    b = 0;
                    rcc = 0;

                //<editor-fold desc="updating">
                cavidController.clearCavid();
                database.beginTransaction();
                String rawLine = "";
                flo = new FileWrapper(sf2);
                prevl = "";
                int bfilec = 0;
                // Seeded so the loop is entered; it ends at end of file. Blank lines are passed
                // over.
                line ="###";
                int loops = 0;
                while (!NullCheck.isNull(line) && !line.equals(""))
                {
                    loops++;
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

                    rawLine = bfin.readLine();    // read next line of the input file
                    if (NullCheck.isNull(rawLine))
                        break;
                    if (rawLine.equals(""))
                        continue;
                    // Consecutive duplicate lines are skipped and do not count toward maxreps.
                    if (rawLine.equals(prevl))
                    {
                        line = rawLine;
                        continue;
                    }  //if dupl line
                    bfilec++;
                    if (maxreps > 0)
                        if (bfilec > maxreps)
                            break;   // end loading on demand
                    //<editor-fold desc="splitting...">
                    cavidCode ="";
                    cavidName = "";
                    line = StringUtil.stripUnsupportedPrefix(rawLine);
                    // parse formatted line, record:
                    String[] segs12 = line.split(";");
                    int segN = segs12.length;
                    for (String ls1 : segs12)
                    {
                    }
                    // store portions of String line into class components
                    String cs1;
                    // Only the first two segments are used; surrounding quotes are removed.
                    for (int j1 = 0; j1 < segN; j1++)
                    {
                        cs1 = segs12[j1];
                        ci = cs1.length();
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
                            cavidCode = cs1;
                        if (j1 == 1)
                            cavidName = cs1;
                    }  //for j (line segments)
                    //</editor-fold>

                    //<editor-fold desc="insert entry">
                    insertCavid();
                    b++;                           // increase # of ins records in this batch of ins records
                    //</editor-fold>

                    prevl = rawLine;
                }  //while readln from input file
                //</editor-fold>
               }  //if stream open
            }  //try
            catch (Exception ei2)
            {
                // On a failure the open batch is rolled back below and false is returned.
                TraceLog.logException(logTag, "# 15470 ", ei2);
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
                        TraceLog.logException(logTag, "# 15620 ", ei7);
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

            t2 = new Timestamp();
            methn = "readCavidFiles('" + lang + "')";
            DebugLog.logEnd(logTag, "# 15930 ", methn + " (" + rcc + " Cavid records inserted)", t3, t2);
            isuc = good;
        }  //if
        //</editor-fold>
        return isuc;
    }  //readCavidFiles(lang)
}  //class CavidSetReader
