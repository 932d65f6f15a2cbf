package com.briverel.videosfromjworg;

// VideoItem - Video record. Contains items from a video and routines.


public class VideoItem {

    private final String version = "1.19a[2015-09-22]";
    private final String type = "VideoItem";
    private String id = "";
    private String title = "";
    private String description = "";
    private String fileName = "";
    private String url = "";
    private String thumbnail = "";
    private long sizeBytes = 0;
    /**
     * The three slot arrays hold four entries each. The constructors walk firstSlot up to
     * slotCount, so slotCount must not exceed 4 or they throw.
     */
    private String[] resolutionUrls = { "", "", "", "" };
    private long[] beginOffsets = { 0, 0, 0, 0 };
    private long[] endOffsets = { 0, 0, 0, 0 };
    private String language = "";
    private String keyword = "";
    private boolean visible = false;
    private int priority = 0;
    private int rank = 0;
    private int firstSlot = Constants.pendingIndex;
    private int lastSlot = Constants.pendingLimitA;
    private int slotCount = Constants.pendingLimitB;
    private int slotIndex = 0;
    private String note = "";

    VideoItem() {
        id = "";
        title = "";
        description = "";
        fileName = "";
        url = "";
        thumbnail = "";
        sizeBytes = 0;
        slotIndex = firstSlot;
        while (slotIndex < slotCount) {
            resolutionUrls[slotIndex] = "";
            beginOffsets[slotIndex] = 0;
            endOffsets[slotIndex] = 0;
            ++slotIndex;
        }
        language = "";
        keyword = "";
        visible = false;
        priority = 0;
        rank = 0;
    }

    /**
     * Copies element values out of the given arrays rather than keeping them. Each array must hold
     * at least slotCount entries.
     */
    VideoItem( String pId
             , String pTitle
             , String pDescription
             , String pFileName
             , String pUrl
             , String pThumbnail
             , long pSizeBytes
             , String[] pResolutionUrls
             , long[] pBeginOffsets
             , long[] pEndOffsets
             , String pLanguage
             , String pKeyword
             , boolean pVisible
             , int pPriority
             , int pRank ) {
        id = pId;
        title = pTitle;
        description = pDescription;
        fileName = pFileName;
        url = pUrl;
        thumbnail = pThumbnail;
        sizeBytes = pSizeBytes;
        slotIndex = firstSlot;
        while (slotIndex < slotCount) {
            resolutionUrls[slotIndex] = pResolutionUrls[slotIndex];
            beginOffsets[slotIndex] = pBeginOffsets[slotIndex];
            endOffsets[slotIndex] = pEndOffsets[slotIndex];
            ++slotIndex;
        }
        language = pLanguage;
        keyword = pKeyword;
        visible = pVisible;
        priority = pPriority;
        rank = pRank;
    }

    public void reset() {
    }

    public String getId() {
        return id;
    }

    /**
     * There is no bounds check; an index outside 0..3 throws.
     */
    public String getResolutionUrl(int resIndex) {
        return this.resolutionUrls[resIndex];
    }

    public String buildResolvedUrl(String language, int resIndex) {
        String result = fileName.replace("@@LNG@@", language);
        String resId =  StringUtil.keepLastChars(resolutionUrls[resIndex],1);
        String resName = Constants.resolutionOptions[resIndex] + resId;
        result = result.replace("@@RES@@", resName);
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Returns the internal array, so changes made by the caller alter this item.
     */
    public long[] getBeginOffsets() {
        return beginOffsets;
    }

    public String getLanguage() {
        return language;
    }

    public String getRelativePath() {
        String fileNameWithoutExtension = fileName;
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
        return folderName + "/" + fileNameWithoutExtension;
    }

}
