/*
 * Test helpers that start the app against StandInServer on a fresh storage folder, then read and
 * click list rows the way a user would. start is useFreshStorage followed by launch; launch alone
 * reuses the current folder, so a relaunch sees files from the previous run. The row helpers build
 * each row through the adapter's getView, so a view always reflects the current data. Every action
 * idles the main looper afterwards so posted UI work is done before assertions.
 */
package com.briverel.videosfromjworg;

import android.Manifest;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

// Starts the app as its host does: the stand-in serving stubs/catalogue, storage permission
// granted, files under a fresh folder in place of /sdcard, MainActivity launched.
public class TestApp {
    /**
     * Started on the first useFreshStorage and reused by later calls.
     */
    public static StandInServer server;
    public static File root;

    public static void useFreshStorage() throws Exception {
        if (server == null) {
            server = StandInServer.start(new File("stubs/catalogue"));
        }
        server.useAsProxy(); // again each test: Robolectric resets the default HostnameVerifier
        // Each call makes a new folder under target, so files from earlier tests are not seen.
        root = Files.createTempDirectory(new File("target").toPath(), "sdcard").toFile();
        Constants.sdcardRoot = root.getPath();
        Constants.downloadRootPath = root.getPath() + "/Download";
        Constants.downloadDirPath = root.getPath() + "/Download";
        // lastQuery is static and a settings file can set it (see SettingsFileTest), so it is
        // cleared for each run.
        Constants.lastQuery = "";
        // Runs after the roots are assigned. The tests then expect videosDirPath, utf8DirPath and
        // initInputPath to lie under the new folder.
        Constants.resetFilePaths();
    }

    public static MainActivity launch() throws Exception {
        // The permission is granted before the activity is built, so MainActivity finds it already
        // granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return controller.setup().get();
    }

    public static MainActivity start() throws Exception {
        useFreshStorage();
        return launch();
    }

    // The title of each row of a list, as drawn.
    public static List<String> titles(AbsListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row must contain a text1 TextView. The header row shows an empty title.
            titles.add(((TextView) row(list, i).findViewById(R.id.text1)).getText().toString());
        }
        return titles;
    }

    public static View row(AbsListView list, int position) {
        // A null convertView makes the adapter build a new view each time.
        return list.getAdapter().getView(position, null, list);
    }

    // Taps the row showing this title, as a user does.
    public static void tap(AbsListView list, String title) {
        List<String> titles = titles(list);
        // When two rows share a title, indexOf picks the first.
        int position = titles.indexOf(title);
        if (position < 0) {
            throw new AssertionError(title + " not in " + titles);
        }
        row(list, position).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    // Runs the main looper until the condition holds, as background tasks finish.
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once. At most 200 rounds of 25 ms run, about five seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    // Picks an item of the action bar's menu.
    public static void menu(android.app.Activity activity, int id) {
        // The options menu must already exist, which setup() in launch provides.
        android.view.Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
        activity.onOptionsItemSelected(menu.findItem(id));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    // Presses a button of the confirm dialog on screen.
    public static void pressDialogButton(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Fails with a NullPointerException if no dialog is open or it lacks a view with this id.
        dialog.findViewById(id).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    public static long count(String sql) {
        // Returns column 0 of the first row as a long, which suits the single-value COUNT queries
        // the tests pass.
        Cursor cursor = AppGlobals.videoDatabase.getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        long n = cursor.getLong(0);
        cursor.close();
        return n;
    }
}
