package com.briverel.videosfromjworg;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/*
 * CacatSetRead
 *
 * <version>1.05a[2015-12-29]</version>
 *
 */

public class CacatSetRead {
    final private String version = "1.05a[2015-12-29]";
    final private String name = "CacatSetRead";
    private String logTag = name + Constants.separatorD;
    private String progressTag = name + Constants.separatorE;

    DatabaseHolder database = null;
    CacatSQLController controller = null;
    String key = "";
    String value = "";

    CacatSetRead() {

        // The defaults come from AppGlobals; setDatabase and setController can replace them before
        // a read.
        database = AppGlobals.cacatDatabase;
        controller = AppGlobals.cacatController;

        logTag = name + Constants.separatorD;
        progressTag = name + Constants.separatorE;

    }

    // ====================================================================================
    //   INSERT RECORD INTO VFJW_CACAT
    // ====================================================================================
    void insertRecord() {

        String q = "";

        // Quotes are escaped so that an apostrophe doesn't end the SQL literal.
        String escapedKey = StringUtil.escapeQuotes( key );
        String escapedValue = StringUtil.escapeQuotes( value );

        // Insert new category link
        q = "INSERT INTO VFJW_CACAT" + " VALUES" + " (NULL,'" + escapedKey
            + "','" + escapedValue
            + "')";
        SqlExecUtil.execSqlWrapped( database, q );

    } // insertRecord()

    public void setDatabase(DatabaseHolder d ) {

        this.database = d;

    }

    public void setController(CacatSQLController c) {

        this.controller = c;

    } // setController()

    // ============================================================================
    // READ CACATs FROM INDEX FILE
    // ============================================================================

