package com.briverel.videosfromjworg;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/*
 * AvailSetRead
 *
 * <version>1.11a[2015-12-18]</version>
 *
 */

public class AvailSetRead {
    final private String version = "1.11a[2015-12-18]";
    final private String name = "AvailSetRead";
    private String logTag = name + Constants.separatorD;
    private String progressTag = name + Constants.separatorE;

    DatabaseHolder database = null;
    AvailSQLController controller = null;
    String key = "";
    String value = "";
    int number = 0;

    /**
     * The defaults come from AppGlobals; setDatabase and setController can replace them before a
     * read.
     */
    AvailSetRead() {

        database = AppGlobals.availDatabase;
        controller = AppGlobals.availController;

        logTag = name + Constants.separatorD;
        progressTag = name + Constants.separatorE;

    }

    // ====================================================================================
    //   INSERT RECORD INTO VFJW_AVAIL
    // ====================================================================================
    void insertRecord() {

        String q = "";

        // Quotes are escaped so that an apostrophe in a key or value doesn't end the SQL literal.
        String escapedKey = StringUtil.escapeQuotes( key );
        String escapedValue = StringUtil.escapeQuotes( value );

        // Insert new availability
        q = "INSERT INTO VFJW_AVAIL" + " VALUES" + " (NULL,'" + escapedKey
                + "','" + escapedValue
                + "'," + number + ")";
        SqlExecUtil.execSqlWrapped( database, q );

    } // insertRecord()

    public void setDatabase(DatabaseHolder d ) {

        this.database = d;

    } // setDatabase(

    public void setController(AvailSQLController c) {

        this.controller = c;

    } // setController()

    // ============================================================================
    // READ AVAILs FROM INDEX FILE
    // ============================================================================

