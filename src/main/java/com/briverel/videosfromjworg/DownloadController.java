/*
 * Wraps one language row as eight values set only by the constructor, with no setters, so a record
 * stays as loaded. NULL text columns become empty strings, which lets callers compare the getters
 * with equals. Several getters return the same field under different names, such as getKey,
 * getCode, getName and getLanguageCode, which all return langCode.
 */
package com.briverel.videosfromjworg;

// DownloadController - Language record (callers also call it LanguRecord): one row of the
// language list as LanguSetLoader reads it from VFJW_LANGU, or a total or letter row of the
// LanguSQLController unions. The empty form is what LanguSet returns when nothing matches.

public class DownloadController {
    private String tag = "";
    private String langCode = "";
    private String langVideo = "";
    private String name = "";
    private String name2 = "";
    private int available = 0;
    private int id = 0;
    private int favorit = 0;

    /**
     * Every string is empty and every number zero.
     */
    DownloadController() {
    }

    // A NULL column reads as null; it is kept as "" so the getters can be compared with equals.
    DownloadController(String tag, String langCode, String langVideo, String name, String name2,
                       int available, int id, int favorit) {
        // A NULL tag column therefore reads back as "", never null.
        this.tag = (tag == null) ? "" : tag;
        this.langCode = (langCode == null) ? "" : langCode;
        this.langVideo = (langVideo == null) ? "" : langVideo;
        this.name = (name == null) ? "" : name;
        this.name2 = (name2 == null) ? "" : name2;
        // The counts are primitives and are stored as given, including zero or negative values.
        this.available = available;
        this.id = id;
        this.favorit = favorit;
    }

    // langcode: the language key (file folder, Constants.lastQuery, setting code); a letter row
    // holds Constants.categoryPrefixX, the total row Constants.totalCategoryKey.
    public String getKey() { return this.langCode; }

    public String getCode() { return this.langCode; }

    /**
     * Returns the language code; the display name comes from getTitle.
     */
    public String getName() { return this.langCode; }

    public String getLanguageCode() { return this.langCode; }

    // langvideo: the code put into video file names (@@LNG@@), the LanguageVideo preference.
    public String getLangCode() { return this.langVideo; }

    /**
     * Same value as getLangCode.
     */
    public String getVideo() { return this.langVideo; }

    // name: the display name; a letter row holds its letter, the total row "*".
    public String getTitle() { return this.name; }

    public String getSubtitle() { return this.name; }

    public String getValue() { return this.name; }

    // name2: the row mode; Constants.allLettersSentinel or letterSentinel on total and letter rows.
    public String getModeKey() { return this.name2; }

    public String getMode() { return this.name2; }

    // available: videos of a language; languages counted on a total or letter row.
    public int getLanguageCount() { return this.available; }

    /**
     * Same value as getLanguageCount.
     */
    public int getCount() { return this.available; }

    // _id: the row id; on a total or letter row the sum of the videos.
    public int getVideoCount() { return this.id; }

    // Nothing to open or release; the values are plain fields.
    public void open() {
    }

    public void close() {
    }
} // DownloadController
