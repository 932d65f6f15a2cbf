/*
 * Loads the data for one language in three stages: language files, then video files, then category
 * files. Each stage runs only if the one before succeeded. If the loaded language differs from
 * Constants.lastQuery, the task then marks it as primary in the settings. The LanguInfo screen is
 * the shared state: loaders report through it, its count becomes the progress value, and
 * finishSync repaints its row. The raw AsyncTask callbacks forward to syncLanguageFiles,
 * updateProgress and finishSync.
 */
package com.briverel.videosfromjworg;

import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class LanguageSyncTask extends AsyncTask {

    /**
     * Static, so the tag last set by any instance, e.g. "FileDownloadLangu[xx]" for language code
     * xx, is seen by all instances.
     */
    private static String currentTag = "FileDownloadLangu";
    private final String buildVersion = "1.11a[2015-10-12]";
    private final String logTag = "FileDownloadLangu";
    private final String buildVersionAlt = "1.11a[2015-10-12]";
    private final String logTagAlt = "FileDownloadLangu";
    private String logTagLang = "FileDownloadLangu";

    String colorBlack = "#000000";
    String colorBlue = "#2196f3";
    String colorGreen = "#006B00";
    String colorRed = "#FC0303";
    String colorWhite = "#FFFFFF";

    String statusText = "";

    private MainActivity mainActivity = null;
    private LanguInfo screen = null;
    private ProgressBar progressBar = null;

    public LanguageSyncTask(LanguInfo screenIn) {
        screen = screenIn;
    }

    protected Void syncLanguageFiles(Void... args) {

        LanguInfo p = screen;
        new Timestamp();
        new Timestamp();
        new Timestamp();
        String pos = "";
        pos = pos + "";
        pos = pos + "";
        pos = pos + "";
        new Timestamp();
        Timestamp overallStamp = new Timestamp();
        LanguSetLoader sync = new LanguSetLoader();
        CategSetReader reader = new CategSetReader();
        VideoSetLoader vsync = new VideoSetLoader();

        p.checkItems();
        if (!NullCheck.isNull(p)) {
            progressBar = p.getProgressBar();
            sync.setViewSource(p);
            reader.setReadCallback(p);
            vsync.setLoadListener(p);
        }

        p.checkItems();
        LanguSet set = AppGlobals.languSet;
        String selection = "";
        selection = "Language = " + "'" + selection + "'";
        // The language defaults to Constants.lastQuery and is replaced by the screen entry's
        // language code when an entry exists.
        String lang = Constants.lastQuery;
        p.getIndex();
        DownloadController item = p.getEntry();
        if (!NullCheck.isNull(item)) {
            lang = item.getLanguageCode();
        }
        logTagLang = logTag + "[" + lang + "]";
        currentTag = logTagLang;

        Timestamp prevMethodStamp = new Timestamp();
        // The first step publishes 0 + 1 = 1.
        advanceProgress(logTagLang, "# 14600 ", selection, 0, 1, overallStamp, prevMethodStamp);

        sync.setProgressListener(this);
        sync.setProgressRange(1, 5);
        boolean success = sync.readLanguFiles(lang);
        // The next base is read back from the screen count, which updateProgress last set. If the
        // count is 4 here: # 14850 publishes 5 and total2 becomes 5; # 15050 publishes 6 and
        // total2 becomes 6; # 15450 publishes 7, and the video loader starts at offset 7 with 85.
        int offset = p.getCount();

        prevMethodStamp = new Timestamp();
        advanceProgress(logTagLang, "# 14850 ", selection, offset, 1, overallStamp, prevMethodStamp);

        int total2 = offset + 1;
        if (success) {

            prevMethodStamp = new Timestamp();
            advanceProgress(logTagLang, "# 15050 ", selection, total2, 1, overallStamp, prevMethodStamp);

            total2 = total2 + 1;
            if (!NullCheck.isNull(set)) {
                if (!NullCheck.isNull(set.findItem(""))) {
                }
            }
            prevMethodStamp = new Timestamp();
            advanceProgress(logTagLang, "# 15450 ", selection, total2, 1, overallStamp, prevMethodStamp);

            vsync.setProgressListener(this);
            vsync.setProgressOffset(total2 + 1, 85);
            success = vsync.readVideoFiles(lang);
            offset = p.getCount();

            prevMethodStamp = new Timestamp();
            advanceProgress(logTagLang, "# 15780 ", selection, offset, 1, overallStamp, prevMethodStamp);

            total2 = offset + 1;
            if (success) {

                reader.setProgressListener(this);
                reader.setProgress(total2, 1);
                success = reader.readCategFiles(lang);
                offset = p.getCount();

                prevMethodStamp = new Timestamp();
                advanceProgress(logTagLang, "# 16160 ", selection, offset, 1, overallStamp, prevMethodStamp);

                total2 = offset + 1;
                if (success) {

                    prevMethodStamp = new Timestamp();
                    advanceProgress(logTagLang, "# 17100 ", selection, total2, 1, overallStamp, prevMethodStamp);

                    String languChk1 = lang;
                    String languInit = Constants.lastQuery;
                    // Settings change only when a different language was loaded.
                    // Constants.lastQuery itself is not updated here.
                    if (!languChk1.equals(Constants.lastQuery)) {

                        // Demote every stored primary language, then mark the selected one as primary
                        AppGlobals.setngController.saveSetting(languInit, 0, 2);
                        // Each pass demotes one row; the loop ends when findIdByPrimary returns a
                        // negative id.
                        while (true) {
                            int id = AppGlobals.setngController.findIdByPrimary(2);
                            if (id < 0) {
                                break;
                            }
                            AppGlobals.setngController.updatePrimaryById(id, 0);
                        }

                        AppGlobals.setngController.saveSetting(languChk1, 2, 2);

                    }

                }

            }

        }
        // Returns null, which onPostExecute casts to Void.
        return null;
    }

    public void setActivity(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Publishes a loader's step only when the screen currently has a progress bar.
     */
    public void reportProgress(String aMethod, int aStep) {

        progressBar = screen.getProgressBar();
        if (!NullCheck.isNull(progressBar)) {
            publishProgress(new Integer[]{aStep});
        }

    }

    /**
     * Publishes aBase + aIncrement as one progress value, e.g. base 5 with increment 1 publishes
     * 6. The other arguments do not change the value.
     */
    public void advanceProgress(String aMethod, String aPosition, String aMessage, int aBase,
                                int aIncrement, Timestamp aInit, Timestamp aStamp) {

        String msg = "";
        msg = msg + "";
        msg = msg + "";
        msg = msg + "";
        int step = aBase + aIncrement;
        publishProgress(new Integer[]{step});
        String text = "' text1 = '" + step + "'";

    }

    /**
     * Runs on the UI thread after the sync. It raises the screen's level from 6, set in
     * onPreExecute, to 7 and repaints its row, if there is one, through the Globals.viewItems
     * slots.
     */
    protected void finishSync(Void results) {

        super.onPostExecute(results);

        LanguInfo info = screen;
        int languageSlot = Globals.languageButtonIndex;
        int secondSlot = Globals.CODE_3;
        int trashSlot = Globals.trashButtonIndex;
        int progressSlot = Globals.progressIndex;

        if (!NullCheck.isNull(info)) {

            info.setLevel(7);
            int mode = info.getMode();
            LanguViewHolder row = info.getRow();
            if (!NullCheck.isNull(row)) {

                ImageButton languButton = row.languageButton;
                ImageButton trashButton = row.trashButton;
                ProgressBar progressBar = row.progressBar;

                LanguViewBinder.loadViewState();
                Globals.viewItems[languageSlot].setView(languButton);
                Globals.viewItems[trashSlot].setView(trashButton);
                Globals.viewItems[progressSlot].setView(progressBar);

                // Color 0 is fully transparent, so this clears the row's background color.
                row.layout.setBackgroundColor(0);
                // In mode 2 the language button turns green and disabled. In every mode the trash
                // button turns red and enabled, and the progress slot gets state 4.
                if (mode == 2) {
                    Globals.viewItems[languageSlot].setEnabled(false);
                    Globals.viewItems[languageSlot].setState(0);
                    Globals.viewItems[languageSlot].setImageName("language_green_32");
                    Globals.viewItems[languageSlot].setExpanded(true);
                    ItemViewBinder.bindViewItem(languageSlot, Globals.viewItems);
                }
                Globals.viewItems[trashSlot].setEnabled(true);
                Globals.viewItems[trashSlot].setState(0);
                Globals.viewItems[trashSlot].setImageName("trash_red_32");
                Globals.viewItems[trashSlot].setExpanded(true);
                ItemViewBinder.bindViewItem(trashSlot, Globals.viewItems);

                Globals.viewItems[progressSlot].setState(4);
                Globals.viewItems[progressSlot].setExpanded(true);
                ItemViewBinder.bindViewItem(progressSlot, Globals.viewItems);

                // Mode 2 also stores the row's position as the pending index and asks the activity
                // to reset and refresh, but only if setActivity was called.
                if (mode == 2) {
                    if (!NullCheck.isNull(mainActivity)) {
                        SelectionState.setPendingIndex(info.getPosition());
                        mainActivity.resetAndRefresh();
                    }
                }

            }
        }
    }

    /**
     * Stores the published step as the screen count, then shows that count on the bar. A screen
     * without a bar keeps the count only.
     */
    protected void updateProgress(Integer... progress) {

        super.onProgressUpdate(progress);

        int index = progress[0];
        screen.setCount(index);
        progressBar = screen.getProgressBar();
        if (!NullCheck.isNull(progressBar)) {
            int value = screen.getCount();
            progressBar.setProgress(value);
            progressBar.invalidate();
        }

    }

    /**
     * The arguments are not used, so execute may be called with none or with a Void array.
     */
    @Override
    protected Object doInBackground(Object[] args) {
        return syncLanguageFiles();
    }

    @Override
    protected void onPostExecute(Object result) {
        finishSync((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The screen holds level 6 while the sync runs; finishSync sets it to 7.
        screen.setLevel(6);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The cast holds because every publishProgress call in this class passes an Integer[].
        updateProgress((Integer[]) values);
    }

}
