/*
 * Holds per-row state for a group list row, which the GroupActions handlers read: group id, code
 * and title, a display mode, a selected index, the row's view holder and progress bar, and the
 * AdapterController that carries per-row flags. The fields are plain values with getters and
 * setters, and refreshActions forwards to the controller.
 */
package com.briverel.videosfromjworg;

import android.view.View;
import android.widget.ProgressBar;

public class GroupInfo {

    private final String buildVersion = "1.07a[2015-11-22]";
    private final String className = "GroupInfo";

    /**
     * 3 is the default mode; onDownloadClick switches it to 5.
     */
    private int displayMode = 3;
    private int position = 0;
    private int groupIndex = 0;
    /**
     * -1 means nothing is selected; onLanguageClick passes this value unchanged to
     * ViewBinder.openRow.
     */
    private int selectedIndex = -1;
    private ProgressBar progressBar = null;
    private View view = null;
    private GroupRowHolder viewHolder = null;
    private AdapterController actionsHelper = null;
    private String groupCode = "";
    private String groupId = "";
    /**
     * GroupActions uses this as the video link for play and as the file path for delete and the
     * subtitle check.
     */
    private String groupTitle = "";
    String label = "";

    /**
     * The position argument is stored in groupIndex, while position starts at 0 until setPosition
     * is called. groupCode starts as "G", which onFavoriteClick treats differently from "F".
     */
    public GroupInfo(String id, int position, AdapterController actions) {
        displayMode = 3;
        groupCode = "G";
        groupId = id;
        groupTitle = "";
        this.position = 0;
        groupIndex = position;
        actionsHelper = actions;
        selectedIndex = -1;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setPosition(int value) {
        position = value;
    }

    public void setView(View value) {
        view = value;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setViewHolder(GroupRowHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setGroupCode(String code) {
        groupCode = code;
    }

    public int getPosition() {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setGroupId(String value) {
        groupId = value;
    }

    public GroupRowHolder getViewHolder() {
        return viewHolder;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setGroupTitle(String text) {
        groupTitle = text;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public AdapterController getActions() {
        return actionsHelper;
    }

    /**
     * Needs the controller given to the constructor; if it was null, this throws
     * NullPointerException.
     */
    public void refreshActions() {
        actionsHelper.refresh();
    }

}
