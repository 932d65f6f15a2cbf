/*
 * Reads a plain text settings file and writes the recognised values into fields of Constants. Each
 * line is normalised by cleanSettingLine, split at '=', and offered to every known key through the
 * two IfEqualIgnoreCase helpers. These return the old value when the key differs, so unknown keys
 * change nothing. Once the file is read, flags above zero switch the matching separator strings to
 * ';2', and the utility classes' tags are rebuilt to show them. isPathAccessible separately
 * creates every folder along a path.
 */
package com.briverel.videosfromjworg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// SettingsFileReader - Reads the settings file and checks paths


public class SettingsFileReader {

    public static String tag = "UtilFile"+Constants.separatorC;

    /**
     * Compares after upper-casing both strings, so ("DEBUG", 3, "Debug", 0) returns 3, while any
     * other key returns the old value 0; a null pToCompare throws.
     */
    public static int intIfEqualIgnoreCase( String pToCompare
                                          , int pNewValue
                                          , String pWanted
                                          , int pOldValue ) {
        if (pToCompare.toUpperCase().equals(pWanted.toUpperCase())) {
            return pNewValue;
        }
        return pOldValue;
    }

    public static String cleanSettingLine( String pLine ) {

        String result = "";

        if (NullCheck.isNull(pLine) == false) {
            // Removes every space, but not tabs, so " Debug : 2" becomes "Debug:2" and finally
            // "DEBUG=2"; a line whose first non-space character is '#' gives an empty result.
            String newLine = pLine.replace(" ", "");
            if (newLine.length() > 0) {
                if (newLine.substring(0, 1).equals("#")==false) {     // ignore comment '#'
                    newLine = newLine.replace(":", "=");
                    // Collapses a doubled sign, so "KEY:=1" and "KEY==1" both end with a single
                    // '='.
                    newLine = newLine.replace("==", "=");
                    // The value is upper-cased too, which is why the Language value is lowered
                    // again by the caller.
                    newLine = newLine.toUpperCase();
                    result = newLine;
                }
            }
        }

        return result;
    }

    public static String stringIfEqualIgnoreCase( String pToCompare
                                                , String pNewValue
                                                , String pWanted
                                                , String pOldValue ) {
        if (pToCompare.toUpperCase().equals(pWanted.toUpperCase())) {
            return pNewValue;
        }
        return pOldValue;
    }

    public static void resetTag() {
        tag = "UtilFile"+Constants.separatorC;
    }

