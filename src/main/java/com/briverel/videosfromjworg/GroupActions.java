/*
 * Static click handlers for the buttons of a group row; each receives that row's GroupInfo. Most
 * handlers record the click in AppGlobals.clickLog and lastAction, set lastMessage and log the
 * start. They then act through Globals.mainActivity, SelectionState or the file system. A handler
 * that changes a button calls ViewBinder.initPanels, fills a Globals.pendingArray slot with the
 * view, icon name, state and flags, and applies it with ItemViewBinder.bindViewItem. A delete goes
 * through a ConfirmDialog that calls onDeleteCancelPressed2 or onDeleteConfirmPressed2 by name.
 */
package com.briverel.videosfromjworg;

import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GroupActions {
    private final String buildVersion = "1.67a[2015-12-15]";
    private final String logTag = "GroupActions";

    public static Timestamp eventLog = new Timestamp();
    /**
     * Label of the latest click, e.g. "playbutton1.onClick() GroupActions"; it is shared by all
     * handlers.
     */
    public static String lastMessage = "";

    public GroupActions() {
    }

    /**
     * Clears the search key, then asks the main activity to play in a loop. With no main activity
     * set, the click is only logged.
     */
    public static void onPlayLoopClick(GroupInfo anInterface) {

        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "playloopbutton1.onClick()";
        opLabel = "playloopbutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 10540 ", opLabel, startStamp);

        SelectionState.setSearchKey("");

        if (!NullCheck.isNull(Globals.mainActivity)) {
            Globals.mainActivity.playLooped();
        }

    }

    /**
     * Flips AppState.shuffleEnabled, which is the state the shuffle icon shows: green when true, blue
     * when false.
     */
    public static void onShuffleClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.SHUFFLE;
        ImageButton shuffleButton = anInterface1.getViewHolder().shuffleButton;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "shufflebutton1.onClick()";
        opLabel = "shufflebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 11230 ", opLabel, startStamp);

        AppState.shuffleEnabled = (!AppState.shuffleEnabled);
        // Handlers that repaint a button use the same order: initPanels, then view, icon, state 0,
        // enabled and expanded on the slot, then bindViewItem.
        ViewBinder.initPanels();
        Globals.pendingArray[action8].setView(shuffleButton);
        if (AppState.shuffleEnabled) {
            Globals.pendingArray[action8].setImageName("shuffle_green_32");
        } else {
            Globals.pendingArray[action8].setImageName("shuffle_blue_32");
        }
        Globals.pendingArray[action8].setState(0);
        Globals.pendingArray[action8].setEnabled(true);
        Globals.pendingArray[action8].setExpanded(true);
        ItemViewBinder.bindViewItem(action8, Globals.pendingArray);

    }

    /**
     * Flips the global subtitle flag and applies it to the visible subtitles before logging the
     * click. The button then shows the new state: green when on, blue when off.
     */
    public static void onSubtitleClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.SUBTITLE;
        AppState.subtitlesEnabled = (!AppState.subtitlesEnabled);
        ViewBinder.updateVisibleSubtitles(AppState.subtitlesEnabled);
        ImageButton subtitleButton = anInterface1.getViewHolder().subtitleButton;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "subtitlebutton1.onClick()";
        opLabel = "subtitlebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 12020 ", opLabel, startStamp);

        ViewBinder.initPanels();
        Globals.pendingArray[action8].setView(subtitleButton);
        if (AppState.subtitlesEnabled) {
            Globals.pendingArray[action8].setImageName("subtitle_green_32");
        } else {
            Globals.pendingArray[action8].setImageName("subtitle_blue_32");
        }
        Globals.pendingArray[action8].setState(0);
        Globals.pendingArray[action8].setEnabled(true);
        Globals.pendingArray[action8].setExpanded(true);
        ItemViewBinder.bindViewItem(action8, Globals.pendingArray);

    }

    /**
     * Plays the row's groupTitle as the video link after clearing the search key. Nothing plays
     * without a main activity.
     */
    public static void onPlayClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "playbutton1.onClick()";
        opLabel = "playbutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 12590 ", opLabel, startStamp);

        SelectionState.setSearchKey("");

        String link1 = anInterface1.getGroupTitle();
        if (!NullCheck.isNull(Globals.mainActivity)) {
            Globals.mainActivity.playSingleVideo(link1);
        }

    }

    /**
     * Code "F" clears the pending favorite, and any other code opens the favorite lists to
     * pick one. The icon is reset to blue only when Constants.sizeI is zero or less.
     */
    public static void onFavoriteClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.FAVORITE;
        ImageButton favoriteButton = anInterface1.getViewHolder().favoriteButton;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "favoritebutton1.onClick()";
        opLabel = "favoritebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 13320 ", opLabel, startStamp);

        // GroupInfo's constructor sets groupCode to "G", so only rows later set to "F" take the
        // clear branch. The group id becomes the search key in both branches.
        String code = anInterface1.getGroupCode();
        String value = anInterface1.getGroupId();
        SelectionState.setSearchKey(value);
        if (code.equals("F")) {
            SelectionState.clearPendingFavorite();
        } else {
            if (!NullCheck.isNull(Globals.mainActivity)) {
                Globals.mainActivity.showFavoritePicker();
            }
        }
        if (Constants.sizeI <= 0) {
            ViewBinder.initPanels();
            Globals.pendingArray[action8].setView(favoriteButton);
            Globals.pendingArray[action8].setImageName("favorite_blue_32");
            Globals.pendingArray[action8].setState(0);
            Globals.pendingArray[action8].setEnabled(true);
            Globals.pendingArray[action8].setExpanded(true);
            ItemViewBinder.bindViewItem(action8, Globals.pendingArray);
        }

    }

    /**
     * Opens the row at the GroupInfo's selectedIndex, which stays -1 until setSelectedIndex is
     * called, using the group id, then shows the language icon in blue.
     */
    public static void onLanguageClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.LANGUAGE;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "videolanguagebutton1.onClick()";
        opLabel = "videolanguagebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 14390 ", opLabel, startStamp);

        ImageButton languageButton = anInterface1.getViewHolder().languageButton;
        int pos1 = anInterface1.getSelectedIndex();
        String link1 = anInterface1.getGroupId();
        ViewBinder.openRow(pos1, link1);
        ViewBinder.initPanels();
        Globals.pendingArray[action8].setView(languageButton);
        Globals.pendingArray[action8].setImageName("language_blue_32");
        Globals.pendingArray[action8].setState(0);
        Globals.pendingArray[action8].setEnabled(true);
        Globals.pendingArray[action8].setExpanded(true);
        ItemViewBinder.bindViewItem(action8, Globals.pendingArray);

    }

    /**
     * Toggles the row's own subtitle flag on its AdapterController only when no file exists at the
     * groupTitle path; otherwise the click is only logged. It logs the same action label as
     * onSubtitleClick and is told apart by position "# 15350".
     */
    public static void onSubtitleToggle(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.SUBTITLE;
        GroupRowHolder holder = anInterface1.getViewHolder();
        AdapterController actions = anInterface1.getActions();
        ImageButton subtitleButton = holder.subtitleButton;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "subtitlebutton1.onClick()";
        opLabel = "subtitlebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 15350 ", opLabel, startStamp);

        String filePath = anInterface1.getGroupTitle();
        FileWrapper file = new FileWrapper(filePath);
        if (!file.exists()) {
            boolean enable1 = false;
            if (!actions.isSubtitleEnabled()) {
                enable1 = true;
            }
            actions.setSubtitleEnabled(enable1);
            ViewBinder.initPanels();
            Globals.pendingArray[action8].setView(subtitleButton);
            if (enable1) {
                Globals.pendingArray[action8].setImageName("subtitle_green_32");
            } else {
                Globals.pendingArray[action8].setImageName("subtitle_blue_32");
            }
            Globals.pendingArray[action8].setState(0);
            Globals.pendingArray[action8].setEnabled(true);
            Globals.pendingArray[action8].setExpanded(true);
            ItemViewBinder.bindViewItem(action8, Globals.pendingArray);
        }

    }

    /**
     * Copies the current page's key, link, title and target path into the Globals download
     * fields before the task starts. With no current page, the previous values stay.
     */
    public static void onDownloadClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int action8 = Globals.DOWNLOAD;
        int action9 = Globals.PROGRESS;
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "downloadbutton1.onClick()";
        opLabel = "downloadbutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 16200 ", opLabel, startStamp);

        GroupRowHolder holder = anInterface1.getViewHolder();
        ImageButton downloadButton = holder.downloadButton;
        ProgressBar progressBar = holder.progressBar;

        // The row's file info is read before the Globals download fields are filled.
        ItemViewState.readFileInfo(anInterface1.getActions());
        if (!NullCheck.isNull(Globals.currentPage)) {
            Globals.downloadKey = Globals.currentPage.getVideoLang();
            Globals.downloadLink = Globals.currentPage.buildResolvedUrl(
                    Globals.downloadKey, Constants.resolutionIndex);
            Globals.downloadTitle = Globals.currentPage.getVideoLang();
            Globals.downloadFilePath = Constants.videosDirPath + "/" + Globals.currentPage.getFileName();
        }
        anInterface1.getActions();

        // Mode 5 replaces the default mode 3 set by the GroupInfo constructor.
        anInterface1.setDisplayMode(5);
        ViewBinder.initPanels();
        Globals.pendingArray[action8].setView(downloadButton);
        // Both the download button and its progress bar go into pending slots. The button turns
        // yellow and the progress slot is reset to state 0 before the task starts.
        Globals.pendingArray[action9].setView(progressBar);
        Globals.pendingArray[action8].setImageName("download_yellow_32");
        Globals.pendingArray[action8].setState(0);
        Globals.pendingArray[action8].setEnabled(true);
        Globals.pendingArray[action8].setExpanded(true);
        ItemViewBinder.bindViewItem(action8, Globals.pendingArray);
        Globals.pendingArray[action9].setState(0);
        Globals.pendingArray[action9].setExpanded(true);
        ItemViewBinder.bindViewItem(action9, Globals.pendingArray);

        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queuing on
        // AsyncTask's default serial executor. The task receives the same GroupInfo.
        FileDownloadTask task = new FileDownloadTask(anInterface1);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    }

    /**
     * Shows the trash icon in yellow while the confirm dialog is open. No file is touched until
     * the confirm callback runs.
     */
    public static void onTrashClick(GroupInfo anInterface) {

        GroupInfo anInterface1 = anInterface;
        int or2 = Globals.TRASH;
        ImageButton trashButton = anInterface1.getViewHolder().trashButton;
        ViewBinder.initPanels();
        Globals.pendingArray[or2].setView(trashButton);
        Globals.pendingArray[or2].setImageName("trash_yellow_32");
        Globals.pendingArray[or2].setState(0);
        Globals.pendingArray[or2].setExpanded(true);
        ItemViewBinder.bindViewItem(or2, Globals.pendingArray);

        // The dialog calls the static cancel/confirm methods of this class by name
        Globals.itemActions = null;
        // Globals.lastTitle is reused to pass this class's name to the dialog, which overwrites
        // whatever it held before.
        Globals.lastTitle = GroupActions.class.getName();
        ConfirmDialog task = new ConfirmDialog(Globals.mainActivity);
        task.setTarget(Globals.itemActions);
        task.setTargetClassName(Globals.lastTitle);
        String omitMethod = null;
        omitMethod = "onDeleteCancelPressed2";
        task.setCancelMethodName(omitMethod);
        omitMethod = "onDeleteConfirmPressed2";
        task.setConfirmMethodName(omitMethod);
        task.setIconSize(100);
        String color1 = null;
        omitMethod = "undo";
        color1 = "blue";
        task.setFirstIconNames(omitMethod, color1);
        omitMethod = "trash";
        color1 = "red";
        task.setSecondIconNames(omitMethod, color1);
        // Both callbacks cast param0 to GroupInfo, so the argument set here must be one.
        task.setArgument(anInterface1);
        task.show();

    }

    /**
     * Puts the trash icon back to red after a cancelled delete. If param0 is not a GroupInfo, the
     * cast throws ClassCastException.
     */
    public static void onDeleteCancelPressed2(Object param0) {

        int anAction = Globals.TRASH;
        ImageButton trashButton = null;
        GroupInfo anInterface1 = (GroupInfo) param0;
        trashButton = anInterface1.getViewHolder().trashButton;
        ViewBinder.initPanels();
        Globals.pendingArray[anAction].setView(trashButton);
        Globals.pendingArray[anAction].setImageName("trash_red_32");
        Globals.pendingArray[anAction].setState(0);
        Globals.pendingArray[anAction].setExpanded(true);
        ItemViewBinder.bindViewItem(anAction, Globals.pendingArray);

    }

    /**
     * Deletes the file named by groupTitle, then repaints the row: the title's subtitle turns red;
     * play, download and trash turn grey, blue and grey. Download is the only one of the three
     * left enabled.
     */
    public static void onDeleteConfirmPressed2(Object param0) {

        int action8 = Globals.TITLE;
        int action9 = Globals.PLAY;
        int action10 = Globals.DOWNLOAD;
        int action11 = Globals.TRASH;
        GroupInfo anInterface1 = (GroupInfo) param0;
        GroupRowHolder holder = anInterface1.getViewHolder();
        TextView titleView = holder.titleView;
        ImageButton playButton = holder.playButton;
        ImageButton downloadButton = holder.downloadButton;
        ImageButton trashButton = holder.trashButton;
        String filePath = anInterface1.getGroupTitle();
        Timestamp startStamp = new Timestamp();
        AppGlobals.clickLog = startStamp;
        String opLabel = "";
        AppGlobals.lastAction = "deletebutton1.onClick()";
        opLabel = "deletebutton1.onClick()" + " " + "GroupActions" + "";
        lastMessage = opLabel;
        DebugLog.logBegin("GroupActions", "# 18590 ", opLabel, startStamp);

        // The boolean from delete goes to FlagUtil.checkEnabled. The repaint below runs whether or
        // not the file was removed.
        FlagUtil.checkEnabled(new FileWrapper(filePath).delete());
        ViewBinder.initPanels();
        Globals.pendingArray[action8].setView(titleView);
        Globals.pendingArray[action9].setView(playButton);
        Globals.pendingArray[action10].setView(downloadButton);
        Globals.pendingArray[action11].setView(trashButton);
        Globals.pendingArray[action8].setSubtitle(Constants.colorRed);
        Globals.pendingArray[action8].setExpanded(true);
        ItemViewBinder.bindViewItem(action8, Globals.pendingArray);
        Globals.pendingArray[action9].setImageName("play_grey_32");
        Globals.pendingArray[action9].setState(0);
        Globals.pendingArray[action9].setEnabled(false);
        Globals.pendingArray[action9].setExpanded(true);
        ItemViewBinder.bindViewItem(action9, Globals.pendingArray);
        Globals.pendingArray[action10].setImageName("download_blue_32");
        Globals.pendingArray[action10].setState(0);
        Globals.pendingArray[action10].setEnabled(true);
        Globals.pendingArray[action10].setExpanded(true);
        GroupBinder.bindDownload(holder);
        ItemViewBinder.bindViewItem(action10, Globals.pendingArray);
        Globals.pendingArray[action11].setImageName("trash_grey_32");
        Globals.pendingArray[action11].setState(0);
        Globals.pendingArray[action11].setEnabled(false);
        Globals.pendingArray[action11].setExpanded(true);
        ItemViewBinder.bindViewItem(action11, Globals.pendingArray);

    }

}