    public boolean readCacatFiles() {
        // Returns TRUE if the cacat index file exists and has been read.
        boolean bCatFiles = false;

        // This reloads VFJW_CACAT from utf8/0cacat.inp under Constants.dataRootPath, after
        // checking it against the fixed remote URL. It returns false when the local file is
        // missing or reading it failed.
        logTag = name + Constants.separatorD;
        progressTag = name + Constants.separatorE;

        Timestamp tsp = new Timestamp();
        Timestamp tn = new Timestamp();
        Timestamp t0 = new Timestamp();
        int counter = 0; // records in the current transaction
        int countr = 0; // records committed so far
        // Constants.viewIdD caps how many distinct lines are read; 0 or less reads them all.
        int total = Constants.viewIdD; // 0 is all

        String fileN0 = "0cacat"; // currently read 0cacat.inp

        String catFileN0 = fileN0 + ".inp";
        String dwnURL = "http://downloads.example/vfjworg";

        String inpFileN0 = "utf8/" + catFileN0; // 0cacat.inp in utf8 subdirectory

        // Synchronize the local index file with the remote one
        boolean catSynchronized = FileSyncCheck.isFileChanged( dwnURL, Constants.dataRootPath, inpFileN0 );

        boolean CAT_REFRESH = false;
        if ( catSynchronized ) {
            CAT_REFRESH = true;
        }
        if ( Constants.databaseUpgraded > 0 ) {
            CAT_REFRESH = true;
        }
        if ( !CAT_REFRESH ) {
            // the record count is queried, but its result is not used
            SqlUtil.queryLongWrapped( database, "SELECT count(*) FROM VFJW_CACAT" );
        }

        String inputFileName = Constants.dataRootPath + "/" + inpFileN0;
        FileWrapper inputFileT = new FileWrapper( inputFileName );

        // The table has not been cleared yet, so a missing file leaves the existing rows in place.
        if ( !inputFileT.exists() ) {
            return bCatFiles;
        }

        DebugLog.logBegin( name, "# 13020 ", "readCacatFiles()", t0 );

        // File Objects for 0cacat.inp:
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader dataIO = null;

        String line = "###"; // processed line
        String theLine = ""; // line as read from the file
        String theLast = "";
        String[] wx = null;

        int cateCountr = 0; // data line count
        int k = 0;
        boolean readFailed = false;

        try {
            fis = new FileInputStream(inputFileName);

            if ( !NullCheck.isNull(fis)) {
                isr = new InputStreamReader( fis, Constants.activeCharset );
                dataIO = new BufferedReader( isr );
                countr = 0;

                // The table is cleared outside the batched transactions. A failure partway through
                // leaves only the rows committed so far.
                controller.clearTable();
                database.beginTransaction();

                inputFileT = new FileWrapper( inputFileName );

                counter = 0;
                countr = 0;

                while ( !line.equals("") ) {
                    k++;

                    // The check runs before the next line is read, so each batch holds exactly 100
                    // inserts. For example, 230 lines commit as 100, then 100, then 30 at the end.
                    if ( counter >= 100 ) {
                        // commit every 100 records in one transaction
                        database.setTransactionSuccessful();

                        database.endTransaction();
                        countr += counter;
                        counter = 0;
                        database.beginTransaction();
                    }
                    theLine = dataIO.readLine();

                    if (NullCheck.isNull(theLine)) {
                        break; // end of file
                    }
                    if ( theLine.equals("") ) {
                        continue; // a blank line holds no record
                    }
                    // Only consecutive duplicates are skipped, and they don't count toward total.
                    if ( theLine.equals(theLast) ) {
                        line = theLine; // repeated line is skipped

                    } else {

                        cateCountr += 1;
                        // With total 5, the sixth distinct line ends the read without being
                        // inserted.
                        if ( total > 0 && cateCountr > total ) {
                            break; // stop at the given line count
                        }
                        key = "";
                        value = "";

                        line = StringUtil.stripUnsupportedPrefix( line = theLine );

                        // The split ignores quotes, so a quoted field can't hold a semicolon.
                        wx = line.split(";"); // semicolon separated fields

                        int wxCount = wx.length;
                        for ( int i=0; i<wxCount; i++ ) {
                            String w = wx[i]; // NOT used
                        }

                        for ( int i=0; i<wxCount; i++ ) {
                            String w = wx[i];

                            int wxl = w.length();
                            // Surrounding quotes are stripped, so a field of just "" is empty.
                            if ( wxl>=2 ) {
                                int rr = wxl-1;
                                String wx2 = w.substring(0, 1);
                                String wx3 = w.substring(rr);
                                if ( wx2.equals("\"") && wx3.equals("\"") ) {
                                    w = w.substring(1, rr); // remove surrounding quotation marks
                                }
                            }
                            int wx1 = w.length();

                            // FIELD ORDER: key; value
                            if ( i==0 ) {
                                key = w;
                            }
                            if ( i==1 ) {
                                value = w;
                            }
                        }

                        // One line of the index file is one record
                        insertRecord();
                        counter++;
                        theLast = theLine;

                        if (NullCheck.isNull(line)) {
                            break;
                        }
                        // A line that strips to empty is still inserted, then stops the read;
                        // any lines after it are ignored.
                        if ( line.equals("") ) {
                            break;
                        }

                    }
                } // while data line
            }
        } catch (Exception e) {
            TraceLog.logException( name, "# 15390 ", e ); // Unable to open or read Cacat files
            readFailed = true;

        } finally {
            // --------------------------------------------------
            // Close streams
            // --------------------------------------------------
            if (!NullCheck.isNull(fis)) {
                try {
                    fis.close();
                } catch (IOException e) {
                    TraceLog.logException( name, "# 15540 ", e ); // Unable to close (input stream)
                }
            }
        }
        // After a read error the rows of the interrupted batch are rolled back.
        if (counter >= 1 && !readFailed) {
            database.setTransactionSuccessful();
            countr += counter;
        }

        database.endTransaction();

        Timestamp tsx = new Timestamp();
        final String theFunc1n = "readCacatFiles()";
        DebugLog.logEnd( name, "# 15940 ", theFunc1n +
                " (" + countr + " Cacat records inserted)", t0, tsx );

        // The result is true when the file existed and was read to its end.
        bCatFiles = !readFailed;
        return bCatFiles;

    } // readCacatFiles


} // CacatSetRead
