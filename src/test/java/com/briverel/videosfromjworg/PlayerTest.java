/*
 * Drives VideoPlayerActivity directly with a hand-made Intent that carries the same extras the
 * list sends: videoarray, loop and shuffle. The tests check which path the shared
 * PlayerState.videoView was given. Calling onCompletion(null) stands for the end of a video.
 */
package com.briverel.videosfromjworg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The player plays its list, moves on at each completion, wraps when looping, finishes when not.
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static VideoPlayerActivity play(boolean loop, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("loop", loop);
        // Shuffle is off so the order of the list can be asserted.
        intent.putExtra("shuffle", false);
        intent.putStringArrayListExtra("videoarray", new ArrayList<String>(Arrays.asList(paths)));
        // Only create() runs, and the first path is already on the video view by then.
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).create().get();
    }

    private static String playing() {
        return Shadows.shadowOf(PlayerState.videoView).getVideoPath();
    }

    @Test
    public void loopedListPlaysEachInTurnAndWraps() {
        VideoPlayerActivity player = play(true, "/v/a.mp4", "/v/b.mp4");
        assertEquals("/v/a.mp4", playing());
        player.onCompletion(null);
        assertEquals("/v/b.mp4", playing());
        player.onCompletion(null);
        // After the last item the index wraps back to the first.
        assertEquals("/v/a.mp4", playing());
        assertFalse(player.isFinishing());
        // Stops the playback of the looped list, which has no end of its own.
        VideoPlayerActivity.stopPlayback();
    }

    @Test
    public void unloopedVideoFinishesAtItsEnd() {
        VideoPlayerActivity player = play(false, "/v/a.mp4");
        assertEquals("/v/a.mp4", playing());
        player.onCompletion(null);
        // With loop off, the end of the only video finishes the activity.
        assertTrue(player.isFinishing());
    }
}
