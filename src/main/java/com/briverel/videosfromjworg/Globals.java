/*
 * Holds one static field per piece of shared state: fixed codes, links to the activity and
 * adapters, and the current item and sets. It also holds the row being bound (text, sizes, flags)
 * and the slot numbers of the group and language rows' view lists. The slot constants copy the
 * CODE values once at class load. Every other field is plain and mutable, so a reader sees
 * whatever the last writer left for the whole life of the process.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Process-wide static state shared by the adapter, the binders and the click handlers. Nothing
 * here is synchronized, and the row fields are rewritten for each row bound.
 */
public class Globals {

    /**
     * The index fields below start at this value; a change here does not reach them.
     */
    public static int NO_SELECTION = -1;
    /**
     * CODE_0 to CODE_19 run in order from 0 to 19, and the group row slots copy them.
     */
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

    /**
     * Stays null until some caller stores the activity.
     */
    public static MainActivity mainActivity = null;
    /**
     * Overwritten by each GroupInfoAdapter.getView; valid only while that row is being bound.
     */
    public static GroupRowHolder rowHolder = null;
    /**
     * Both the current group and the adapter name stay unset until a caller writes them.
     */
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
    /**
     * Starts empty and is shared by every reader of the group rows.
     */
    public static ArrayList<AdapterController> items = new ArrayList();
    public static VideoItem currentPage = null;
    public static VideoSet pageState = null;
    /**
     * The page list also starts empty, not null.
     */
    public static ArrayList<VideoItem> pages = new ArrayList();
    public static ViewItem pendingItem = null;
    public static ViewSet pendingSet = null;
    public static ArrayList<ViewItem> pendingList = new ArrayList<>();
    /**
     * Empty rather than null, so callers can iterate it without a null check.
     */
    public static ViewItem[] pendingArray = new ViewItem[0];
    /**
     * Both start null, so a reader must check them before use.
     */
    public static DownloadController settings = null;
    public static LanguSet preferences = null;
    /**
     * These index fields start at -1, the same value as NO_SELECTION.
     */
    public static int selectedIndex = -1;
    public static int previousIndex = -1;
    public static int pendingIndex = -1;
    /**
     * Starts at zero.
     */
    public static int count = 0;
    public static int anchorIndex = -1;
    /**
     * All four state flags start false.
     */
    public static boolean isLoading = false;
    public static boolean isPaused = false;
    public static String currentTitle = "";
    public static String currentKind = "";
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
    public static Timestamp logEntry = new Timestamp();
    public static String lastEvent = "";
    public static String lastEventDetail = "";
    /**
     * Starting letter and digit, "A" and "1".
     */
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
    /**
     * Group and item fields start empty, with groupIndex at -1.
     */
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
    /**
     * Filter, sort and language keys start empty and may be read before any is set.
     */
    public static String filterKey = "";
    public static String sortKey = "";
    public static String languageKey = "";
    public static int languageIndex = -1;
    public static boolean isRefreshing = false;
    /**
     * Zero until a time is stored.
     */
    public static long lastTime = 0;
    /**
     * Four slots, all zero at start.
     */
    public static long[] times = new long[]{0, 0, 0, 0};
    /**
     * Separate from Constants.isFirstRun, which starts true.
     */
    public static boolean isFirstRun = false;
    public static boolean isLastRun = false;

