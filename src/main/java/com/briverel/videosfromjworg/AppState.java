/*
 * Holds mutable state as public static fields that the favorites code and the rest of the app read
 * and write directly. The favorites code works on one row at a time. FavorViewHelper fills
 * favorView, favorRows and the favor* fields for the row being bound. FavorButtonStates turns
 * those fields into view states and sets the enabled flags, and ButtonListeners reads the flags to
 * decide which listeners to attach. Because every screen shares these fields, a value left by one
 * row or screen stays visible until something overwrites or resets it.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Static state. The first fields belong to the favorites screens: one favorite row and one main
 * view being bound at a time. The rest is the process-wide state shared between screens.
 */
public class AppState {

    // Data constants
    public static int noPosition = -1;
    /**
     * Slot indices into favorRows: the row itself, its favorite icon, name text, count text, video
     * image and delete button. FavorViewHelper and FavorButtonStates index the array with these,
     * so it must hold at least positionDelete + 1 = 6 items before either of them runs.
     */
    public static int positionFavorRow = 0;
    public static int positionFavoriteIcon = 1;
    public static int positionText = 2;
    public static int positionCount = 3;
    public static int positionVideo = 4;
    public static int positionDelete = 5;
    /**
     * Passed to ItemViewBinder.createViewList by FavorViewHelper.loadFavorRows; it equals the
     * highest slot index, not the number of slots.
     */
    public static int positionMax = positionDelete;

    public static int noPositionMain = -1;
    /**
     * Slot indices into mainRows for the add button, the title text and the confirm button;
     * positionMainMax is handed to ItemViewBinder.createViewList by loadMainRows.
     */
    public static int positionMainAdd = 0;
    public static int positionMainText = 1;
    public static int positionMainConfirm = 2;
    public static int positionMainMax = positionMainConfirm;

    // Screen group data holder
    public static Activity activity = null;
    public static MainActivity mainActivity = null;

    /**
     * Holds the FavorViewHolder of the row being bound. bindFavorView stores favorView in its item
     * field, and resetFavorState sets this back to null.
     */
    public static FavorViewHolder favorMainView = null;
    /**
     * The FavorMainViewHolder that bindMainView and ButtonListeners.applyStartupListeners work on;
     * it must be set before either of them runs.
     */
    public static FavorMainViewHolder favorMainHolder = null;
    /**
     * The FavorInfo of the row being bound; captureFavorState copies its id, count and sequence
     * into the favor* fields below.
     */
    public static FavorInfo favorView = null;
    public static FavorInfoArrayAdapter favorViewHolderState = null;
    public static String favorCurrentName = "";
    public static FavorActions favorCurrentView = null;
    public static String favorCurrentTag = "";
    public static ViewItem favorRowItem = null;
    public static ViewSet favorRowGroup = null;

    public static ArrayList<ViewItem> favorItems = new ArrayList<ViewItem>();
    /**
     * Starts as an empty array, so indexing it with the position constants throws until
     * loadFavorRows replaces it; captureFavorState replaces it again for every row that is bound.
     */
    public static ViewItem[] favorRows = new ViewItem[0];
    public static ViewItem favorSelectedItem = null;
    public static ViewSet favorSelectedGroup = null;

    public static ArrayList<ViewItem> mainItems = new ArrayList<ViewItem>();
    /**
     * Empty until FavorViewHelper.loadMainRows replaces it, which bindMainView does on each call.
     */
    public static ViewItem[] mainRows = new ViewItem[0];
    public static Timestamp mainStyle = new Timestamp();

