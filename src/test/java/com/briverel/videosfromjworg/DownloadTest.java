/*
 * Runs downloads against the sample catalogue. One test downloads lesson 1 at resolution choice 1,
 * waits for the progress bar to go away, and compares the file's length with its stub source. It
 * then deletes the file through the confirmation dialog, cancelling once first. The other test
 * requests a file the server lacks. Row buttons are checked after each step because their enabled
 * states follow whether the file is present.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Download a video in the chosen resolution, then delete it.
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void downloadSavesTheVideoAndTrashDeletesItAfterConfirm() throws Exception {
        TestApp.useFreshStorage();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VideoResolution", "1").commit();
        TestApp.launch();
        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
        final View row = TestApp.row(ViewRegistry.listViewC, 1);
        // The resolution suffix in the file name, r360P, follows from resolution choice 1 set
        // above.
        File video = new File(Constants.videosDirPath + "/pk/pk_001/pk_E_001_r360P.mp4");

        row.findViewById(R.id.downloadbutton1).performClick();
        // The bar is already visible when the click returns.
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressbar1).getVisibility());
        // A progress bar that is gone is taken as the end of the download.
        TestApp.waitFor(() -> row.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
        // Equal lengths show that the whole stub file was written, not just part of it.
        assertEquals(new File("stubs/catalogue/files/media_video/a5/pk_E_001_r360P.mp4").length(), video.length());
        assertEquals(Color.parseColor(Constants.colorGreen), ((TextView) row.findViewById(R.id.text1)).getCurrentTextColor());
        assertTrue(row.findViewById(R.id.playbutton1).isEnabled());
        assertFalse(row.findViewById(R.id.downloadbutton1).isEnabled());
        assertTrue(row.findViewById(R.id.deletebutton1).isEnabled());
        // The length is saved before deletion for the final progress check.
        long size = video.length();

        row.findViewById(R.id.deletebutton1).performClick();
        // Cancel must leave the file in place; only the confirm button deletes it.
        TestApp.pressDialogButton(R.id.alert_cancel1);
        assertTrue(video.exists());
        row.findViewById(R.id.deletebutton1).performClick();
        TestApp.pressDialogButton(R.id.alert_confirm1);
        assertFalse(video.exists());
        assertEquals(Color.parseColor(Constants.colorRed), ((TextView) row.findViewById(R.id.text1)).getCurrentTextColor());
        assertTrue(row.findViewById(R.id.downloadbutton1).isEnabled());
        assertFalse(row.findViewById(R.id.deletebutton1).isEnabled());
        // Drawn again, the row's bar holds the bytes read, not a value clipped to a default max.
        assertEquals(size, ((ProgressBar) TestApp.row(ViewRegistry.listViewC, 1)
                .findViewById(R.id.progressbar1)).getProgress());
    }

    // Song 4 has no 720p file on the server: nothing is left on disk, and the row still offers the
    // download, not play.
    @Test
    public void videoMissingOnServerLeavesNoFile() throws Exception {
        TestApp.useFreshStorage();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VideoResolution", "3").commit();
        TestApp.launch();
        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Songs");
        // The row is found by its title, so the test does not depend on the song's position in the
        // list.
        final View row = TestApp.row(ViewRegistry.listViewC,
                TestApp.titles(ViewRegistry.listViewC).indexOf("Song: Helping at Home"));
        row.findViewById(R.id.downloadbutton1).performClick();
        TestApp.waitFor(() -> row.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
        // The lesson folder must exist for list() to return an array, and the check requires that
        // array to be empty.
        assertFalse(new File(Constants.videosDirPath + "/pk/pk_004").list().length > 0);
        assertFalse(row.findViewById(R.id.playbutton1).isEnabled());
        assertTrue(row.findViewById(R.id.downloadbutton1).isEnabled());
    }
}
