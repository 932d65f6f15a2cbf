package com.briverel.videosfromjworg;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Static state shared by the favorites screens. It holds one favorite row and one main view being
 * bound at a time.
 */
public class AppState {

    // Data constants
    public static int noPosition = -1;
    /**
     * Indexes into favorRows. The arrays built from positionMax must cover index positionDelete.
     */
    public static int positionFavorRow = 0;
    public static int positionFavoriteIcon = 1;
    public static int positionText = 2;
    public static int positionCount = 3;
    public static int positionVideo = 4;
    public static int positionDelete = 5;
    public static int positionMax = positionDelete;

    /**
     * Indexes into mainRows, from positionMainAdd to positionMainConfirm.
     */
    public static int noPositionMain = -1;
    public static int positionMainAdd = 0;
    public static int positionMainText = 1;
    public static int positionMainConfirm = 2;
    public static int positionMainMax = positionMainConfirm;

    // Screen group data holder
    public static Activity activity = null;
    public static MainActivity mainActivity = null;

    public static FavorViewHolder favorMainView = null;
    public static FavorMainViewHolder favorMainHolder = null;
    public static FavorInfo favorView = null;
    public static FavorInfoArrayAdapter favorViewHolderState = null;
    public static String favorCurrentName = "";
    public static FavorActions favorCurrentView = null;
    public static String favorCurrentTag = "";
    public static ViewItem favorRowItem = null;
    public static ViewSet favorRowGroup = null;

    public static ArrayList<ViewItem> favorItems = new ArrayList<ViewItem>();
    /**
     * Empty until loadFavorRows runs; indexing it before then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ViewItem[] favorRows = new ViewItem[0];
    public static ViewItem favorSelectedItem = null;
    public static ViewSet favorSelectedGroup = null;

    public static ArrayList<ViewItem> mainItems = new ArrayList<ViewItem>();
    public static ViewItem[] mainRows = new ViewItem[0];
    public static Timestamp mainStyle = new Timestamp();

    public static String statusText = "";
    public static boolean downloadEnabled = false;
    public static boolean deleteEnabled = false;
    public static boolean addEnabled = false;
    public static boolean favorLoaded = false;
    public static boolean favorFlagK = false;
    public static boolean favorFlagL = false;
    public static boolean favorFlagM = false;
    public static String favorNameText = "";
    public static String favorCountText = "";
    public static String favorSubtitle = "";
    /**
     * -1 means no favorite has been captured. setupFavorRows only acts on values above zero.
     */
    public static long favorDateTicks = -1L;
    public static long favorSequence = -1L;
    public static int favorCountValue = -1;
    public static int favorTotalCount = -1;

}
