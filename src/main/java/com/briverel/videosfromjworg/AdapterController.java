/*
 * Holds one list row: its text fields, two video indexes, group and chapter numbers, and eight
 * stored sizes. Only four of those sizes are exposed at a time. The constructor copies the given
 * sizes and then calls refreshSizes, which picks the plain or subtitled half into the array that
 * getSizes returns. setSlot and the subtitle setters change only stored values, so call
 * refreshSizes or refresh before reading getSizes again.
 */
package com.briverel.videosfromjworg;

// AdapterController - One entry of the group list ("GroupItems"): a category, header, month or
// video row built by CategSetReader and VideoSetLoader and held by GroupSet and GroupInfo.

public class AdapterController {
    private String query = "";       // language key of the row
    private String key = "";         // category key: "..", "*NEW", a category code, "*PROAPP"
    private String title = "";       // heading shown for the row
    private String kind = "";        // "G" group, "V" video, "H" header
    private String mode = "";        // "L" list header, "P" video, "" otherwise
    private int firstIndex = -1;     // video index of the plain version
    private int lastIndex = -1;      // video index of the subtitled version merged into the row
    private int groupNo = -1;
    private int chapNo = -1;
    private boolean subtitleOn = false;
    // slots 0-3 plain sizes per resolution, 4-7 subtitled sizes
    private long[] slots = { 0, 0, 0, 0, 0, 0, 0, 0 };
    // the four sizes of the variant chosen by subtitleOn, filled by refreshSizes
    private long[] sizes = { 0, 0, 0, 0 };

    /**
     * Leaves every string empty, both indexes and the group and chapter numbers at -1, and all
     * sizes at zero.
     */
    AdapterController() {
    }

    /**
     * Copies at most eight sizes and ignores any entries past eight. A four-entry array fills only
     * slots 0-3, so with subtitleOn true the row shows 0, 0, 0, 0. A null array throws
     * NullPointerException at sizes.length.
     */
    AdapterController(String query, String key, String title, String kind, String mode,
                      int idx1, int idx2, int groupNo, int chapNo, boolean subtitleOn, long[] sizes) {
        this.query = query;
        this.key = key;
        this.title = title;
        this.kind = kind;
        this.mode = mode;
        this.firstIndex = idx1;
        this.lastIndex = idx2;
        this.groupNo = groupNo;
        this.chapNo = chapNo;
        this.subtitleOn = subtitleOn;
        // The values are copied, so the caller may reuse its array.
        for (int index = 0; index < sizes.length && index < slots.length; index++) {
            slots[index] = sizes[index];
        }
        // Without this call the exposed sizes would stay zero until the first refresh.
        refreshSizes();
    }

    /**
     * getKey and getCategory both return the heading, while getName and getSelectedKey return the
     * category key.
     */
    public String getKey() { return this.title; }

    public String getCategory() { return this.title; }

    public String getName() { return this.key; }

    public String getSelectedKey() { return this.key; }

    /**
     * getTitle returns the language key; getMode returns the kind letter, and getLang returns the
     * mode letter.
     */
    public String getTitle() { return this.query; }

    public String getKind() { return this.kind; }

    public String getMode() { return this.kind; }

    public String getLang() { return this.mode; }

    public int getPrimaryIndex() { return this.firstIndex; }

    /**
     * getPrimaryIndex, getColumnIndex and getSize all return the plain index, and the next three
     * all return the merged second index.
     */
    public int getColumnIndex() { return this.firstIndex; }

    public int getSize() { return this.firstIndex; }

    public int getSecondaryIndex() { return this.lastIndex; }

    public int getWidthIndex() { return this.lastIndex; }

    public int getIndex() { return this.lastIndex; }

    public int getHeightIndex() { return this.groupNo; }

    // Number of videos merged into the row after the first: 1 when a subtitled version joined it.
    public int getCount() { return this.lastIndex - this.firstIndex; }

    // The subtitled video joins the row: it becomes the row's second index.
    public void setItemId(int index) { this.lastIndex = index; }

    /**
     * Same effect as setItemId; the sizes are untouched.
     */
    public void setRowIndex(int index) { this.lastIndex = index; }

    /**
     * slot must be 0-7 or the array access throws, and the new value reaches getSizes only after
     * refreshSizes.
     */
    public void setSlot(int slot, long value) { this.slots[slot] = value; }

    public boolean isSubtitleOn() { return this.subtitleOn; }

    /**
     * Both subtitle setters flip the same flag without refreshing the sizes.
     */
    public void setSubtitleOn(boolean value) { this.subtitleOn = value; }

    public boolean isSubtitleEnabled() { return this.subtitleOn; }

    public void setSubtitleEnabled(boolean value) { this.subtitleOn = value; }

    public boolean useSecondaryIndex() { return this.subtitleOn; }

    // Copies slots 0-3, or 4-7 when subtitles are on, into the four sizes.
    public void refreshSizes() {
        // With subtitleOn true, offset 4 copies slots 4, 5, 6 and 7 into sizes 0-3.
        int offset = this.subtitleOn ? 4 : 0;
        for (int index = 0; index < sizes.length; index++) {
            sizes[index] = slots[offset + index];
        }
    }

    /**
     * Returns the row's own array: a caller's writes change the row until the next refreshSizes
     * overwrites them.
     */
    public long[] getSizes() { return this.sizes; }

    public void refresh() {
        refreshSizes();
    }
} // AdapterController
