/*
 * Plays a list of video paths given in the starting intent as "videoarray", with "loop" and
 * "shuffle" flags, one after another in a VideoView. Playback state lives in static PlayerState
 * fields shared by the static helpers and the instance: onCreate fills them, startPlaylist picks
 * the first index, and playVideo sets the path and starts a PlaybackTask that polls the position
 * in the background. When a video completes, onCompletion asks nextVideoPath for the next path
 * through playNextVideo and finishes the activity when it gets "". The task also seeks to a
 * configured start offset once per video and jumps past the end once a configured end offset is
 * reached; pausing cancels the task and finishes the activity.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Random;


public class VideoPlayerActivity extends Activity implements
        MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback {

    private final String versionName = "1.05a[2015-11-29]";
    private final String logTag = "VideoPlayerActivity";
    private final String buildVersion = "1.05a[2015-11-29]";
    private final String buildTag = "VideoPlayerActivity";


    public VideoPlayerActivity() {
    }



    /**
     * cancel(true) interrupts the task's thread, so a pending 1 ms sleep ends in the logged
     * InterruptedException and the loop then sees isCancelled. PlayerState.activity is the
     * instance set by the latest onCreate.
     */
    public static void stopPlayback() {

        if (playbackTask != null) {
            playbackTask.cancel(true);
        }

        PlayerState.activity.finish();

    } // stopPlayback()

    /** @param path */
    public static void queueVideo(String path) {
        // Cleared so the new video seeks to the start offset once.
        PlayerState.beginSeekDone = false;
        PlayerState.activity.playVideo(path);

    } // queueVideo()


    public static void stopAndFinish() {
        stopPlayback();

    } // stopAndFinish()

    public static void playFirstVideo() {

        // Always restarts at index 0, even in shuffle mode.
        PlayerState.playIndex = 0;
        PlayerState.currentPath = PlayerState.pathList.get(PlayerState.playIndex);
        PlayerState.previousIndex = PlayerState.playIndex;
        queueVideo(PlayerState.currentPath);

    } // playFirstVideo()


    public static void startPlaylist() {
        // Reset to -1 so a non-positive setting leaves no begin seek: videoBeginOffset 5000 gives
        // beginOffset 5000 and one seek to 5000 ms per video, while 0 leaves -1.
        PlayerState.beginOffset = -1;
        PlayerState.endOffset = -1;

        int value;

        value = Constants.videoBeginOffset;
        PlayerState.beginOffsetSetting = value;
        PlayerState.endOffset = Constants.videoEndOffset;
        PlayerState.beginSeekDone = false;

        // beginOffset is the start offset in ms and is used only when Constants.videoBeginOffset is positive.
        // endOffset, from Constants.videoEndOffset, is the end offset; 0 or less means none.
        if (PlayerState.beginOffsetSetting > 0 && PlayerState.beginOffset < 0) {
            PlayerState.beginOffset = PlayerState.beginOffsetSetting;
        }

        // For three paths, pathCount and shuffleRange are 3 and maxIndex is 2.
        PlayerState.pathCount = PlayerState.pathList.size();
        PlayerState.maxIndex = PlayerState.pathCount - 1;
        PlayerState.shuffleRange = PlayerState.pathCount;
        PlayerState.playIndex = 0;

        // The first index is drawn from 0 to pathCount - 1; MainActivity launches only with at
        // least one path.
        if (PlayerState.shuffle) {
            PlayerState.randomIndex = PlayerState.random.nextInt(PlayerState.shuffleRange);
            PlayerState.playIndex = PlayerState.randomIndex;
        }

        PlayerState.currentPath = PlayerState.pathList.get(PlayerState.playIndex);
        // previousIndex keeps the index just played, so the next shuffle draw can avoid it.
        PlayerState.previousIndex = PlayerState.playIndex;
        queueVideo(PlayerState.currentPath);

    } // startPlaylist()


    public static void playNextVideo() {

        // playVideo ends by setting toastText to "END-- [i] path", so this toast names the video
        // that just finished.
        StringUtil.showToast(PlayerState.activity, PlayerState.toastText);

        String value = nextVideoPath();

        if (!value.equals("")) {

            PlayerState.currentPath = value;
            PlayerState.activity.playVideo(PlayerState.currentPath);
        }
        else {
            stopPlayback();
        }

    } // playNextVideo()



    /**
     * Picks the next index and returns its path, or "" to stop. Without loop the result is ""
     * whatever else happened, so playback ends after the first video. With loop and three paths in
     * order, index 2 steps to 3, exceeds maxIndex 2 and wraps to 0, returning path 0. With
     * shuffle, draws repeat until the index differs from previousIndex, unless there is only one
     * path.
     */
    public static String nextVideoPath() {
        PlayerState.hasNext = false;
        // playIndex is the current index. Stepping past maxIndex wraps to 0, e.g. 0, 1, 2, 0 for
        // three paths.
        PlayerState.playIndex++;

        if (PlayerState.loop) { PlayerState.hasNext = true; }

        if (PlayerState.shuffle) {
            // Pick a random index, avoiding the last one when there is a choice
            boolean retry = true;
            do {
                PlayerState.randomIndex = PlayerState.random.nextInt(PlayerState.shuffleRange);
                PlayerState.playIndex = PlayerState.randomIndex;
                PlayerState.hasNext = true;
                if (PlayerState.shuffleRange < 2) {
                    retry = false;
                }
                if (PlayerState.playIndex != PlayerState.previousIndex) {
                    retry = false;
                }
            } while (retry);
        }

        if (PlayerState.playIndex > PlayerState.maxIndex) {
            PlayerState.playIndex = 0;
            if (!PlayerState.loop) {
                PlayerState.hasNext = false;
            }
        }

        String value = "";
        if (PlayerState.hasNext) {
            value = PlayerState.pathList.get(PlayerState.playIndex);
        }
        if (!PlayerState.loop) {
            value = "";
        }
        // Updated even when "" is returned.
        PlayerState.previousIndex = PlayerState.playIndex;

        return value;

    } // nextVideoPath()


    /** @param path */
    public void playVideo(String path) {
        PlayerState.beginSeekDone = false;
        // Built from currentPath, not the argument, so callers set currentPath first; e.g. index 2
        // gives "[2] " followed by the path.
        PlayerState.currentLabel = "[" + PlayerState.playIndex + "] " +
                PlayerState.currentPath;
        PlayerState.toastText = "BEGIN " + PlayerState.currentLabel;

        {
            StringUtil.showToast(PlayerState.activity, PlayerState.toastText);
        }

        try {
            // Minimum size comes from the display metrics read in onCreate.
            PlayerState.videoView.setMinimumWidth(PlayerState.displayWidth);
            PlayerState.videoView.setMinimumHeight(PlayerState.displayHeight);
            PlayerState.videoView.setMediaController(PlayerState.mediaController);

            {
                PlayerState.videoView.setVideoPath(path);
            }

            // Each call starts a new task, once the one before it is cancelled, so stopPlayback
            // has only the one stored here left to cancel.
            if (playbackTask != null) {
                playbackTask.cancel(true);
            }
            playbackTask = new PlaybackTask();
            if (playbackTask != null) {
                playbackTask.execute();
            }
        }

        catch (IllegalArgumentException exception) {
            TraceLog.logException(logTag, "# 15430 ", exception);
        }

        catch (IllegalStateException exception) {
            TraceLog.logException(logTag, "# 15470 ", exception);
        }

        PlayerState.toastText = "END-- " + PlayerState.currentLabel;

    } // playVideo()


    @Override
    public void onCompletion(MediaPlayer mp) {
        playNextVideo();
    } // onCompletion()


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int lastI;
        // Stored so the static helpers reach the live instance.
        PlayerState.activity = this;

        PlayerState.displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(PlayerState.displayMetrics);
        lastI = PlayerState.displayMetrics.heightPixels;
        PlayerState.displayHeight = lastI;
        lastI = PlayerState.displayMetrics.widthPixels;
        PlayerState.displayWidth = lastI;

        this.setContentView(R.layout.videoplayer);
        Intent savedItem = this.getIntent();
        PlayerState.intent = savedItem;

        PlayerState.mediaController = new MediaController(this);
        PlayerState.videoView = (VideoView)this.findViewById(R.id.video_player_view);
        // Links each finished video to playNextVideo.
        PlayerState.videoView.setOnCompletionListener(this);

        PlayerState.random = new Random();

        {
            boolean defaultValue = false;
            // Missing extras read as false.
            PlayerState.loop = savedItem.getBooleanExtra("loop", defaultValue);
            PlayerState.shuffle = savedItem.getBooleanExtra("shuffle", defaultValue);
        }

        PlayerState.pathList = savedItem.getStringArrayListExtra("videoarray");

        // Playback starts at once from onCreate.
        startPlaylist();

    } // onCreate()



    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the playlist; coming back needs a new launch from MainActivity.
        stopAndFinish();

    } // onPause()


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    } // surfaceChanged()


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        playFirstVideo();

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    } // surfaceDestroyed()



    /**
     * Static so stopPlayback can cancel it; playVideo keeps at most one running by cancelling the
     * previous one first.
     */
    public static PlaybackTask playbackTask = null;

    /**
     * Polls the VideoView until the video reaches 100% or the task is cancelled, handling the
     * begin seek and the end offset; it returns nothing.
     */
    private class PlaybackTask extends AsyncTask<Void, Integer, Void> {

        private boolean running = true;
        int duration = -1;
        int seekTarget = -1;
        int currentPosition = 0;
        int seekedPosition = 0;
        int progressPercent = 0;
        int lastProgress = 0;


        @Override
        protected Void doInBackground(Void...params) {

            running = true;
            // VideoView reports -1 until the media is prepared. The prepared listener below, or
            // the reading after each 1 ms wait if the media was prepared before it was set, sets
            // the real value, ending the waits.
            PlaybackTask.this.duration = PlayerState.videoView.getDuration();

            PlayerState.videoView.start();
            MediaPlayer.OnInfoListener ilistener =
                new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            };

            PlayerState.videoView.setOnInfoListener(ilistener);

            {
                MediaPlayer.OnPreparedListener listener =
                        new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                PlaybackTask.this.duration = PlayerState.videoView.getDuration();
                            }
                        };

                PlayerState.videoView.setOnPreparedListener(listener);

            }

            // Poll the position until playback reaches its end or the task is cancelled
            do {
                // The 1 ms sleep happens only while the duration is unknown; once it is known the
                // loop polls with no pause.
                long timeoutMillis = 1L;
                if (this.duration < 0) {
                    try {
                        Thread.sleep(timeoutMillis);
                    } catch (InterruptedException exception) {
                        TraceLog.logException(logTag, "# 16630 ", exception);
                    }
                    this.duration = PlayerState.videoView.getDuration();
                }

                if (this.duration >= 0) {
                    currentPosition = PlayerState.videoView.getCurrentPosition();
                    PlaybackTask.this.progressPercent = 0;

                    // A zero duration skips the percentage, so progressPercent stays 0 and only
                    // cancellation ends the loop.
                    if (PlaybackTask.this.duration > 0) {
                        int lastI;

                        // Seek to the start position once
                        if (!PlayerState.beginSeekDone) {
                            // beginSeekDone is cleared again by queueVideo and playVideo, so each new
                            // video seeks once.
                            PlayerState.beginSeekDone = true;

                            if (PlayerState.beginOffset > 0) {
                                lastI = PlayerState.beginOffset;
                                PlayerState.videoView.seekTo(lastI);
                                lastI = PlayerState.videoView.getCurrentPosition();

                                this.seekedPosition = lastI;
                            }
                        }

                        // Percent rounded up: position 2500 of 10000 gives (250000 + 9999) / 10000
                        // = 25, and 9901 gives 100, which ends the loop. The product stays within
                        // int for positions up to 21474836 ms.
                        lastI = this.currentPosition * 100;
                        lastI = lastI + this.duration - 1;
                        this.progressPercent = lastI / this.duration;

                        // Past the end position: jump beyond the end of the video
                        if (PlayerState.endOffset > 0 &&
                                this.currentPosition >= PlayerState.endOffset) {
                            this.progressPercent = 100;

                            lastI = PlaybackTask.this.duration;

                            PlayerState.videoView.seekTo(lastI);
                            PlaybackTask.this.seekTarget = lastI + 2000;

                            PlayerState.videoView.seekTo(this.seekTarget);
                            lastI = PlayerState.videoView.getCurrentPosition();
                            this.seekedPosition = lastI;

                        }

                    }

                }

                if (this.progressPercent >= 100) {
                    this.running = false;
                }

                // cancel(true) from playVideo or stopPlayback ends the loop here.
                if (this.isCancelled()) {
                    this.running = false;
                }

            } while (this.running);

            return null;

        } // doInBackground()



        /** @param progress */
        @Override
        protected void onProgressUpdate(Integer...progress) {
            super.onProgressUpdate(progress);
            this.lastProgress = progress[0];

        } // onProgressUpdate()

    }
}
