package com.briverel.videosfromjworg;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * FavorActions handles the actions on favorite rows: counting a visit, asking to delete
 * and the callbacks of the delete confirmation dialog.
 */
public class FavorActions {

    /**
     * Static, so it is shared by every favorite row.
     */
    public static Timestamp actionStopwatch = new Timestamp();
    public static String selectedFavorName = "";

    private final String versionTag = "1.01a[2016-03-26]";
    /**
     * name of running class.
     */
    private final String tagName = "FavorActions";

    /**
     * Adds a favorite list under the name typed in the holder's text field, unless that name is
     * empty or already a list, and shows the lists again.
     */
    public static void prepareFavorActions(FavorMainViewHolder favorMainViewHolder) {
        String name = favorMainViewHolder.titleText.getText().toString().trim();
        if (!name.equals("")) {
            FavorManager.addFavorIfMissing(name);
            AppState.mainActivity.showFavoritesScreen();
        }
    } // end prepareFavorActions()

    /**
     * Action: toggleFavor()
     * Raises the count and sequence of the favorite and refreshes its icon, count text
     * and delete button.
     */
    public static void toggleFavor(FavorInfo favorInfo) {

        // These positions index AppState.favorRows and must be in range for that array.
        int positionToggle = AppState.positionFavoriteIcon;
        int positionCount  = AppState.positionCount;
        int positionDelete = AppState.positionDelete;

        FavorViewHolder favorViewHolder = favorInfo.getViewHolder();
        ImageView toggleIcon = favorViewHolder.thumbnail;
        TextView  countText  = favorViewHolder.countText;
        ImageButton deleteButton = favorViewHolder.deleteButton;

        // Runs before AppState.favorRows is read below.
        FavorViewHelper.captureFavorState();
        // Make our favorRows array available for convenience many times below...
        ViewItem[] rows = AppState.favorRows;

        AppState.favorNameText = favorInfo.getFavorId();

        // The count is raised by one and written back, so a stored 4 becomes 5 and shows as "5".
        AppState.favorDateTicks = favorInfo.getFavorCount();
        AppState.favorDateTicks++;
        favorInfo.setFavorCount(AppState.favorDateTicks);
        AppState.favorCountText = AppState.favorDateTicks + ""; // show: number of times visited.
        // The sequence is raised the same way: 7 becomes 8.
        AppState.favorSequence  = favorInfo.getFavorSequence();
        AppState.favorSequence++;
        favorInfo.setFavorSequence(AppState.favorSequence);

        rows[positionToggle].setView(toggleIcon);
        rows[positionCount].setView( countText);
        rows[positionCount].setView( countText);
        rows[positionDelete].setView(deleteButton);

        rows[positionCount].setState(0);
        rows[positionCount].setCountText(AppState.favorCountText);

        rows[positionToggle].setImageName("favorite_grey_32");

        // The delete button starts out enabled and red, and may be switched to disabled and grey
        // just below.
        rows[positionDelete].setState(0);
        rows[positionDelete].setEnabled(true);
        AppState.addEnabled = true;

        rows[positionDelete].setImageName("favorite_delete_red_32");

        // once the count is above zero, the delete button is disabled and greyed
        if (AppState.favorDateTicks > 0) {
            rows[positionDelete].setEnabled(false);
            AppState.addEnabled = false;
            rows[positionDelete].setImageName("favorite_delete_grey_32");
        }

        rows[positionDelete].setExpanded(true);

        // =============================================================================================================
        // Update fields that need it
        // =============================================================================================================
        ItemViewBinder.bindViewItem(positionToggle, rows);
        ItemViewBinder.bindViewItem(positionCount, rows);
        ItemViewBinder.bindViewItem(positionDelete, rows);

        SelectionState.confirmFavorite(AppState.favorNameText);

    } // END toggleFavor

    /**
     * Close the dialog.
     *
     * @param heroViewHolder The ViewHolder object
     */
    public static void dismissFavorDialog(FavorMainViewHolder heroViewHolder) {
        // The argument is not used; the dialog is closed through the main activity.
        AppState.mainActivity.closeFavorDialog();
    }