    // Reads KEY=VALUE (or KEY:VALUE) lines from the given file and applies the recognised settings
    public static void loadSettingsFile( String pPath, boolean pTrace ) {

        int linesRead = 0;
        int linesProcessed = 0;
        InputStream inputStream = null;

        FileWrapper fileCheck = new FileWrapper(pPath);
        // A missing file changes nothing, and the separators and tags are then not touched either.
        if (fileCheck.exists()) {

            try {
                inputStream = new FileInputStream(pPath);
                if (NullCheck.isNull(inputStream) == false) {
                    InputStreamReader streamReader = new InputStreamReader(inputStream, Constants.activeCharset);
                    BufferedReader fileRead = new BufferedReader(streamReader);
                    String line;
                    do {
                        line = fileRead.readLine();
                        linesRead++;
                        if (NullCheck.isNull(line) == false) {
                            if (line.equals("") == false) {
                                String newLine = cleanSettingLine(line);
                                linesProcessed++;
                                if (newLine.equals("") == false) {
                                    // String.split drops trailing empty parts, so "DEBUG=" yields
                                    // one part and is skipped, while "A=1=2" keeps only "1" as the
                                    // value.
                                    String[] strParts = newLine.split("=");
                                    if (strParts.length>=2) {

                                        String wKey = strParts[0];
                                        String wValue = strParts[1];
                                        // A value that is not a whole number becomes -999888, and
                                        // that number is stored if the key matches, so "DEBUG=ON"
                                        // sets debugLevel to -999888.
                                        int wInt1 = StringUtil.parseIntOrDefault(wValue);

                                        // The Util flag takes effect at once: the separator and
                                        // this class's tag are switched while the rest of the file
                                        // is still being read. resetTag runs for every parsed
                                        // line.
                                        Constants.viewIdK = intIfEqualIgnoreCase(wKey, wInt1, "Util", Constants.viewIdK);
                                        if (Constants.viewIdK > 0) {
                                            Constants.separatorC = ";2";
                                        }
                                        resetTag();



                                        Constants.debugLevel = intIfEqualIgnoreCase(wKey, wInt1, "Debug", Constants.debugLevel);
                                        Constants.viewIdC = intIfEqualIgnoreCase(wKey, wInt1, "DebugLogging", Constants.viewIdC);
                                        Constants.maxResultCount = intIfEqualIgnoreCase(wKey, wInt1, "RecMax", Constants.maxResultCount);
                                        Constants.maxSqlCount = intIfEqualIgnoreCase(wKey, wInt1, "SQLMax", Constants.maxSqlCount);
                                        Constants.viewIdO = intIfEqualIgnoreCase(wKey, wInt1, "HB", Constants.viewIdO);
                                        Constants.viewIdE = intIfEqualIgnoreCase(wKey, wInt1, "WhatsNew", Constants.viewIdE);
                                        Constants.viewIdF = intIfEqualIgnoreCase(wKey, wInt1, "ShowRows", Constants.viewIdF);
                                        Constants.viewIdG = intIfEqualIgnoreCase(wKey, wInt1, "ToDo", Constants.viewIdG);
                                        Constants.viewIdH = intIfEqualIgnoreCase(wKey, wInt1, "Done", Constants.viewIdH);
                                        Constants.viewIdJ = intIfEqualIgnoreCase(wKey, wInt1, "SQLUtil", Constants.viewIdJ);
                                        Constants.viewIdI = intIfEqualIgnoreCase(wKey, wInt1, "SQL", Constants.viewIdI);
                                        Constants.viewIdL = intIfEqualIgnoreCase(wKey, wInt1, "Read", Constants.viewIdL);
                                        Constants.viewIdM = intIfEqualIgnoreCase(wKey, wInt1, "Load", Constants.viewIdM);
                                        Constants.viewIdN = intIfEqualIgnoreCase(wKey, wInt1, "View", Constants.viewIdN);
                                        Constants.pendingStateId = intIfEqualIgnoreCase(wKey, wInt1, "DifferentHomeDirs", Constants.pendingStateId);

                                        // Only a LANGUAGE key replaces lastQuery, but the
                                        // lower-casing and the copy into searchText run for every
                                        // parsed line.
                                        Constants.lastQuery = stringIfEqualIgnoreCase(wKey, wValue, "Language", Constants.lastQuery);
                                        Constants.lastQuery = Constants.lastQuery.toLowerCase();
                                        Constants.searchText = Constants.lastQuery;


                                        Constants.videoBeginOffset = intIfEqualIgnoreCase(wKey, wInt1, "VideoBeginOffset", Constants.videoBeginOffset);
                                        Constants.videoEndOffset = intIfEqualIgnoreCase(wKey, wInt1, "VideoEndOffset", Constants.videoEndOffset);

                                        Constants.sizeC = intIfEqualIgnoreCase(wKey, wInt1, "Test1", Constants.sizeC);
                                        Constants.sizeD = intIfEqualIgnoreCase(wKey, wInt1, "Test2", Constants.sizeD);
                                        Constants.sizeE = intIfEqualIgnoreCase(wKey, wInt1, "Test3", Constants.sizeE);
                                        Constants.sizeF = intIfEqualIgnoreCase(wKey, wInt1, "Test4", Constants.sizeF);
                                        Constants.sizeG = intIfEqualIgnoreCase(wKey, wInt1, "Test5", Constants.sizeG);
                                        Constants.sizeH = intIfEqualIgnoreCase(wKey, wInt1, "Test6", Constants.sizeH);
                                        Constants.sizeI = intIfEqualIgnoreCase(wKey, wInt1, "Test7", Constants.sizeI);
                                        Constants.sizeJ = intIfEqualIgnoreCase(wKey, wInt1, "Test8", Constants.sizeJ);
                                        Constants.sizeK = intIfEqualIgnoreCase(wKey, wInt1, "Test9", Constants.sizeK);
                                    }
                                }
                            }
                        }
                    } while (NullCheck.isNull(line) == false);
                }
            } catch (Exception e) {
                // Any exception, including one from readLine, ends the reading, and settings from
                // earlier lines stay applied. The pTrace value is always logged, the exception
                // itself only when pTrace is true.
                TraceLog.logTimed("UtilFile", "# 14170 pTrace1 = '" + pTrace + "'");
                if (pTrace) {
                    TraceLog.logException("UtilFile", "# 14200 ", e);
                }
            } finally {
                // Closes the file whether reading ended at end of file or through an exception.
                if (NullCheck.isNull(inputStream)==false) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        TraceLog.logException("UtilFile", "# 14370 ", e);
                    }
                }
            }