    // Slots of the group row's ViewItem list, one per view of GroupRowHolder.
    public static int ROW = CODE_0;
    /**
     * FOOTER takes slot 19, so a list covering every slot needs 20 entries, indexes 0 to 19.
     */
    public static int ICON = CODE_1;
    public static int TITLE = CODE_2;
    public static int INFO = CODE_3;
    public static int COUNT = CODE_4;
    public static int COUNT_FRAME = CODE_5;
    public static int SIZE_0 = CODE_6;
    public static int SIZE_1 = CODE_7;
    public static int SIZE_2 = CODE_8;
    public static int SIZE_3 = CODE_9;
    public static int PLAY = CODE_10;
    public static int PLAY_LOOP = CODE_11;
    public static int SHUFFLE = CODE_12;
    public static int SUBTITLE = CODE_13;
    public static int LANGUAGE = CODE_14;
    public static int FAVORITE = CODE_15;
    public static int DOWNLOAD = CODE_16;
    public static int TRASH = CODE_17;
    public static int PROGRESS = CODE_18;
    public static int FOOTER = CODE_19;
    public static int PANEL_COUNT = CODE_LAST;
    /**
     * Null until a caller builds the row's view list.
     */
    public static ViewSet viewList = null;
    // The row being bound by ItemViewState.
    public static long[] sizes = new long[]{0, 0, 0, 0};
    /**
     * The current row's id, key, title and page values start empty, with pageTimestamp at 0.
     */
    public static String validId = "";
    public static String searchKey = "";
    public static String pageKey = "";
    public static String pageTitle = "";
    public static String pageDescription = "";
    public static String pageCategory = "";
    public static String pageLang = "";
    public static long pageTimestamp = 0L;
    public static String dateText = "";
    public static String displayTitle = "";
    public static String countLabel = "";
    public static String infoLabel = "";
    public static String imageName = "";
    public static String starMatch = "";
    public static String currentSelection = "";
    public static String lastQuery = "";
    public static String lastSelection = "";
    public static String searchPrefix = "";
    public static String size0Label = "";
    public static String size1Label = "";
    public static String size2Label = "";
    public static String size3Label = "";
    public static String videoFile = "";
    public static String fileName = "";
    public static String filePath = "";
    public static String folderPath = "";
    /**
     * All file and mode flags start false.
     */
    public static boolean fileExists = false;
    public static boolean subtitleOn = false;
    public static boolean subtitleState = false;
    public static boolean downloadReady = false;
    public static boolean trashEnabled = false;
    public static boolean languageEnabled = false;
    public static boolean listModeFlag = false;
    public static boolean videoModeFlag = false;
    /**
     * itemCount starts at 0 and endIndex at -1.
     */
    public static int itemCount = 0;
    public static int endIndex = -1;
    /**
     * The download key, link, title and path start empty.
     */
    public static String downloadKey = "";
    public static String downloadLink = "";
    public static String downloadTitle = "";
    public static String downloadFilePath = "";
    // The language screen: slots of the language row's ViewItem list.
    public static int rowViewIndex = 0;
    /**
     * Slots 0 to 8 come first, and textIndexes continues from 9 to 14.
     */
    public static int videoCountIndex = 1;
    public static int languageButtonIndex = 2;
    public static int subtitleIndex = 3;
    public static int trashButtonIndex = 4;
    public static int languageCountIndex = 5;
    public static int progressIndex = 6;
    public static int titleIndex = 7;
    public static int layoutIndex = 8;
    public static int[] textIndexes = new int[]{9, 10, 11, 12, 13, 14};
    /**
     * Equals the last entry of textIndexes.
     */
    public static int viewListType = 14;
    /**
     * These four reuse slot numbers from above: 2, 4, 3 and 5 are the language button, trash
     * button, subtitle and language count slots.
     */
    public static int languageRowIndex = 2;
    public static int deleteRowIndex = 4;
    public static int statusIndex = 3;
    public static int lastRowIndex = 5;
    public static ViewSet viewUpdater = null;
    /**
     * Starts as an empty array, like pendingArray.
     */
    public static ViewItem[] viewItems = new ViewItem[0];
    public static LanguViewHolder currentHolder = null;
    public static LanguInfo pendingInfo = null;
    public static DownloadController currentEntry = null;
    /**
     * Unlike pendingArray, both record arrays start null and need a null check.
     */
    public static DownloadController[] currentItems = null;
    public static DownloadController[] selectedRecords = null;
    public static LanguInfoArrayAdapter adapter = null;
    public static LanguInfoArrayAdapter progressTracker = null;
    public static String adapterClassName = "";
    public static LanguSet selectionState = null;
    public static String categoryKey = "";
    public static String title = "";
    public static String modeKey = "";
    /**
     * rank and index start at 0, while entryPosition starts at -1.
     */
    public static int rank = 0;
    public static int index = 0;
    public static int entryPosition = -1;
    public static int languageCount = 0;
    public static int videoCount = 0;
    /**
     * Only the default view starts true; the letter modes start false.
     */
    public static boolean isDefaultView = true;
    public static boolean isAllLetters = false;
    public static boolean isLetterView = false;
    public static String selectedLanguage = "";
    /**
     * Both selected counts start at -1 until a language is chosen.
     */
    public static int selectedLanguageCount = -1;
    public static int selectedVideoCount = -1;
    /**
     * Six entries, all false, the same length as rowLabels.
     */
    public static boolean[] isRow = new boolean[6];
    public static String[] rowLabels = new String[]{"", "", "", "", "", ""};
    public static boolean languageSelected = false;
    public static boolean trashSelected = false;
    public static boolean bindNothingFlag = false;
    public static boolean extraEnabled = false;
    public static String debugLine = "";
    public static String logMessage = "";
    /**
     * Starts null with an empty class name, so it holds no dialog target until a caller assigns
     * one.
     */
    public static Object dialogTarget = null;
    public static String dialogTargetClass = "";
}
