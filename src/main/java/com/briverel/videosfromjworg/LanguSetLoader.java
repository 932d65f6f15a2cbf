/*
 * Moves language records between a data file, the language table and in-memory sets. queryByFilter
 * picks a DAO query from the favorite flag, then the selected language code, and turns each row
 * into a DownloadController in a new LanguSet. readLanguFiles imports a semicolon-separated file
 * kept under Constants.dataRootPath. It first deletes the language's existing rows, then inserts
 * one record per line inside transactions committed every 100 records, and reports progress
 * between offset and offset + scale. The instance fields langCode through favorite are shared
 * state: the file reader fills them for each line, and insertRecord builds its INSERT from them.
 * The constructor takes the database and DAO from AppGlobals, and the setters may replace them
 * before either call.
 */
package com.briverel.videosfromjworg;

import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LanguSetLoader
{
    private final String setName = "LanguSetRead";
    private final String version = "1.23a[2016-01-02]";
    /**
     * Both tags are rebuilt at the start of each public loading method.
     */
    private String readLogTag = "LanguSetRead" + Constants.separatorD;
    private String writeLogTag = "LanguSetRead" + Constants.separatorE;
    private LanguInfo viewSource = null;
    private LanguageSyncTask progressListener = null;
    /**
     * Progress is reported inside the window from offset to offset + scale; the final report is
     * always offset + scale.
     */
    private int offset = 0;
    private int scale = 0;
    private ProgressBar progressBar = null;
    /**
     * This initial instance is replaced in the constructor by AppGlobals.languDatabase.
     */
    DatabaseHolder recordWriter = new DatabaseHolder();
    LanguSQLController dao;
    private static LanguSet defaultSet = new LanguSet();
    private static DownloadController defaultItem = new DownloadController();

    /**
     * These fields hold the record being parsed. They are reset before each new file line, and
     * insertRecord reads them.
     */
    String langCode = "";
    String langVideo = "";
    String name = "";
    String name2 = "";
    String name3 = "";
    String extra = "";
    int available = 0;
    int favorite = 0;

    // ====================================================                              ===========
    // =====================    LanguSetLoader       ======    Class constructor.        ===========
    // ====================================================                              ===========

    LanguSetLoader()
    {
        recordWriter = AppGlobals.languDatabase;
        dao = AppGlobals.languController;
    }

    /**
     * A non-empty favoriteFlag takes precedence over everything else. If it is empty, a non-empty
     * language code selects the query: "ALL" gives the primary ordered query, and any other code
     * is stored in Globals.selectedLanguage and used as a filter. With neither, the global
     * selection counters are set to -1 and the query runs with an empty code. For example, ("en",
     * "ALL", "") runs queryPrimaryOrdered("en").
     */
    public LanguSet queryByFilter(String languageKey, String selectedLanguageCode, String favoriteFlag)
    {
        readLogTag = "LanguSetRead" + Constants.separatorD;
        writeLogTag = "LanguSetRead" + Constants.separatorE;
        Timestamp start = new Timestamp();
        Timestamp end = new Timestamp();
        Timestamp clickLog = new Timestamp();
        LanguSet newSet = new LanguSet();
        SqlCursor workSet = new SqlCursor();

        DebugLog.logBegin("LanguSetRead", "# 21060 ", "loadLanguSet('" + languageKey + "')", clickLog);

        if (!NullCheck.isNull(workSet))
        {
            workSet.close();
        }

        if (!NullCheck.isNull(favoriteFlag) && !favoriteFlag.equals(""))
        {
            workSet = dao.queryFavorites(languageKey, favoriteFlag);
        }
        else if (!NullCheck.isNull(selectedLanguageCode) && !selectedLanguageCode.equals(""))
        {
            if (selectedLanguageCode.equals("ALL"))
            {
                workSet = dao.queryPrimaryOrdered(languageKey);
            }
            else
            {
                Globals.selectedLanguage = selectedLanguageCode;
                workSet = dao.queryByFilter(languageKey, selectedLanguageCode);
            }
        }
        else
        {
            Globals.selectedLanguageCount = -1;
            Globals.selectedVideoCount = -1;
            Globals.selectedLanguage = "";
            workSet = dao.queryByFilter(languageKey, "");
        }

        if (!NullCheck.isNull(workSet))
        {
            // When the result is empty, moveToFirst is false, so the returned set is empty and
            // adds 0 to the total.
            if (workSet.moveToFirst())
            {
                int loadCount = 0;

                do
                {
                    loadCount++;
                    int id = workSet.getIntByName("_id");
                    String langCode = workSet.getStringByName("langcode");
                    String langVideo = workSet.getStringByName("langvideo");
                    String name = workSet.getStringByName("name");
                    String name2 = workSet.getStringByName("name2");
                    int available = workSet.getIntByName("available");
                    // Only these columns are read, so name3 is not carried into the
                    // DownloadController.
                    int favorite = workSet.getIntByName("favorit");

                    DownloadController item = new DownloadController(writeLogTag, langCode, langVideo, name, name2, available, id, favorite);
                    newSet.addItem(writeLogTag, item);
                }
                while (workSet.moveToNext());
            }
            if (!NullCheck.isNull(workSet))
            {
                workSet.close();
            }
        }

        int setSize = newSet.getSize();

        end = new Timestamp();
        DebugLog.logEnd("LanguSetRead", "# 23520 ", "loadLanguSet('" + languageKey + "')"
                + " (" + setSize + " LanguItems)", clickLog, end);

        // This running total is only ever added to, so it counts items across every call.
        Constants.languItemTotal += setSize;

        return (newSet);
    }

    void insertRecord()
    {
        // A record whose first field is empty inserts nothing. Single quotes are doubled so that
        // names containing apostrophes stay inside the SQL string literal, and the NULL first
        // value lets the table assign the id.
        if (!langCode.equals(""))
        {
            String sql = "INSERT INTO VFJW_LANGU VALUES (NULL,'" + langCode.replace("'", "''") + "','"
                    + langVideo.replace("'", "''") + "','" + name.replace("'", "''") + "','"
                    + StringUtil.escapeQuotes(name2) + "','" + StringUtil.escapeQuotes(name3) + "',"
                    + available + "," + favorite + ")";
            SqlExecUtil.execSqlWrapped(recordWriter, sql);
        }
    }

    public void setProgressRange(int offset, int scale)
    {
        this.offset = offset;
        this.scale = scale;
    }

    public void setProgressListener(LanguageSyncTask progressListener)
    {
        this.progressListener = progressListener;
    }

    public void setRecordWriter(DatabaseHolder recordWriter)
    {
        this.recordWriter = recordWriter;
    }

    public void setViewSource(LanguInfo viewSource)
    {
        this.viewSource = viewSource;
    }

    public void setDao(LanguSQLController dao)
    {
        this.dao = dao;
    }

    /**
     * Returns true only when the local file existed and was read without an exception. For key
     * "en" the path is utf8/e/en/en-langu.inp under the data root; an empty key gives
     * utf8//-langu.inp.
     */
    public boolean readLanguFiles(String languageKey)
    {
        readLogTag = "LanguSetRead" + Constants.separatorD;
        writeLogTag = "LanguSetRead" + Constants.separatorE;
        Timestamp start = new Timestamp();
        Timestamp end = new Timestamp();
        Timestamp clickLog = new Timestamp();
        int batchCount = 0;
        int insertedCount = 0;
        // A positive value caps the number of distinct records read; zero or less means no cap.
        int maxRecords = Constants.viewIdD;
        String emptyPrefix = "";
        new SqlCursor();

        if (!NullCheck.isNull(viewSource))
        {
            progressBar = viewSource.getProgressBar();
        }

        String prefix = languageKey.length() > 0 ? languageKey.substring(0, 1) : emptyPrefix;
        String fileName = languageKey + "-langu.inp";
        String relativePath = prefix + "/" + languageKey + "/" + fileName;
        String remotePath = "utf8/" + relativePath;
        boolean downloaded = FileSyncCheck.isFileChanged("http://files.example/vfjworg", Constants.dataRootPath, remotePath);

        // The outcome of this check does not affect the import
        if ((Constants.databaseUpgraded > 0 ? false : !downloaded) && dao.findLanguageId(languageKey) < 0)
        {
        }

        String localPath = Constants.dataRootPath + "/" + remotePath;
        FileWrapper localFile = new FileWrapper(localPath);
        boolean exists = localFile.exists();
        // The file length divided by scale gives how many characters make one progress step. For
        // example, 50000 with a scale of 50 gives 1000, so each 1000 characters read moves
        // progress up by 1 from offset.
        int fileSize = (int) localFile.length();
        int divisor = scale;

        if (divisor != 0)
        {
            fileSize /= divisor;
        }

        int startProgress = (fileSize != 0 ? 0 / fileSize : 0) + offset;
        boolean result;

        // When the file is missing, the progress bar is still moved to the end of its window and
        // the table is left untouched.
        if (!exists)
        {
            int finalProgress = offset + scale;

            if (!NullCheck.isNull(progressListener))
            {
                progressListener.reportProgress("LanguSetRead", finalProgress);
            }

            result = false;
        }
        else
        {
            DebugLog.logBegin("LanguSetRead", "# 14560 ", "readLanguFiles('" + languageKey + "')", clickLog);

            InputStream stream = null;

            try
            {
                stream = new FileInputStream(localPath);

                if (!NullCheck.isNull(stream))
                {
                    InputStreamReader reader = new InputStreamReader(stream, Constants.activeCharset);
                    BufferedReader lineReader = new BufferedReader(reader);
                    batchCount = 0;
                    insertedCount = 0;

                    SqlCursor allCursor = dao.queryAll();
                    if (!NullCheck.isNull(allCursor))
                    {
                        allCursor.close();
                    }

                    SqlCursor beforeCursor = dao.queryLanguages(languageKey);
                    if (!NullCheck.isNull(beforeCursor))
                    {
                        beforeCursor.close();
                    }

                    // Existing rows for this language are removed before beginTransaction is
                    // called below, so every later insert starts from an empty language.
                    dao.deleteLanguage(languageKey);

                    SqlCursor afterCursor = dao.queryLanguages(languageKey);
                    if (!NullCheck.isNull(afterCursor))
                    {
                        afterCursor.close();
                    }

                    recordWriter.beginTransaction();
                    new FileWrapper(localPath);

                    int lineCount = 0;
                    String previousLine = "";
                    int charsRead = 0;
                    batchCount = 0;
                    // Seeding line with a non-empty value lets the first pass through the loop
                    // continue. Afterwards it holds the last stripped record, which the loop
                    // condition checks.
                    String line = "###";
                    insertedCount = 0;
                    int loops = 0;

                    // The loop ends at end of file (readLine returns null), when maxRecords is
                    // exceeded, or when line becomes empty. The continue for a blank raw line
                    // jumps to the while condition with line unchanged, so reading goes on.
                    do
                    {
                        loops++;

                        if (line.equals(""))
                        {
                            break;
                        }

                        // Commit the inserts in batches of 100 records
                        if (batchCount >= 100)
                        {
                            // Each full batch is committed and a new transaction opened. For
                            // example, 250 records commit at 100 and 200, and the last 50 are
                            // committed after the loop.
                            insertedCount += batchCount;
                            batchCount = 0;
                            recordWriter.setTransactionSuccessful();
                            recordWriter.endTransaction();
                            recordWriter.beginTransaction();
                        }

                        String rawLine = lineReader.readLine();

                        if (NullCheck.isNull(rawLine))
                        {
                            break;
                        }

                        // A blank line holds no record and is passed over
                        if (rawLine.equals(""))
                        {
                            continue;
                        }

                        charsRead += rawLine.length();
                        // For example, with fileSize 1000, charsRead 2500 and offset 10, the
                        // position is 12. When fileSize is 0, the raw character count is used
                        // instead.
                        int position = (fileSize != 0 ? charsRead / fileSize : charsRead) + offset;

                        if (!NullCheck.isNull(progressListener))
                        {
                            progressListener.reportProgress(readLogTag, position);
                        }

                        // Only a line identical to the one just inserted is skipped. The same line
                        // appearing again later, after a different line, is inserted again.
                        if (rawLine.equals(previousLine))
                        {
                            line = rawLine;
                        }
                        else
                        {
                            lineCount++;

                            // For example, with maxRecords 3, the fourth distinct line ends the
                            // loop before it is parsed, leaving 3 records.
                            if (maxRecords > 0 && lineCount > maxRecords)
                            {
                                break;
                            }

                            langCode = "";
                            langVideo = "";
                            name = "";
                            name2 = "";
                            name3 = "";
                            extra = "";
                            available = 0;
                            favorite = 0;

                            line = StringUtil.stripUnsupportedPrefix(rawLine);
                            // Fields 0 to 4 become langCode, langVideo, name, name2 and name3, and
                            // field 5 becomes favorite; any further fields are ignored. Missing
                            // fields keep their reset values. String.split drops trailing empty
                            // fields.
                            String[] fields = line.split(";");
                            int fieldCount = fields.length;

                            for (int k = 0; k < fieldCount; k++)
                            {
                                String field = fields[k];
                            }

                            for (int k = 0; k < fieldCount; k++)
                            {
                                String field = fields[k];
                                int fieldLength = field.length();

                                // Strip surrounding double quotes
                                if (fieldLength >= 2)
                                {
                                    fieldLength--;
                                    String first = field.substring(0, 1);
                                    String last = field.substring(fieldLength);

                                    if (first.equals("\"") && last.equals("\""))
                                    {
                                        field = field.substring(1, fieldLength);
                                    }
                                }

                                fieldLength = field.length();

                                if (k == 0)
                                {
                                    langCode = field;
                                }
                                if (k == 1)
                                {
                                    langVideo = field;
                                }
                                if (k == 2)
                                {
                                    name = field;
                                }
                                if (k == 3)
                                {
                                    name2 = field;
                                }
                                if (k == 4)
                                {
                                    name3 = field;
                                }
                                if (k == 5)
                                {
                                    try
                                    {
                                        // If parsing throws, the exception is logged and favorite
                                        // keeps 0. The available value is never taken from the
                                        // file, so it stays 0.
                                        favorite = StringUtil.parseIntOrDefault(field);
                                    }
                                    catch (Exception e)
                                    {
                                        TraceLog.logException(readLogTag, "# 18510 ", e);
                                    }
                                }
                            }

                            insertRecord();
                            batchCount++;
                            // previousLine changes only after an insert, which is what the
                            // duplicate check above compares against.
                            previousLine = rawLine;
                        }
                    }
                    while (!NullCheck.isNull(line) && !line.equals(""));
                }
                else
                {
                    insertedCount = 0;
                    batchCount = 0;
                }
            }
            catch (Exception e)
            {
                TraceLog.logException("LanguSetRead", "# 18770 ", e);
                // Clearing exists makes the method return false and keeps the open batch from
                // being marked successful. Batches committed inside the loop stay in the table.
                exists = false;
            }
            finally
            {
                // The file stream is closed whether or not reading failed; an error on close is
                // only logged.
                if (!NullCheck.isNull(stream))
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        TraceLog.logException("LanguSetRead", "# 18920 ", e);
                    }
                }
            }

            // After a read error the open batch is rolled back and false is returned
            if (batchCount >= 1 && exists)
            {
                recordWriter.setTransactionSuccessful();
                insertedCount += batchCount;
            }

            // This ends the transaction that is still open: the one begun before the loop, or the
            // last one re-opened after a batch commit.
            recordWriter.endTransaction();

            SqlCursor checkCursor = dao.queryLanguages(languageKey);
            if (!NullCheck.isNull(checkCursor))
            {
                checkCursor.close();
            }

            int finalProgress = offset + scale;

            if (!NullCheck.isNull(progressListener))
            {
                progressListener.reportProgress("LanguSetRead", finalProgress);
            }

            end = new Timestamp();
            DebugLog.logEnd("LanguSetRead", "# 19700 ", "readLanguFiles('" + languageKey + "')"
                    + " (" + insertedCount + " Langu records inserted)", clickLog, end);

            result = exists;
        }

        return result;
    }
}
