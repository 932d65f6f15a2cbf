/*
 * Holds one favorite row's title, id, visit count and sequence, together with the view, view
 * holder and list position bound to it. FavorActions reaches the row's icon, count text and delete
 * button through the holder, and raises the count and sequence through the setters. setViewHolder
 * must therefore run before those actions.
 */
package com.briverel.videosfromjworg;

import android.view.View;

public class FavorInfo {
    private String favorTitle           = "";
    private String favorId              = "";
    private long   favorCount           = 0;
    private long   favorSequence        = 0;

    private View             view          = null;
    /**
     * Stays null until setViewHolder runs, and getViewHolder returns that null.
     */
    private FavorViewHolder viewHolder    = null;
    /**
     * -1 marks a row with no position assigned yet; the constructor also sets it to -1.
     */
    private int              viewPosition = -1;

    public FavorInfo(String favorTitle, String favorId, long favorCount, long favorSequence) {
        this.favorTitle    = favorTitle;
        this.favorId       = favorId;
        this.favorCount    = favorCount;
        this.favorSequence = favorSequence;
        this.viewPosition  = -1;
    } // END FavorInfo constructor

    private final String versionTag = "1.04a[2015-12-08]";
    private final String tagName = "FavorInfo";

    public String getFavorId() {
        return (this.favorId);
    } // getFavorId

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }

    public void setFavorCount(long favorCount) {
        this.favorCount = favorCount;
    } // setFavorCount

    public void setView(View view) {
        this.view = view;
    } // end setView

    public void setViewHolder(FavorViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public long getFavorCount() {
        return (this.favorCount);
    } // getFavorCount

    public void setFavorSequence(long favorSequence) {
        this.favorSequence = favorSequence;
    } // setFavorSequence

    public long getFavorSequence() {
        return (this.favorSequence);
    } // getFavorSequence

    public FavorViewHolder getViewHolder() {
        return (this.viewHolder);
    } // getViewHolder

} // CLASS FavorInfo
