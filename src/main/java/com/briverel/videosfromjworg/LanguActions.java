/*
 * Runs the language list's row actions: it opens confirmation dialogs for switching to or deleting
 * a language, and it does the work once the user confirms. Each show method gives a ConfirmDialog
 * this class's name, the names of the cancel and confirm handlers, and the row's LanguInfo as the
 * argument; that LanguInfo comes back as the handler's target. The confirm handlers read row
 * indexes from Globals and update the shared Globals.viewItems entries. They rebind those entries
 * through ItemViewBinder, then act on files, the AppGlobals controllers or the main activity.
 */
package com.briverel.videosfromjworg;

import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class LanguActions {
    public static Timestamp log = new Timestamp();
    public static String tag = "";
    private final String version;
    private final String label;

    public LanguActions() {
        this.version = "1.67a[2015-12-15]";
        this.label = "LanguActions";
    }

    /**
     * The handlers named here are static methods of this class, so the dialog gets a null target
     * and only the class name and method names.
     */
    public static void showLanguageDialog(LanguInfo info) {
        Globals.dialogTarget = null;
        Globals.dialogTargetClass = LanguActions.class.getName();
        ConfirmDialog dialog = new ConfirmDialog(Globals.mainActivity);
        dialog.setTarget(Globals.dialogTarget);
        dialog.setTargetClassName(Globals.dialogTargetClass);
        dialog.setCancelMethodName("onLanguageCancelPressed2");
        dialog.setConfirmMethodName("onLanguageConfirmPressed2");
        dialog.setIconSize(100);
        dialog.setFirstIconNames("undo", "blue");
        dialog.setSecondIconNames("language", "blue");
        dialog.setArgument(info);
        dialog.show();
    }

    /**
     * The language code is the title of the record at languageIndex in the row's items. If the
     * items or that record are null, an empty code is passed to the main activity. The items are
     * also stored in Globals.selectedRecords as a side effect.
     */
    public static void selectLanguage(LanguInfo info, int languageIndex) {
        DownloadController record;
        String code = "";
        Globals.selectedRecords = info.getItems();
        DownloadController[] records = Globals.selectedRecords;
        LanguInfo.validateItems(records);
        if (!NullCheck.isNull(records)) {
            record = records[languageIndex];
            if (!NullCheck.isNull(record)) {
                code = record.getTitle();
            }
        }
        Globals.mainActivity.selectLanguage(code);
    }

    /**
     * Follows the same dialog setup as showLanguageDialog, but with a red trash icon and the
     * delete handlers.
     */
    public static void showDeleteDialog(LanguInfo info) {
        Globals.dialogTarget = null;
        Globals.dialogTargetClass = LanguActions.class.getName();
        ConfirmDialog dialog = new ConfirmDialog(Globals.mainActivity);
        dialog.setTarget(Globals.dialogTarget);
        dialog.setTargetClassName(Globals.dialogTargetClass);
        dialog.setCancelMethodName("onDeleteCancelPressed2");
        dialog.setConfirmMethodName("onDeleteConfirmPressed2");
        dialog.setIconSize(100);
        dialog.setFirstIconNames("undo", "blue");
        dialog.setSecondIconNames("trash", "red");
        dialog.setArgument(info);
        dialog.show();
    }

    /**
     * On cancel no view or data changes.
     */
    public static void onDeleteCancelPressed2(Object target) {
    }

    /**
     * Target is the LanguInfo passed to setArgument, and its row must already be set. The trash
     * button turns yellow and disabled while the deletion runs, then grey and still disabled when
     * it ends.
     */
    public static void onDeleteConfirmPressed2(Object target) {
        int deleteRowIndex = Globals.deleteRowIndex;
        int statusIndex = Globals.statusIndex;
        LanguInfo languInfo = (LanguInfo) target;
        LanguViewHolder languViewHolder = languInfo.getRow();
        ImageButton imageButton1 = languViewHolder.trashButton;
        AppGlobals.clickLog = new Timestamp();
        AppGlobals.lastAction = "Begin deletebutton1.onClick()";
        Globals.logMessage = AppGlobals.lastAction + " LanguActions";
        DebugLog.logBegin("LanguActions", "# 17010 ", Globals.logMessage, AppGlobals.clickLog);
        // Runs before the Globals.viewItems entries at the row indexes are written and rebound.
        LanguViewBinder.loadViewState();
        Globals.viewItems[deleteRowIndex].setView(imageButton1);
        Globals.viewItems[deleteRowIndex].setImageName("trash_yellow_32");
        Globals.viewItems[deleteRowIndex].setEnabled(false);
        Globals.viewItems[deleteRowIndex].setExpanded(true);
        ItemViewBinder.bindViewItem(deleteRowIndex, Globals.viewItems);
        DownloadController entry = languInfo.getEntry();
        String deviceDatabaseName = entry.getName();
        String initial = "";
        // The name gives an initial and a subpath, for example "eng" gives initial "e" and subpath
        // "e/eng/eng". An empty name gives initial "" and subpath "//".
        int length = deviceDatabaseName.length();
        if (0 < length) {
            initial = deviceDatabaseName.substring(0, 1);
        }
        String subpath = initial + "/" + deviceDatabaseName + "/" + deviceDatabaseName;
        AppGlobals.clickLog = new Timestamp();
        AppGlobals.lastAction = "Begin deletebutton1.onClick()";
        // Files are looked up under the data root's utf8 folder, for example
        // <root>/utf8/e/eng/eng-categ.inp.
        String languDatabasePath = Constants.dataRootPath + "/utf8";
        String filename = subpath + "-categ.inp";
        String larguDatabasePath = languDatabasePath + "/" + filename;
        // Each input file (categ, langu, video) is deleted before its matching rows are removed
        // through its controller. None of these delete results are checked.
        new FileWrapper(larguDatabasePath).delete();
        AppGlobals.categController.deleteByLang(deviceDatabaseName);
        filename = subpath + "-langu.inp";
        larguDatabasePath = languDatabasePath + "/" + filename;
        new FileWrapper(larguDatabasePath).delete();
        AppGlobals.languController.deleteLanguage(deviceDatabaseName);
        filename = subpath + "-video.inp";
        larguDatabasePath = languDatabasePath + "/" + filename;
        new FileWrapper(larguDatabasePath).delete();
        AppGlobals.videoController.deleteVideos(deviceDatabaseName);
        // Deletes the language's folder path e/eng, then the initial's folder e. Only the last
        // delete result is passed on.
        filename = initial + "/" + deviceDatabaseName;
        larguDatabasePath = languDatabasePath + "/" + filename;
        new FileWrapper(larguDatabasePath).delete();
        larguDatabasePath = languDatabasePath + "/" + initial;
        FileWrapper fileWrapper = new FileWrapper(larguDatabasePath);
        boolean flag = fileWrapper.delete();
        FlagUtil.checkEnabled(flag);
        Globals.viewItems[deleteRowIndex].setImageName("trash_grey_32");
        Globals.viewItems[deleteRowIndex].setEnabled(false);
        Globals.viewItems[deleteRowIndex].setExpanded(true);
        ItemViewBinder.bindViewItem(deleteRowIndex, Globals.viewItems);
        // The status row is rebound along with the trash row.
        ItemViewBinder.bindViewItem(statusIndex, Globals.viewItems);
        int status = 0;
        // Status 0 is written for the language code, and then its setting is removed.
        AppGlobals.setngController.updateVideoByCode(deviceDatabaseName, status);
        AppGlobals.setngController.deleteSetting(deviceDatabaseName);
    }

    public static void onLanguageCancelPressed2(Object target) {
    }

    /**
     * Target is the LanguInfo from the dialog argument. The language button is disabled, turned
     * yellow and set to progress 0 before the choice is handled.
     */
    public static void onLanguageConfirmPressed2(Object target) {
        int languageIndex = Globals.languageRowIndex;
        int statusIndex = Globals.statusIndex;
        int progressIndex = Globals.progressIndex;
        LanguInfo languInfo01 = (LanguInfo) target;
        LanguViewHolder languViewHolder = languInfo01.getRow();
        ImageButton imageButton1 = languViewHolder.languageButton;
        int languageProgress = 0;
        ProgressBar progressBar = languViewHolder.progressBar;
        AppGlobals.clickLog = new Timestamp();
        AppGlobals.lastAction = "Begin languagebutton1.onClick()";
        Globals.logMessage = AppGlobals.lastAction + " LanguActions";
        DebugLog.logBegin("LanguActions", "# 13620 ", Globals.logMessage, AppGlobals.clickLog);
        LanguViewBinder.loadViewState();
        Globals.viewItems[languageIndex].setView(imageButton1);
        Globals.viewItems[progressIndex].setView(progressBar);
        Globals.viewItems[languageIndex].setEnabled(false);
        Globals.viewItems[languageIndex].setState(languageProgress);
        Globals.viewItems[languageIndex].setImageName("language_yellow_32");
        Globals.viewItems[languageIndex].setExpanded(true);
        ItemViewBinder.bindViewItem(languageIndex, Globals.viewItems);
        languInfo01.setRank(2);
        String deviceDatabaseName = languInfo01.getEntry().getName();
        // Choosing a language other than Constants.lastQuery starts a background sync and updates
        // counts for both the new and the previous language; choosing the current one only
        // reselects its row and refreshes.
        if (!deviceDatabaseName.equals(Constants.lastQuery)) {
            // Index, level and mode are set on the info before the sync task receives it.
            languInfo01.setIndex(2);
            languInfo01.setLevel(5);
            languInfo01.setMode(2);
            Globals.viewItems[progressIndex].setState(languageProgress);
            Globals.viewItems[progressIndex].setExpanded(true);
            ItemViewBinder.bindViewItem(progressIndex, Globals.viewItems);
            LanguageSyncTask languProgressTask = new LanguageSyncTask(languInfo01);
            languProgressTask.setActivity(Globals.mainActivity);
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // waiting in the serial queue.
            languProgressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // The new language is saved with value 2 and the previous one with 0, both with 2 as
            // the third argument.
            AppGlobals.setngController.saveSetting(deviceDatabaseName, 2, 2);
            String lastQuery = Constants.lastQuery;
            AppGlobals.setngController.saveSetting(lastQuery, 0, 2);
        } else if (!NullCheck.isNull(Globals.mainActivity)) {
            // The row's position is stored as the pending index so the reset can restore the
            // selection. Position stays -1 if setPosition was never called.
            SelectionState.setPendingIndex(languInfo01.getPosition());
            Globals.mainActivity.resetAndRefresh();
        }
    }
}
