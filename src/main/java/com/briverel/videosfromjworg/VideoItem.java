/*
 * Holds one video's record: languages, category, a file name template, an image file, a date, a
 * title, and up to four resolution slots, each with a code, size and date. From the template it
 * builds the file name for a language and resolution by filling the @@LNG@@ and @@RES@@ markers.
 * It also derives a relative path made of a folder and a name.
 */
package com.briverel.videosfromjworg;

// VideoItem - Video record. Contains items from a video and routines.


public class VideoItem {

    private final String version = "1.19a[2015-09-22]";
    private final String type = "VideoItem";
    private String lang = "";
    private String videoLang = "";
    private String category = "";
    private String fileName = "";
    private String imageFile = "";
    private String path = "";
    private long date = 0;
    private String[] resolutionCodes = { "", "", "", "" };
    private long[] sizes = { 0, 0, 0, 0 };
    private long[] dates = { 0, 0, 0, 0 };
    private String title = "";
    private String group2 = "";
    private boolean visible = false;
    private int idxtit = 0;
    private int idxuni = 0;
    /**
     * The slot loops run from firstSlot up to slotCount, both taken from Constants when the item
     * is created; slotCount must not exceed 4, the length of the slot arrays, or the constructors
     * throw.
     */
    private int firstSlot = Constants.pendingIndex;
    private int lastSlot = Constants.pendingLimitA;
    private int slotCount = Constants.pendingLimitB;
    private int slotIndex = 0;
    private String note = "";

    VideoItem() {
        lang = "";
        videoLang = "";
        category = "";
        fileName = "";
        imageFile = "";
        path = "";
        date = 0;
        slotIndex = firstSlot;
        while (slotIndex < slotCount) {
            resolutionCodes[slotIndex] = "";
            sizes[slotIndex] = 0;
            dates[slotIndex] = 0;
            ++slotIndex;
        }
        title = "";
        group2 = "";
        visible = false;
        idxtit = 0;
        idxuni = 0;
    }

    VideoItem( String pLang
             , String pVideoLang
             , String pCategory
             , String pFileName
             , String pImageFile
             , String pPath
             , long pDate
             , String[] pResolutionCodes
             , long[] pSizes
             , long[] pDates
             , String pTitle
             , String pGroup2
             , boolean pVisible
             , int pIdxtit
             , int pIdxuni ) {
        lang = pLang;
        videoLang = pVideoLang;
        category = pCategory;
        fileName = pFileName;
        imageFile = pImageFile;
        path = pPath;
        date = pDate;
        // Slot values are copied element by element, so later changes to the caller's arrays do
        // not reach this item; each passed array needs at least slotCount entries.
        slotIndex = firstSlot;
        while (slotIndex < slotCount) {
            resolutionCodes[slotIndex] = pResolutionCodes[slotIndex];
            sizes[slotIndex] = pSizes[slotIndex];
            dates[slotIndex] = pDates[slotIndex];
            ++slotIndex;
        }
        title = pTitle;
        group2 = pGroup2;
        visible = pVisible;
        idxtit = pIdxtit;
        idxuni = pIdxuni;
    }

    public void reset() {
    }

    public String getLang() {
        return lang;
    }

    public String getResolutionCode(int resIndex) {
        return this.resolutionCodes[resIndex];
    }

    public String buildResolvedUrl(String language, int resIndex) {
        String result = fileName.replace("@@LNG@@", language);
        // Only the last character of the resolution code is kept and appended to the option at
        // resIndex. An option "240" and a code ending in "P" fill @@RES@@ with "240P", and an
        // empty code fills it with the option alone.
        String resId =  StringUtil.keepLastChars(resolutionCodes[resIndex],1);
        String resName = Constants.resolutionOptions[resIndex] + resId;
        result = result.replace("@@RES@@", resName);
        return result;
    }

    public String getVideoLang() {
        return videoLang;
    }

    public String getCategory() {
        return category;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }

    /**
     * Returns the item's own array, so changes made by the caller alter this item.
     */
    public long[] getSizes() {
        return sizes;
    }

    public String getTitle() {
        return title;
    }

    public String getRelativePath() {
        String fileNameWithoutExtension = fileName;
        // Cuts at the first "_r" wherever it occurs, then drops the language marker and turns
        // "_s-Sub_" into "_". The folder is the text before the first '_', at most five
        // characters.
        int pos = fileNameWithoutExtension.indexOf("_r");
        if (pos>=0) {
            fileNameWithoutExtension = fileNameWithoutExtension.substring(0,pos);
        }
        fileNameWithoutExtension = fileNameWithoutExtension.replace("@@LNG@@_","");
        fileNameWithoutExtension = fileNameWithoutExtension.replace("_s-Sub_","_");
        pos = fileNameWithoutExtension.indexOf("_");
        String folderName = fileNameWithoutExtension;
        if (pos>=0) {
            if (pos > 5) {
                pos = 5;
            }
            folderName = fileNameWithoutExtension.substring(0,pos);
        }
        // For "@@LNG@@_pub_12_r@@RES@@.mp4" this gives "pub/pub_12"; a name with no '_' is used as
        // both the folder and the name.
        return folderName + "/" + fileNameWithoutExtension;
    }

}