            // Each flag above zero, whether set by this file or earlier, switches its separator. A
            // flag of zero or below leaves the separator as it was, so nothing here switches one
            // back.
            if (Constants.viewIdK>0) {
                Constants.separatorC = ";2";
            }
            if (Constants.viewIdJ>0) {
                Constants.separatorB = ";2";
            }
            if (Constants.viewIdI>0) {
                Constants.separatorA = ";2";
            }

            if (Constants.viewIdL>0) {
                Constants.separatorD = ";2";
            }
            if (Constants.viewIdM>0) {
                Constants.separatorE = ";2";
            }
            if (Constants.viewIdN>0) {
                Constants.separatorF = ";2";
            }


            // Every tag built from a separator is recomputed here, since the tags are otherwise
            // fixed when each class loads.
            SqlExecUtil.refreshTags();
            VideoDatabaseHelper.refreshTags();
            SqlUtil.refreshTag();
            FileSyncCheck.resetTag();
            SettingsFileReader.resetTag();
            Formatter.refreshTag();
            StringUtil.resetTag();
            TraceUtil.resetTag();
        }

    } // loadSettingsFile(Util)


    // Makes sure every folder along the absolute path exists
    public static boolean isPathAccessible( String pPath ) {

        boolean result = false;
        String absolutePath = "";

        // Walks the absolute path with a trailing '/' added and calls FileWrapper.ensureDirectory
        // for each prefix that ends before a '/'; "/sdcard/videos" gives "/sdcard" and then
        // "/sdcard/videos". The first folder that fails stops the walk and returns false;
        // otherwise the last folder's result is returned. A relative path is resolved against the
        // current working directory.
        absolutePath = new File(pPath).getAbsolutePath() + "/";
        String foldName = "";
        String absPath = absolutePath;
        int begPos = -1;
        int endPos = 0;
        do {
            endPos = absPath.indexOf("/",begPos+1);
            if (endPos>=(begPos+1)) {
                // Skips the leading '/' of an absolute path, which would give an empty prefix.
                if (endPos>=1) {
                    foldName = absPath.substring(0,endPos);
                    FileWrapper myPath = new FileWrapper(foldName);
                    result = myPath.ensureDirectory();
                    if (result==false) {
                        break;
                    }
                }
            }
            else {
                // The loop ends here once no further '/' follows, since no prefix ever includes
                // the trailing slash that absolutePath ends with.
                break;
            }
            begPos = endPos;
        } while (foldName.equals(absolutePath)==false);
        return result;
    }
}
