/*
 * Holds the state of one video playback session in static fields, so every class in the process
 * reads and writes the same values. There are no methods, so nothing here keeps related fields in
 * step; for example, pathCount and maxIndex are not updated when pathList changes. A value of -1
 * marks a field not yet set.
 */
package com.briverel.videosfromjworg;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Random;

public class PlayerState {
    public static VideoPlayerActivity activity = null;
    public static Intent intent;
    public static VideoView videoView;
    public static DisplayMetrics displayMetrics;
    public static MediaController mediaController;
    /**
     * A single Random shared by every caller, created when the class loads.
     */
    public static Random random = new Random();
    public static int displayWidth = -1;
    public static int displayHeight = -1;
    public static ArrayList<String> pathList = new ArrayList<String>();
    public static boolean loop = false;
    public static boolean shuffle = false;
    public static int beginOffsetSetting = -1;
    public static int savedDuration = -1;
    public static boolean hasNext = false;
    public static boolean beginSeekDone = false;
    public static int beginOffset = -1;
    public static int endOffset = -1;
    public static int playIndex = 0;
    public static int previousIndex = -1;
    public static int pathCount = -1;
    public static int shuffleRange = -1;
    public static int videoHeight = -1;
    public static int randomIndex = -1;
    public static int errorCount = 0;
    public static String currentPath = "";
    public static String currentLabel = "";
    public static String toastText = "";
    // The last index of pathList.
    public static int maxIndex = -1;
}
