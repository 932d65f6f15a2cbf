package com.briverel.videosfromjworg;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide player state held in static fields. The stored activity stays reachable until it is
 * set back to null. Index, position and size fields start at -1 and counters start at 0, so
 * readers must tell -1 apart from a real zero.
 */
public class PlayerState {
    public static VideoPlayerActivity activity = null;
    public static Intent intent;
    public static VideoView videoView;
    public static DisplayMetrics displayMetrics;
    public static MediaController mediaController;
    /**
     * One shared generator for the whole process.
     */
    public static Random random = new Random();
    public static int currentIndex = -1;
    public static int lastIndex = -1;
    public static ArrayList<String> pathList = new ArrayList<String>();
    public static boolean playing = false;
    public static boolean paused = false;
    public static int savedPosition = -1;
    public static int savedDuration = -1;
    public static boolean fullscreen = false;
    public static boolean locked = false;
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int retryCount = 0;
    public static int seekPosition = -1;
    public static int lastPosition = -1;
    public static int videoWidth = -1;
    public static int videoHeight = -1;
    public static int volume = -1;
    public static int errorCount = 0;
    public static String currentTitle = "";
    public static String currentUrl = "";
    public static String currentLanguage = "";
    // The last index of pathList.
    public static int maxIndex = -1;
}
