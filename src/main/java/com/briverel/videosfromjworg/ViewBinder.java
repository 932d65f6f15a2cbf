/*
 * Binds one list row to its views. bindView points the shared row holder at the current group and
 * calls prepareState to rebuild the panel array and load the row's paths. It then attaches each
 * holder view and type to its panel, lets ItemViewState.bindItem fill the panels, pushes every
 * panel to its view, sets the progress bar and row height, and logs the call. prepareState
 * replaces the panel array, so views must be attached after it. The subtitle methods redo only the
 * subtitle button of visible rows, resetState restores the global defaults, and filterValidId
 * decides which ids are accepted.
 */
package com.briverel.videosfromjworg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class ViewBinder {

    /**
     * Returns the path unchanged when it is accepted, and an empty string otherwise. A path is
     * accepted when keepFirstChars(path, 10) equals the fixed ten-character prefix, or when it
     * starts with "pk_" and contains one of _000_ to _004_ or _009_; for example, "pk_a_003_b" is
     * returned and "pk_a_005_b" gives "".
     */
    public static String filterValidId(String path) {
        String result = "";
        String prefix = "";
        prefix = StringUtil.keepFirstChars(path, 10);
        if (prefix.equals("502013341_")) {
            result = path;
        }
        prefix = StringUtil.keepFirstChars(path, 3);
        if (prefix.equals("pk_")) {
            boolean valid = (path.indexOf("pk_") >= 0);
            if (valid) {
                int index = path.indexOf("_000_");
                if (index < 0) {
                    index = path.indexOf("_001_");
                }
                if (index < 0) {
                    index = path.indexOf("_002_");
                }
                if (index < 0) {
                    index = path.indexOf("_003_");
                }
                if (index < 0) {
                    index = path.indexOf("_004_");
                }
                if (index < 0) {
                    index = path.indexOf("_009_");
                }
                valid = index >= 0;
            }
            if (valid) {
                result = path;
            }
        }
        return result;
    }

    /**
     * pendingArray is repointed to the items of the list from createViewList, so every later panel
     * write goes to that list's items.
     */
    public static void initPanels() {
        Globals.viewList = ItemViewBinder.createViewList(Globals.PANEL_COUNT);
        Globals.pendingArray = Globals.viewList.getItems();
    }

    /**
     * Globals.rowHolder and Globals.currentGroup must be set before this call; resetState clears
     * both to null.
     */
    public static void bindView(int pos, View list) {
        GroupRowHolder row = Globals.rowHolder;
        GroupInfo currentGroup = Globals.currentGroup;
        row.group = currentGroup;
        GroupInfo viewData = row.group;
        ProgressBar progressBar = row.progressBar;

        // The group keeps its view, holder, position and bar, so later handlers such as
        // setSubtitleState can reach the row's holder.
        viewData.setView(list);
        viewData.setViewHolder(row);
        viewData.setSelectedIndex(pos);
        viewData.setProgressBar(progressBar);
        // Must run before the setView calls below, because it rebuilds pendingArray through
        // initPanels, and any view attached earlier would sit on the replaced array.
        prepareState();
        Globals.pendingArray[Globals.ROW].setView(list);
        Globals.pendingArray[Globals.ICON].setView(row.iconView);
        Globals.pendingArray[Globals.TITLE].setView(row.titleView);
        Globals.pendingArray[Globals.INFO].setView(row.infoView);
        Globals.pendingArray[Globals.COUNT].setView(row.countView);
        Globals.pendingArray[Globals.COUNT_FRAME].setView(row.countFrame);
        Globals.pendingArray[Globals.SIZE_0].setView(row.size0View);
        Globals.pendingArray[Globals.SIZE_1].setView(row.size1View);
        Globals.pendingArray[Globals.SIZE_2].setView(row.size2View);
        Globals.pendingArray[Globals.SIZE_3].setView(row.size3View);
        Globals.pendingArray[Globals.PLAY_LOOP].setView(row.playLoopButton);
        Globals.pendingArray[Globals.SHUFFLE].setView(row.shuffleButton);
        Globals.pendingArray[Globals.SUBTITLE].setView(row.subtitleButton);
        Globals.pendingArray[Globals.PLAY].setView(row.playButton);
        Globals.pendingArray[Globals.FAVORITE].setView(row.favoriteButton);
        Globals.pendingArray[Globals.LANGUAGE].setView(row.languageButton);
        Globals.pendingArray[Globals.DOWNLOAD].setView(row.downloadButton);
        Globals.pendingArray[Globals.TRASH].setView(row.trashButton);
        Globals.pendingArray[Globals.PROGRESS].setView(row.progressBar);
        Globals.pendingArray[Globals.FOOTER].setView(row.footerView);

        // Each panel is tagged with the type constant that matches the view attached to it above.
        Globals.pendingArray[Globals.ROW].setItemId(Constants.rowType);
        Globals.pendingArray[Globals.ICON].setItemId(Constants.imageType);
        Globals.pendingArray[Globals.TITLE].setItemId(Constants.textType);
        Globals.pendingArray[Globals.INFO].setItemId(Constants.textType);
        Globals.pendingArray[Globals.COUNT].setItemId(Constants.textType);
        Globals.pendingArray[Globals.COUNT_FRAME].setItemId(Constants.imageType);
        Globals.pendingArray[Globals.SIZE_0].setItemId(Constants.textType);
        Globals.pendingArray[Globals.SIZE_1].setItemId(Constants.textType);
        Globals.pendingArray[Globals.SIZE_2].setItemId(Constants.textType);
        Globals.pendingArray[Globals.SIZE_3].setItemId(Constants.textType);
        Globals.pendingArray[Globals.PLAY_LOOP].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.SHUFFLE].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.SUBTITLE].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.PLAY].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.FAVORITE].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.LANGUAGE].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.DOWNLOAD].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.TRASH].setItemId(Constants.buttonType);
        Globals.pendingArray[Globals.PROGRESS].setItemId(Constants.progressType);
        Globals.pendingArray[Globals.FOOTER].setItemId(Constants.footerType);
        ItemViewState.bindItem(pos);
        // The bar's max is the size for the chosen resolution, so resolutionIndex must be 0..3
        // here. It is set first, so the progress is not clipped to the max of the row before.
        progressBar.setMax((int) Globals.sizes[Constants.resolutionIndex]);
        progressBar.setProgress(currentGroup.getPosition());
        currentGroup.setProgressBar(progressBar);
        // Every panel is pushed to its view in index order, only after bindItem has settled all of
        // them.
        int vectorCount = Globals.pendingArray.length;
        for (int i = 0; i < vectorCount; i++) {
            ItemViewBinder.bindViewItem(i, Globals.pendingArray);
        }
        // The first row that reports a positive height fixes AppState.groupRowHeight, and every
        // later row gets it as its minimum height; a height of 0, as before layout, leaves the
        // stored value at 0, so a later call tries again.
        int currentHeight = list.getHeight();
        if (AppState.groupRowHeight <= 0) {
            AppState.groupRowHeight = currentHeight;
        }
        TextLayoutUtils.setMinHeight(list, AppState.groupRowHeight);
        GroupBinder.bindAll();
        // Builds a log line from the last click timestamp and action; the performance entry is
        // written only for position 0.
        String logPrefix = AppGlobals.logPrefix;
        Timestamp timestamp = AppGlobals.clickLog;
        String tag = AppGlobals.lastAction;
        Timestamp now = new Timestamp();
        String message = "GroupViewData.getView('" + pos + "')";
        AppGlobals.pendingLog = now;
        AppGlobals.lastMessage = message;
        Globals.lastEvent = logPrefix + " GroupViewStatic2 1.67a[2015-12-15]";
        Globals.lastEvent = Globals.lastEvent + " " + Formatter.formatTimestamp(timestamp);
        Globals.lastEvent = Globals.lastEvent + " " + tag;
        Globals.lastEvent = Globals.lastEvent + " -";
        Globals.lastEvent = Globals.lastEvent + " " + message;
        Globals.lastEvent = Globals.lastEvent + " [GroupViewStatic2]";
        DebugLog.logEnd("GroupViewStatic2", "# 13540 ", Globals.lastEvent, timestamp, now);
        if (pos == 0) {
            DebugLog.logPerf("GroupViewStatic2", "# 13640 ", "", timestamp, now);
        }
    }

    /**
     * The search key is stored whether or not an activity exists; the chosen index is set and
     * playback starts only when mainActivity is set.
     */
    public static void openRow(int sequence, String commandText) {
        SelectionState.setSearchKey(commandText);
        if (!NullCheck.isNull(Globals.mainActivity)) {
            SelectionState.setChosenIndex(sequence);
            Globals.mainActivity.startPlayback();
        }
    }

    /**
     * Acts only when no file exists at the group title, which loadFromRow sets to the file path
     * for "V" rows. It stores the flag on the controller, rebuilds the panel array, and binds only
     * the subtitle panel to the row's button: green for on, blue for off, enabled and expanded.
     */
    public static void setSubtitleState(GroupInfo row, boolean on) {
        int id = Globals.SUBTITLE;
        GroupRowHolder viewHolder = row.getViewHolder();
        AdapterController controller = row.getActions();
        ImageButton imageButton = viewHolder.subtitleButton;
        String originalPath = row.getGroupTitle();
        if (!new FileWrapper(originalPath).exists()) {
            controller.isSubtitleOn();
            controller.setSubtitleOn(on);
            initPanels();
            Globals.pendingArray[id].setView(imageButton);
            if (on) {
                Globals.pendingArray[id].setImageName("subtitle_green_32");
            } else {
                Globals.pendingArray[id].setImageName("subtitle_blue_32");
            }
            Globals.pendingArray[id].setState(0);
            Globals.pendingArray[id].setEnabled(true);
            Globals.pendingArray[id].setExpanded(true);
            ItemViewBinder.bindViewItem(id, Globals.pendingArray);
        }
    }

    /**
     * Walks the rows the list currently shows; the child for a position sits at position minus the
     * first visible position, so with rows 10..14 visible the children 0..4 are read. Each row's
     * controller is refreshed first so its count is current, and only rows with a count above zero
     * are changed.
     */
    public static void updateVisibleSubtitles(boolean on) {
        int firstVisiblePosition = ViewRegistry.listViewC.getFirstVisiblePosition();
        int lastVisiblePosition = ViewRegistry.listViewC.getLastVisiblePosition();
        for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
            // child views are indexed from the first visible row
            GroupRowHolder viewHolder = (GroupRowHolder) ViewRegistry.listViewC.getChildAt(position - firstVisiblePosition).getTag();
            GroupInfo groupInfo = viewHolder.group;
            groupInfo.refreshActions();
            AdapterController controller = groupInfo.getActions();
            controller.refreshSizes();
            int count = controller.getCount();
            controller.isSubtitleOn();
            if (count > 0) {
                setSubtitleState(groupInfo, on);
            }
        }
    }

    /**
     * validId starts as "1", not empty, so with no search key bindItem's validId check leaves the
     * action buttons enabled. defaultLetter starts as "A", which shows the language button green.
     * rowHolder and currentGroup become null and must be set again before bindView.
     */
    public static void resetState() {
        AppState.bindCounter = 0;
        Globals.starMatch = "";
        Globals.defaultLetter = "A";
        Globals.validId = "1";
        Globals.playEnabled = false;
        Globals.playLoopEnabled = false;
        Globals.shuffleEnabled = false;
        Globals.subtitleEnabled = false;
        Globals.listModeFlag = false;
        Globals.languageEnabled = false;
        Globals.favoriteEnabled = false;
        Globals.videoModeFlag = false;
        Globals.downloadEnabled = false;
        Globals.trashEnabled = false;
        Globals.pageTitle = "";
        Globals.lastSelection = "";
        Globals.lastQuery = "";
        Globals.searchKey = "";
        Globals.searchPrefix = "";
        Globals.pageDescription = "";
        Globals.currentSelection = "";
        Globals.displayTitle = "";
        Globals.infoLabel = "";
        Globals.dateText = "";
        Globals.countLabel = "";
        Globals.size0Label = "";
        Globals.size1Label = "";
        Globals.size2Label = "";
        Globals.size3Label = "";
        Globals.selectedGroupKey = "";
        Globals.pageKey = "";
        Globals.pageCategory = "";
        Globals.imageName = "";
        Globals.pageTimestamp = 0L;
        Globals.sizes = new long[]{0L, 0L, 0L, 0L};
        Globals.fileExists = false;
        Globals.downloadReady = false;
        Globals.rowHolder = null;
        Globals.currentGroup = null;
    }

    /**
     * Loads the current group's controller, paths and search state into Globals ahead of bindItem;
     * isLoading follows the offline mode flag and decides whether bindItem greys the buttons
     * further down the list.
     */
    public static void prepareState() {
        GroupInfo group = Globals.currentGroup;
        Globals.currentItem = group.getActions();
        initPanels();
        Globals.isLoading = Constants.isOfflineMode;
        Globals.fileName = "";
        Globals.filePath = "";
        ItemViewState.loadFromRow(group);
        Globals.lastSelection = Constants.lastSelection;
        Globals.lastQuery = Constants.lastQuery;
        Globals.searchKey = "";
        Globals.searchPrefix = StringUtil.keepFirstChars(Globals.searchKey, 3);
        Globals.searchKey = "kx";
        Globals.searchPrefix = StringUtil.keepFirstChars(Globals.searchKey, 3);
        Globals.searchKey = "kxuser";
        Globals.searchPrefix = StringUtil.keepFirstChars(Globals.searchKey, 3);
        // Only these final values of searchKey and searchPrefix stay; searchPrefix holds the key's
        // first three characters as keepFirstChars returns them.
        Globals.searchKey = SelectionState.getSearchKey();
        Globals.currentSelection = SelectionState.getCurrentSelection();
        Globals.searchPrefix = StringUtil.keepFirstChars(Globals.searchKey, 3);
        // A non-empty file name replaces defaultLetter with the file name when filterValidId
        // accepts it, or with "" when it does not; an empty file name keeps the old value.
        if (!Globals.fileName.equals("")) {
            Globals.defaultLetter = filterValidId(Globals.fileName);
        }
    }
}