    // =============================================================================================================
    public static void requestDeleteFavor(FavorInfo favorInfo) {
        // Shows a yellow trash icon, then opens a confirmation whose answer arrives in one of the
        // two callbacks below.
        int positionDelete = AppState.positionDelete;

        FavorViewHolder favorViewHolder = favorInfo.getViewHolder();
        ImageButton deleteButton = favorViewHolder.deleteButton;

        FavorViewHelper.captureFavorState();

        // Make our favorRows array available for convenience many times below...
        ViewItem[] rows = AppState.favorRows;

        rows[positionDelete].setView(deleteButton);
        rows[positionDelete].setState(0);
        rows[positionDelete].setImageName("trash_yellow_32");
        rows[positionDelete].setExpanded(true);

        ItemViewBinder.bindViewItem(positionDelete, rows);

        // No target view is passed; the dialog finds its callbacks through the class name given
        // here.
        AppState.favorCurrentView = null;
        AppState.favorCurrentTag = FavorActions.class.getName();

        // The dialog calls back the methods named below on this class.
        ConfirmDialog confirmDialog = new ConfirmDialog(AppState.mainActivity);
        confirmDialog.setTarget(AppState.favorCurrentView);
        confirmDialog.setTargetClassName(AppState.favorCurrentTag);
        // The methods are found by name, so renaming onDeleteCancelPressed3 or
        // onDeleteConfirmPressed3 breaks the dialog without a compile error.
        confirmDialog.setCancelMethodName("onDeleteCancelPressed3");
        confirmDialog.setConfirmMethodName("onDeleteConfirmPressed3");
        confirmDialog.setIconSize(100);
        confirmDialog.setFirstIconNames("undo", "blue"); // cancel delete
        confirmDialog.setSecondIconNames("trash", "red");
        // This object comes back as the Object argument of both callbacks.
        confirmDialog.setArgument(favorInfo);
        confirmDialog.show();

    } // public static void requestDeleteFavor()

    /**
     * The argument must be the FavorInfo given to setArgument, or the cast throws. Puts the red
     * trash icon back.
     */
    public static void onDeleteCancelPressed3(Object fragment) {
        int positionDelete = AppState.positionDelete;
        FavorInfo favorInfo = (FavorInfo) fragment;

        FavorViewHolder favorViewHolder = favorInfo.getViewHolder();
        favorViewHolder.recycle();
        ImageButton deleteButton = favorViewHolder.deleteButton;

        FavorViewHelper.captureFavorState();

        // Make our favorRows array available for convenience many times below...
        ViewItem[] rows = AppState.favorRows;

        rows[positionDelete].setView(deleteButton);
        rows[positionDelete].setState(0);
        rows[positionDelete].setImageName("trash_red_32");
        rows[positionDelete].setExpanded(true);

        ItemViewBinder.bindViewItem(positionDelete, rows);

    } // END public static void onDeleteCancelPressed3(Object fragment) {


    /**
     * Removes the favorite by its id through FavorManager, then takes the row out of the user
     * session.
     */
    public static void onDeleteConfirmPressed3(Object fragment) {
        FavorInfo favorInfo = (FavorInfo) fragment;

        String crtFanam = favorInfo.getFavorId();

        AppGlobals.clickLog = new Timestamp();
        // Global value used by the "Last Action" function.
        AppGlobals.lastAction = "favoritedeletebutton1.onClick()"; // this is global for "Last Action" function
        AppState.statusText = AppGlobals.lastAction + " FavorActions";

        DebugLog.logBegin("FavorActions", "# 13800 ", AppState.statusText, AppGlobals.clickLog);
        FavorManager.removeFavor(crtFanam);

        // Sync rows.
        AppGlobals.favorAdapter.remove(favorInfo);

    } // END onDeleteConfirmPressed3()
} // END FavorActions()
