/*
 * Tests the play controls of the lesson list. Each test starts a fresh app, opens Children then
 * Lessons, and may place empty video files under the pk folder for the app to find. It then clicks
 * buttons inside rows that the list adapter builds and reads back the Intent the activity would
 * start. Row 0 is the header with the shuffle, play-loop and subtitle buttons, and the lessons
 * follow from row 1.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

// Play one video, play the list looped, shuffle, subtitles.
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private MainActivity activity;

    /**
     * Creates an empty file at Constants.videosDirPath/pk/<path> and makes its parent folders
     * first. Each test calls it after openLessons, once TestApp.start has pointed storage at a
     * fresh folder.
     */
    private File onDisk(String path) throws Exception {
        File f = new File(Constants.videosDirPath + "/pk/" + path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    private Intent started() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next activity start and not the same one again.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private void openLessons() throws Exception {
        activity = TestApp.start();
        TestApp.tap(ViewRegistry.listViewC, "Children");
        TestApp.tap(ViewRegistry.listViewC, "Lessons");
    }

    @Test
    public void playButtonAndRowTapPlayThatVideoOnce() throws Exception {
        openLessons();
        File lesson1 = onDisk("pk_001/pk_E_001_r240P.mp4");
        // Position 0 is the header, so position 1 is Lesson 1.
        View row = TestApp.row(ViewRegistry.listViewC, 1);
        row.findViewById(R.id.playbutton1).performClick();
        Intent intent = started();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(lesson1.getPath()), intent.getStringArrayListExtra("videoarray"));
        // The default here is true, so the assertion only passes if the app set loop to false
        // explicitly.
        assertFalse(intent.getBooleanExtra("loop", true));

        TestApp.tap(ViewRegistry.listViewC, "Lesson 1: Say Thank You");
        // This second call to started() sees the intent from the row tap, because the button's
        // intent was already taken.
        assertEquals(Arrays.asList(lesson1.getPath()), started().getStringArrayListExtra("videoarray"));
    }

    @Test
    public void shuffleThenPlayLoopSendsEveryDownloadedVideo() throws Exception {
        openLessons();
        File lesson1 = onDisk("pk_001/pk_E_001_r240P.mp4");
        File lesson5 = onDisk("pk_005/pk_E_005_r240P.mp4");
        View header = TestApp.row(ViewRegistry.listViewC, 0);
        ImageButton shuffle = (ImageButton) header.findViewById(R.id.shufflebutton1);
        shuffle.performClick();
        // The icon is checked through the resource id that Robolectric records for the drawable.
        assertEquals(R.drawable.shuffle_green_32, Shadows.shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        header.findViewById(R.id.playloopbutton1).performClick();
        Intent intent = started();
        // Lessons 2 to 4 have no file on disk, so only lessons 1 and 5 are sent, in list order.
        // Shuffle travels as a flag while the list itself stays in list order.
        assertEquals(Arrays.asList(lesson1.getPath(), lesson5.getPath()), intent.getStringArrayListExtra("videoarray"));
        assertTrue(intent.getBooleanExtra("loop", false));
        // The default is false, so this proves the flag was set.
        assertTrue(intent.getBooleanExtra("shuffle", false));
    }

    // Lesson 3 has a subtitled variant: with subtitles on, download fetches it and the row shows it.
    @Test
    public void subtitlesToggleMakesTheRowUseTheSubtitledVariant() throws Exception {
        openLessons();
        TestApp.row(ViewRegistry.listViewC, 0).findViewById(R.id.subtitlebutton1).performClick();
        final View row = TestApp.row(ViewRegistry.listViewC, 2);
        row.findViewById(R.id.downloadbutton1).performClick();
        // The progress bar is hidden once the download has finished. waitFor gives up after about
        // five seconds.
        TestApp.waitFor(() -> row.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
        File subtitled = new File(Constants.videosDirPath + "/pk/pk_003/pk_E_s-Sub_003_r240P.mp4");
        assertTrue(subtitled.exists());
        // The row is built again so that it shows the state after the download, not the view
        // captured before it.
        View again = TestApp.row(ViewRegistry.listViewC, 2);
        // The row holder's group title holds the path of the subtitled file.
        assertEquals(subtitled.getPath(), ((GroupRowHolder) again.getTag()).group.getGroupTitle());
        assertEquals("240p : 10 MB", ((TextView) again.findViewById(R.id.size3)).getText().toString());
    }
}