    public static String statusText = "";
    /**
     * setupMainButtons sets both of these to true. applyStartupListeners binds the add listener
     * only when downloadEnabled is true, and the confirm listener only when deleteEnabled is true.
     */
    public static boolean downloadEnabled = false;
    public static boolean deleteEnabled = false;
    /**
     * setupFavorRows sets this to true, then back to false when favorDateTicks is above zero.
     * applyMainListeners binds the row's delete listener only while it is true, and
     * resetFavorState clears it.
     */
    public static boolean addEnabled = false;
    /**
     * Copied from Constants.isOfflineMode in captureFavorState. While it is false, setupFavorRows
     * sets favorFlagK to true only for row positions above 4, for example position 5 but not
     * position 4.
     */
    public static boolean favorLoaded = false;
    public static boolean favorFlagK = false;
    public static boolean favorFlagL = false;
    public static boolean favorFlagM = false;
    public static String favorNameText = "";
    public static String favorCountText = "";
    public static String favorSubtitle = "";
    /**
     * Holds the favorite's count from FavorInfo.getFavorCount. Any value above zero greys out and
     * disables the row's delete button; the -1 default, which resetFavorState restores, leaves
     * delete enabled.
     */
    public static long favorDateTicks = -1L;
    /**
     * Taken from FavorInfo.getFavorSequence; a value above zero switches the favorite icon to the
     * grey image.
     */
    public static long favorSequence = -1L;
    /**
     * Set in captureFavorState from favorDateTicks through Formatter.toInt; its decimal text
     * becomes favorCountText.
     */
    public static int favorCountValue = -1;
    public static int favorTotalCount = -1;


    /**
     * savedListLevel and savedTabPage start at -9, unlike the -1 default that the other numeric
     * selection fields use.
     */
    public static int savedListLevel 				= -9;

    public static int savedTabPage 					= -9;

    public static String searchTerms 				= "";

    public static int selectedTabId 				= -1;

    public static int selectedGroupNumber 			= -1;

    public static int selectedVideoNumber			= -1;
    public static int selectedCategNumber			= -1;

    public static int savedGroupNumber				= -1;
    public static int lastGroupNumber				= -1;

    public static int savedLanguNumber				= -1;
    public static int savedCategNumber				= -1;
    public static int savedVideoNumber				= -1;


    public static int selectedLanguNumber			= -1;
    
    public static SettingItem selectedSettingItem 	= null;
    public static SettingSet settingSetA			= null;
    
    public static FanamItem fanamItem 				= null;
    public static FanamSet fanamSetA 				= null;

    public static FavidItem favidItem 				= null;
    public static FavidSet favidSetA 				= null;
    
    public static DownloadController downloadController = null;

    public static CategItem selectedCategItem 		= null;
    public static CategSet categSetA 				= null;
    public static CategSet categSetB 				= null;

    public static AdapterController adapterController = null;

    /**
     * Unlike the other set fields, which start as null, this one starts with a new GroupSet
     * instance.
     */
    public static GroupSet groupSetA 				= new GroupSet();

    public static VideoItem selectedVideoItem 		= null;
    public static VideoSet videoSetA 				= null;

    public static String topCateg 					= "";
    public static String deviceProtocol 			= "";
    public static int lastDocType 					= -1;

    public static String docTextA 					= "";
    public static String docTextB 					= "";
    public static String docTextC 					= "";

    public static int currentLanguNumber 			= -1;		

    public static String docTextD 					= "";
    public static String docTextE 					= "";
    public static String docTextF 					= "";
    public static String currentCategCode 			= "";
    public static String currentFanaticTopic 		= "";
    public static String currentSizeCode 			= "";

    public static int kbMessageType 				= -1;
    public static int vsiMessageType 				= -1;
    public static int asiMessageType 				= -1;

    public static String reportText 				= "";
    public static String lastDownloadoutText 		= "";

    /**
     * This and userWantsUpdate are the only flags in this class that start true.
     */
    public static boolean isAppLoaded				= true;

    public static String latestUpdateDate 			= "";

    public static int userAction 					= -1;
    public static int videoCount 					= -1;

    public static String userText 					= "";
    public static String downloadReportCount 		= "";

    public static int totalVideoCount				= 0;
    									
    public static boolean isCategoryLoaded 			= false;
    public static boolean stateFlagB 				= false;
    public static boolean stateFlagC 				= false;

    public static ArrayList<String> appMessageSet 	= new ArrayList<>();