    public boolean readAvailFiles( String dummy ) {
        // Returns TRUE if the avail index file exists and has been read.
        boolean bAvailFiles = false;

        // This reloads VFJW_AVAIL from utf8/0avail.inp under Constants.dataRootPath, after
        // checking it against the remote copy. It returns false when the local file is missing
        // or reading it failed.
        logTag = name + Constants.separatorD;
        progressTag = name + Constants.separatorE;

        Timestamp tsp = new Timestamp();
        Timestamp tn = new Timestamp();
        Timestamp t0 = new Timestamp();
        int counter = 0; // records in the current transaction
        int countr = 0; // records committed so far
        // Constants.viewIdD caps how many distinct lines are read; 0 or less reads them all.
        int total = Constants.viewIdD; // 0 is all

        String fileStarts = "";
        // Only the first character is kept, and only when dummy has at least two characters. For
        // example, "*x" gives "*", but "*" alone gives "". A "*" here skips the count query.
        if ( dummy.length() > 1 ) {
            fileStarts = dummy.substring( 0, 1 );
        }

        String fileN0 = "0avail" + ".inp";
        String inpUrl = "http://downloads.example/vfjworg";
        if ( !Constants.lastMessage.equals("") ) {
            // With a non-empty Constants.lastMessage, the remote path is utf8/<first char>/<name>.
            // For example, "abc" gives .../utf8/a/abc.
            String pfx = StringUtil.keepFirstChars( Constants.lastMessage, 1 ); // first character
            inpUrl = "http://downloads.example/vfjworg" + "/" + "utf8"
                    + "/" + pfx + "/" + Constants.lastMessage;
        }
        String inpFileN0 = "utf8" + "/" + fileN0;

        // Synchronize the local index file with the remote one
        boolean avsynchronized = FileSyncCheck.isFileChanged( inpUrl, Constants.dataRootPath, inpFileN0 );

        // REFRESH DATA
        boolean REFRESH_DATA = false;
        if ( Constants.databaseUpgraded > 0 ) {
            REFRESH_DATA = true;
        }
        if ( avsynchronized ) {
            REFRESH_DATA = true;
        }

        if ( !fileStarts.equals("*") && !REFRESH_DATA ) {
            // the record count is queried, but its result is not used
            SqlUtil.queryLongWrapped( database, "SELECT count(*) FROM VFJW_AVAIL" );
        }

        String inputFileName = Constants.dataRootPath + "/" + inpFileN0;
        FileWrapper inputFileT = new FileWrapper( inputFileName );

        // The table has not been cleared yet, so a missing file leaves the existing rows in place.
        if ( !inputFileT.exists() ) {
            return bAvailFiles;
        }

        DebugLog.logBegin( name, "# 13440 ", "readAvailFiles" + "('" + dummy + "')", t0 );

        int i;

        // File Objects:
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader dataIO = null;

        String line = "###"; // processed line
        String theLine = ""; // line as read from the file
        String theLast = "";
        String[] w = null;

        int c1 = 0; // data line count
        int loopCount = 0;
        boolean readFailed = false;

        try {
            fis = new FileInputStream(inputFileName);
            if ( !NullCheck.isNull(fis)) {
                isr = new InputStreamReader( fis, Constants.activeCharset );
                dataIO = new BufferedReader( isr );
                counter = 0;
                countr = 0;

                // The table is cleared outside the batched transactions. A failure partway through
                // leaves only the rows committed so far.
                controller.clearTable();
                database.beginTransaction();

                inputFileT = new FileWrapper( inputFileName );

                while ( !line.equals("") ) {

                    loopCount++;

                    // The check runs before the next line is read, so each batch holds exactly 100
                    // inserts. For example, 250 lines commit as 100, then 100, then 50 after the
                    // loop.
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
                    // Only consecutive duplicates are skipped; identical lines that are further
                    // apart are inserted twice. Skipped lines don't count toward total.
                    if ( theLine.equals(theLast) ) {
                        line = theLine; // repeated line is skipped

                    } else {

                        c1++;
                        // c1 also counts the line that breaks the loop. With total 5, the sixth
                        // distinct line ends the read without being inserted.
                        if ( total > 0 && c1 > total ) {
                            break; // stop at the given line count
                        }
                        key = "";
                        value = "";
                        number = 0;

                        line = StringUtil.stripUnsupportedPrefix( theLine );

                        // The split ignores quotes, so a quoted field can't hold a semicolon.
                        w = line.split(";"); // semicolon separated fields

                        int wlen = w.length;
                        for ( i=0; i< wlen; i++ ) {
                            String wx = w[i]; // NOT used
                        }

                        for ( i=0; i< wlen; i++ ) {
                            String wx = w[i];

                            // ---------------------------------------
                            // SIMPLE STRING TO FIELD VALUE PARSER
                            // ---------------------------------------
                            int wxLen = wx.length();
                            // Surrounding quotes are stripped, so a field of just "" is empty.
                            if ( wxLen>=2 ) {
                                String wxFirst = wx.substring(0, 1);
                                String wxLast = wx.substring(wxLen - 1);
                                if ( (wxFirst.equals("\"")) && (wxLast.equals("\"")) ) {
                                    wx = wx.substring(1, wxLen - 1); // remove surrounding quotation marks
                                }
                            }
                            int wx1 = wx.length();

                            // FIELD ORDER: key; value; number
                            if ( i==0 ) {
                                key = wx;
                            }
                            if ( i==1 ) {
                                value = wx;
                            }
                            if ( i==2 ) {
                                try {
                                    number = StringUtil.parseIntOrDefault( wx );
                                } catch (Exception e) {
                                    // On a parse failure, number stays 0 and the record is still
                                    // inserted.
                                    TraceLog.logException(logTag, "# 15910 ", e);
                                }
                            }
                        } // for w.length loop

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

                } // while not EOF

            }
        } catch (Exception e) {
            TraceLog.logException( name, "# 16160 ", e ); // Unable to open or read Avail files
            readFailed = true;

        } finally {
            // --------------------------------------------------
            // Close streams
            // --------------------------------------------------
            if (!NullCheck.isNull(fis)) {
                try {
                    // The readers only wrap fis, so closing it releases the file handle.
                    fis.close();
                } catch (IOException e) {
                    TraceLog.logException( name, "# 16310 ", e ); // Unable to close (input stream)
                }
            }
        }

        // After a read error the rows of the interrupted batch are rolled back.
        if ( counter >= 1 && !readFailed ) {
            database.setTransactionSuccessful();
            countr += counter;
        }
        database.endTransaction();
        Timestamp tsx = new Timestamp();
        String theFuncn2 = "readAvailFiles" + "('" + dummy + "')";
        DebugLog.logEnd( name, "# 16620 ", theFuncn2 +
                " (" + countr + " Avail records inserted)", t0, tsx );

        // The result is true when the file existed and was read to its end.
        bAvailFiles = !readFailed;
        return bAvailFiles;
    } // readAvailFiles


} // AvailSetRead
