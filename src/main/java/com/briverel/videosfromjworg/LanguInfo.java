/*
 * Holds the data for one row of the language list: a name, counters and state numbers, and either
 * one DownloadController entry or an array of them. It also keeps references to the row's view
 * holder, view and progress bar once the adapter or binder sets them. The action handlers read the
 * holder through getRow and write the state numbers; for example, LanguActions sets rank 2 on a
 * confirmed language change. Position stays -1 until setPosition is called.
 */
package com.briverel.videosfromjworg;

import android.view.View;
import android.widget.ProgressBar;

public class LanguInfo {
    private final String version;
    private final String typeName;
    private int level;
    private int mode;
    private String name;
    private String subtitle;
    private int count;
    private int rank;
    private int index;
    private ProgressBar progressBar;
    private View view;
    private LanguViewHolder row;
    private int position;
    private DownloadController entry;
    private int flags;
    private DownloadController[] items;

    /**
     * Builds an entry row. Rank and index come from the caller, items stay null and position
     * starts at -1.
     */
    public LanguInfo(String name, int rank, int index, DownloadController entry) {
        this.version = "1.11a[2015-09-27]";
        this.typeName = "LanguInfo";
        this.level = 3;
        this.mode = 1;
        this.name = "";
        this.subtitle = "";
        this.count = 0;
        this.rank = 0;
        this.index = 0;
        this.progressBar = null;
        this.view = null;
        this.row = null;
        this.position = -1;
        this.entry = null;
        this.flags = 0;
        this.items = null;
        this.level = 3;
        this.mode = 1;
        this.name = name;
        this.subtitle = "";
        this.count = 0;
        this.rank = rank;
        this.index = index;
        this.position = -1;
        this.entry = entry;
        if (!NullCheck.isNull(this.entry)) {
        }
    }

    /**
     * Builds an items row. The entry stays null here, so getEntry returns null for such rows.
     */
    public LanguInfo(String name, DownloadController[] items) {
        this.version = "1.11a[2015-09-27]";
        this.typeName = "LanguInfo";
        this.level = 3;
        this.mode = 1;
        this.name = "";
        this.subtitle = "";
        this.count = 0;
        this.rank = 0;
        this.index = 0;
        this.progressBar = null;
        this.view = null;
        this.row = null;
        this.position = -1;
        this.entry = null;
        this.flags = 0;
        this.items = null;
        this.level = 3;
        this.mode = 1;
        this.name = name;
        this.subtitle = "";
        this.count = 0;
        this.position = -1;
        this.items = items;
        validateItems(this.items);
    }

    public static void validateItems(DownloadController[] items) {
        int length;
        if (!NullCheck.isNull(items)) {
            length = items.length;
            for (int index = 0; index < length; index += 1) {
            }
        }
    }

    /**
     * Returns -1 until setPosition is called. LanguActions passes this value on as the pending
     * selection index.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setRow(LanguViewHolder row) {
        this.row = row;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getCount() {
        return count;
    }

    public void setLevel(int value) {
        level = value;
    }

    /**
     * Returns null until setRow is called. The action handlers read the language button, trash
     * button and progress bar from this holder.
     */
    public LanguViewHolder getRow() {
        return row;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getMode() {
        return mode;
    }

    public void setRank(int value) {
        rank = value;
    }

    public int getRank() {
        return rank;
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the entry as given to the first constructor, or null for rows built from items.
     */
    public DownloadController getEntry() {
        if (!NullCheck.isNull(entry)) {
        }
        return entry;
    }

    /**
     * May return null, which selectLanguage handles by passing an empty code.
     */
    public DownloadController[] getItems() {
        validateItems(items);
        return items;
    }

    public void checkItems() {
        if (!NullCheck.isNull(items)) {
            validateItems(items);
        }
    }
}
