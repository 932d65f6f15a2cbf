package com.briverel.videosfromjworg;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Process-wide static state shared by the adapter, the binders and the click handlers. Nothing
 * here is synchronized, and the row fields are rewritten for each row bound.
 */
public class AppGlobals2 {

    public static int NO_SELECTION = -1;
    public static int CODE_0 = 0;
    public static int CODE_1 = 1;
    public static int CODE_2 = 2;
    public static int CODE_3 = 3;
    public static int CODE_4 = 4;
    public static int CODE_5 = 5;
    public static int CODE_6 = 6;
    public static int CODE_7 = 7;
    public static int CODE_8 = 8;
    public static int CODE_9 = 9;
    public static int CODE_10 = 10;
    public static int CODE_11 = 11;
    public static int CODE_12 = 12;
    public static int CODE_13 = 13;
    public static int CODE_14 = 14;
    public static int CODE_15 = 15;
    public static int CODE_16 = 16;
    public static int CODE_17 = 17;
    public static int CODE_18 = 18;
    public static int CODE_19 = 19;
    /**
     * Copied once when the class loads; since the fields are not final, changing CODE_19 later
     * leaves CODE_LAST at 19.
     */
    public static int CODE_LAST = CODE_19;
    /**
     * Filled from the first getView's parent context if still null.
     */
    public static Activity activity = null;

    public static MainActivity mainActivity = null;
    /**
     * Overwritten by each GroupInfoAdapter.getView; valid only while that row is being bound.
     */
    public static GroupRowHolder rowHolder = null;
    public static GroupInfo currentGroup = null;
    /**
     * Set by the GroupInfoAdapter constructor.
     */
    public static GroupInfoAdapter groupAdapter = null;
    public static String adapterName = "";
    public static GroupActions itemActions = null;
    public static String lastTitle = "";

    public static AdapterController currentItem = null;
    public static GroupSet groupSet = null;
    public static ArrayList<AdapterController> items = new ArrayList();
    public static VideoItem currentPage = null;
    public static VideoSet pageState = null;
    public static ArrayList<VideoItem> pages = new ArrayList();
    public static ViewItem pendingItem = null;
    public static ViewSet pendingSet = null;
    public static ArrayList<ViewItem> pendingList = new ArrayList<>();
    /**
     * Empty rather than null, so callers can iterate it without a null check.
     */
    public static ViewItem[] pendingArray = new ViewItem[0];
    public static LanguRecord settings = null;
    public static LanguSet preferences = null;
    /**
     * These index fields start at -1, the same value as NO_SELECTION.
     */
    public static int selectedIndex = -1;
    public static int previousIndex = -1;
    public static int pendingIndex = -1;
    public static int count = 0;
    public static int anchorIndex = -1;
    public static boolean isLoading = false;
    public static boolean isPaused = false;
    public static String currentTitle = "";
    public static String currentUrl = "";
    public static String currentLang = "";
    public static String currentSubtitle = "";
    public static int sortIndex = -1;
    public static int columnIndex = -1;
    public static int widthIndex = -1;
    public static int heightIndex = -1;
    public static int lastClickIndex = -1;
    public static String statusText = "";
    public static String messageText = "";
    public static String detailText = "";
    public static String infoText = "";
    public static boolean isBusy = false;
    public static String previousEvent = "";
    public static String pendingEvent = "";
    public static LogBuffer logEntry = new LogBuffer();
    public static String lastEvent = "";
    public static String lastEventDetail = "";
    public static String defaultLetter = "A";
    public static String defaultDigit = "1";
    /**
     * All start false, so GroupBinder.bindAll attaches no listener until a flag is set.
     */
    public static boolean playEnabled = false;
    public static boolean playLoopEnabled = false;
    public static boolean shuffleEnabled = false;
    public static boolean optionEnabled = false;
    public static boolean subtitleEnabled = false;
    public static boolean videoLanguageEnabled = false;
    public static boolean favoriteEnabled = false;
    public static boolean subtitleToggleEnabled = false;
    public static boolean downloadEnabled = false;
    public static boolean deleteEnabled = false;
    public static String groupTitle = "";
    public static String groupName = "";
    public static String groupDescription = "";
    public static String groupPath = "";
    public static String groupImage = "";
    public static String groupLanguage = "";
    public static String groupSubtitle = "";
    public static int groupIndex = -1;
    public static String itemTitle = "";
    public static String itemName = "";
    public static String itemDescription = "";
    public static String itemPath = "";
    public static String itemImage = "";
    public static String itemLanguage = "";
    public static String itemSubtitle = "";
    public static String itemKey = "";
    /**
     * Must stay non-null: getView calls equals on it for every row, so null throws
     * NullPointerException.
     */
    public static String selectedGroupKey = "";
    public static String filterKey = "";
    public static String sortKey = "";
    public static String languageKey = "";
    public static int languageIndex = -1;
    public static boolean isRefreshing = false;
    public static long lastTime = 0;
    /**
     * Four slots, all zero at start.
     */
    public static long[] times = new long[]{0, 0, 0, 0};
    public static boolean isFirstRun = false;
    public static boolean isLastRun = false;

}
