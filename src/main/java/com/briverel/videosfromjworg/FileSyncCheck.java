/*
 * Copies a file to a target path after checking the target's parent folder, and detects whether
 * such a copy changed the target by comparing its last-modified time before and after. The copy
 * itself is handed to a FileSyncer through runAsync. isFileChanged builds both full names from two
 * folders and one file name, and relies on copyFile for the copy step.
 */
package com.briverel.videosfromjworg;

// FileSyncCheck - Copies files and reports whether a copied file changed


public class FileSyncCheck {
    /**
     * Rebuilt by resetTag so that a new Constants.separatorC, such as the ';2' set while settings
     * are read, shows in the tag.
     */
    public static String tag = "UtilCheck"+Constants.separatorC;
    public static String lastPath = "";
    public static String lastName = "";
    public static String lastFile = "";

    public static void resetTag() {
        tag = "UtilCheck"+Constants.separatorC;
    }


    public static void copyFile( String pFromPath, String pToPath ) {

        int at = 0;
        String path = "";

        // The parent folder is everything before the last '/': for "/a/b.mp4" it is "/a", while
        // "b.mp4" or "/b.mp4" give no folder and skip the check.
        at = pToPath.lastIndexOf("/");
        if (at >= 0 && at > 0) {
            path = pToPath.substring(0, at);
        }

        if (path.equals("")==false)  {
            FileWrapper pathWrapper = new FileWrapper(path);
            pathWrapper.isPathValid();
        }

        FileSyncer fileSyncer = new FileSyncer(pFromPath, pToPath);
        fileSyncer.runAsync();


    }

    public static boolean isFileChanged( String pPathA
                                       , String pPathB
                                       , String pFileName ) {

        String fileNameA = pPathA + "/" + pFileName;
        String fileNameB = pPathB + "/" + pFileName;
        // A missing target counts as time 0, so a target absent both before and after gives false,
        // and one that appears with any nonzero time gives true.
        long lastModifiedBeforeCopy = 0;
        FileWrapper cacheFile = new FileWrapper(fileNameB);
        if (cacheFile.exists()) {
            lastModifiedBeforeCopy = cacheFile.lastModified();
        }

        FileSyncCheck.copyFile(fileNameA, fileNameB);

        cacheFile = new FileWrapper(fileNameB);
        long lastModifiedAfterCopy = 0;
        if (cacheFile.exists()) {
            lastModifiedAfterCopy = cacheFile.lastModified();
        }
        if (lastModifiedAfterCopy != lastModifiedBeforeCopy) {
            return true;
        }
        return false;
    }
}