    public static int availCounter 					= 0;

    public static boolean userWantsUpdate 			= true;

    public static int lastPendingStateId 			= -1;

    public static String toastMessageHTML 			= "";

    public static String masterFunctionName 		= "";

    public static String latestDataDate 			= "";

    public static Activity activityA 				= null;

    public static Context contextA 				= null;

    public static String languSearchTerm			= "";
    public static String fanaticSearchTerm			= "";
    public static String cacatSearchTerm			= "";
    public static String groupSearchTerm			= "";

    public static List<LanguInfo> selectedLanguI	= new ArrayList<>();
    public static List<GroupInfo> selectedGroupI	= new ArrayList<>();
    public static List<FavorInfo> selectedFavoI		= new ArrayList<>();

    public static ProgressBar progressBar			= null;


    public static int lastFilterIdR					= -1;
    public static int lastFilterIdL					= -1;

    public static int lastFilterIdF					= -1;
    public static int lastFilterIdC					= -1;
    
    public static long clockA						= -1;
    // Startup, screens and navigation state read across MainActivity and NavigationController.
    public static boolean isFirstRun				= false;
    public static String initFilePath				= "";
    public static String debugTitle				= "";
    public static String currentLayoutName					= "";
    public static String overlayName				= "";
    public static String currentScreen				= "";
    public static String packageName				= "";
    public static String selectedMenuTitle				= "";
    public static String pendingOpenPath			= "";
    public static Context appContext				= null;
    public static Activity currentActivity			= null;
    public static int currentLayoutId					= -1;
    public static int selectedMenuItemId					= -1;
    public static int activityResultCount					= 0;
    public static int selectedLastIndex					= -1;
    public static int chosenIndex					= -1;
    public static long lastSubmitMillis				= 0L;
    public static boolean shuffleEnabled				= false;
    public static boolean loopEnabled				= false;
    public static boolean favoritePickToggle				= false;
    public static boolean subtitlesEnabled					= false;
    public static boolean videoItemsReady			= false;
    public static ArrayList<String> playPaths	= new ArrayList<String>();
    public static ArrayList<GroupInfo> groupInfoItems	= new ArrayList<GroupInfo>();
    public static ArrayList<LanguInfo> languInfoItems	= new ArrayList<LanguInfo>();
    public static ArrayList<FavorInfo> favorInfoItems = new ArrayList<FavorInfo>();
    public static GroupSet currentGroupSet			= null;
    public static VideoItem currentVideoItem			= null;
    public static String languageCode				= "";
    public static int languageCount					= 0;
    public static int languageIndex					= -1;
    public static DownloadController languageRecord	= null;
    public static CategSet allCategSet			= null;
    public static CategSet currentCategSet			= null;
    public static VideoSet currentVideoSet		= null;
    public static SettingSet settingSet	= null;
    public static FanamSet fanamSet		= null;
    public static FavidSet favidSet			= null;
    public static int settingCount				= 0;
    public static int fanamCount			= 0;
    public static int favidCount			= 0;
    public static int appNameId					= 0;
    public static String appTitle				= "";
    public static String startupLogText					= "";
    public static String chosenLabel				= "";
    public static String chosenFanamName			= "";
    public static String libraryName				= "";
    public static String languRecordCode				= "";
    public static String selectedCategKey				= "";
    public static String nextCategKey				= "";
    public static String previousCategKey				= "";
    public static String selectedCategTitle				= "";
    public static String rootCategKey			= "";
    public static String currentCategKey			= "";
    public static int videoSetCount					= 0;
    public static int categSetCount						= 0;
    public static int selectedFirstIndex					= -1;
    public static int loopCount						= 0;
    /**
     * Stays 0 until the first favorite row is bound. bindFavorView then stores that row's measured
     * height and applies it as the minimum height of every later row. resetFavorState does not
     * clear it.
     */
    public static int favorRowHeight						= 0;
    public static int groupRowHeight						= 0;
    public static int baseItemHeight				= 0;
    public static int bindCounter					= 0;
}
