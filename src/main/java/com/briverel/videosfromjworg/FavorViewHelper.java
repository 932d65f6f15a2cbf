/*
 * Turns the favorite currently held in AppState into the ViewItem array for one list row, and sets
 * up the three controls of the main favorites view the same way. Each bind path builds a fresh
 * item array and wires its slots to the holder's widgets. It then lets FavorButtonStates set
 * states and flags, hands every slot to ItemViewBinder, and attaches click listeners last, since
 * those read the flags just set. All data moves through AppState fields, so callers must set the
 * holder and the FavorInfo there first.
 */
package com.briverel.videosfromjworg;

import android.view.View;

import java.util.List;

/**
 * Fills the view items of the favorite rows and of the main favorite view
 * and binds them to their views.
 */
public class FavorViewHelper {

    public static void loadMainRows() {
        AppState.favorSelectedGroup = ItemViewBinder.createViewList(AppState.positionMainMax);
        AppState.mainRows = AppState.favorSelectedGroup.getItems();
    }

    public static void onFavorListLoaded(List<FavorInfo> items) {
    }

    /**
     * Requires AppState.favorMainView and AppState.favorView to be set. position is stored on the
     * FavorInfo and also decides favorFlagK in setupFavorRows.
     */
    public static void bindFavorView(int position, View convertView) {
        FavorViewHolder holder = AppState.favorMainView;
        holder.item = AppState.favorView;
        FavorInfo info = holder.item;
        info.setView(convertView);
        info.setViewHolder(holder);
        info.setViewPosition(position);
        // Must come before favorRows is read below, because it replaces favorRows with a new array
        // and fills the favor* fields that setupFavorRows reads.
        captureFavorState();
        ViewItem[] items = AppState.favorRows;
        items[AppState.positionFavorRow].setText("row");
        items[AppState.positionFavoriteIcon].setText("favoriteicon1");
        items[AppState.positionText].setText("text1");
        items[AppState.positionCount].setText("count1");
        items[AppState.positionVideo].setText("videoimage1");
        items[AppState.positionDelete].setText("favoritedeletebutton1");
        items[AppState.positionFavorRow].setView(convertView);
        items[AppState.positionFavoriteIcon].setView(holder.thumbnail);
        items[AppState.positionText].setView(holder.titleText);
        items[AppState.positionCount].setView(holder.countText);
        items[AppState.positionVideo].setView(holder.videoImage);
        items[AppState.positionDelete].setView(holder.deleteButton);
        items[AppState.positionFavorRow].setItemId(Constants.viewTypeOne);
        items[AppState.positionFavoriteIcon].setItemId(Constants.viewTypeTwelve);
        items[AppState.positionText].setItemId(Constants.viewTypeEleven);
        items[AppState.positionCount].setItemId(Constants.viewTypeEleven);
        items[AppState.positionVideo].setItemId(Constants.viewTypeTwelve);
        items[AppState.positionDelete].setItemId(Constants.viewTypeThirteen);
        // Runs after the slots are wired and before the bind loop, so the states and images it
        // sets are the ones ItemViewBinder applies.
        FavorButtonStates.setupFavorRows(position);
        int numItems = items.length;
        for (int i = 0; i < numItems; i++) {
            ItemViewBinder.bindViewItem(i, items);
        }
        // The height of the first row is kept as the minimum height of all rows
        int gap = convertView.getHeight();
        // Only the first positive measurement is kept. If the first row is still unmeasured at 0,
        // the next call tries again; once a row reports 120, every later row gets 120 as its
        // minimum height.
        if (AppState.favorRowHeight <= 0) {
            AppState.favorRowHeight = gap;
        }
        TextLayoutUtils.setMinHeight(convertView, AppState.favorRowHeight);
        // Reads AppState.addEnabled as setupFavorRows left it, so a favorite whose count is above
        // zero gets no delete listener.
        ButtonListeners.applyMainListeners();
        String prefix = AppGlobals.lastPrefix;
        Timestamp stamp = AppGlobals.clickLog;
        String where = AppGlobals.lastAction;
        Timestamp stamp1 = new Timestamp();
        String context = "FavorViewData.getView('" + position + "')";
        AppGlobals.pendingLog = stamp1;
        AppGlobals.lastMessage = context;
        AppState.statusText = prefix + " FavorViewStatic2 1.67a[2015-12-15]";
        AppState.statusText += " " + Formatter.formatTimestamp(stamp);
        AppState.statusText += " " + where;
        AppState.statusText += " -";
        AppState.statusText += " " + context;
        AppState.statusText += " [FavorViewStatic2]";
        String opFormat = "# 13380 ";
        DebugLog.logEnd("FavorViewStatic2", opFormat, AppState.statusText, stamp, stamp1);
    }

    public static void loadFavorRows() {
        AppState.favorRowGroup = ItemViewBinder.createViewList(AppState.positionMax);
        AppState.favorRows = AppState.favorRowGroup.getItems();
    }

    public static void bindMainView() {
        FavorMainViewHolder holder = AppState.favorMainHolder;
        loadMainRows();
        ViewItem[] items = AppState.mainRows;
        // Bind views to XML controls
        items[AppState.positionMainAdd].setText("FMfavoriteAddButton1");
        items[AppState.positionMainText].setText("FMfavoriteAddText1");
        items[AppState.positionMainConfirm].setText("FMfavoriteConfirmButton1");
        items[AppState.positionMainAdd].setView(holder.favorButton);
        items[AppState.positionMainText].setView(holder.titleText);
        items[AppState.positionMainConfirm].setView(holder.confirmButton);
        // Bind view type IDs
        items[AppState.positionMainAdd].setItemId(Constants.viewTypeThirteen);
        items[AppState.positionMainText].setItemId(Constants.defaultViewId);
        items[AppState.positionMainConfirm].setItemId(Constants.viewTypeThirteen);
        items[AppState.positionMainAdd].setImageName("add_blue_32");
        items[AppState.positionMainConfirm].setImageName("ok_green_32");
        FavorButtonStates.setupMainButtons();
        int numItems = items.length;
        for (int i = 0; i < numItems; i++) {
            ItemViewBinder.bindViewItem(i, items);
        }
        // setupMainButtons has just set downloadEnabled and deleteEnabled to true, so on this path
        // both the add and the confirm listeners are attached.
        ButtonListeners.applyStartupListeners();
    }

    /**
     * Drops the row holder and the FavorInfo, so the next bindFavorView needs both set again.
     * favorRowHeight is kept.
     */
    public static void resetFavorState() {
        // Reset favor statics
        ViewCounters.maxTextGrowth = 0;
        AppState.addEnabled = false;
        AppState.favorLoaded = false;
        AppState.favorFlagK = false;
        AppState.favorFlagL = false;
        AppState.favorFlagM = false;
        AppState.favorNameText = "";
        AppState.favorCountText = "";
        AppState.favorDateTicks = -1;
        AppState.favorSequence = -1 ;
        AppState.favorMainView = null;
        AppState.favorView = null;
    }

    public static void captureFavorState() {
        FavorInfo infoState = AppState.favorView;
        FavorViewHelper.loadFavorRows();
        AppState.favorLoaded = Constants.isOfflineMode;
        // The id becomes the row's name text, and the favorite count goes into favorDateTicks. For
        // example, a count of 3 gives favorCountText through Formatter.toInt and a grey, disabled
        // delete button in setupFavorRows; a count of 0 leaves delete enabled.
        AppState.favorNameText = infoState.getFavorId();
        AppState.favorDateTicks = infoState.getFavorCount();
        AppState.favorSequence = infoState.getFavorSequence();
        String repos = "";

        AppState.favorCountValue = Formatter.toInt(AppState.favorDateTicks);
        repos = "" + AppState.favorCountValue;
        AppState.favorCountText = repos;
    }


}
