package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state shared between screens; every value is lost when the process ends and
 * starts over from these defaults. Selection and filter numbers start at -1, while the saved list
 * level and tab page start at -9, until code assigns them. Only groupSetA is created up front; the
 * other sets, items, controllers, the activity, the context and the progress bar stay null until
 * assigned, so readers must check for null. The selected info lists and appMessageSet start empty.
 * isAppLoaded and userWantsUpdate start true.
 */
public class AppState2
{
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
	public static String doneFilePath				= "";
	public static String logDirectory				= "";
	public static String lastStatus					= "";
	public static String lastStatusText				= "";
	public static String baseDirectory				= "";
	public static String packageName				= "";
	public static String currentContext				= "";
	public static String pendingOpenPath			= "";
	public static Context appContext				= null;
	public static Activity currentActivity			= null;
	public static int progressIndex					= -1;
	public static int buildNumber					= -1;
	public static int pendingIndex					= 0;
	public static int traceLevel					= -1;
	public static int logFilePath					= -1;
	public static long startTimeNanos				= 0L;
	public static boolean hasNetwork				= false;
	public static boolean isFreeBuild				= false;
	public static boolean todoFilePath				= false;
	public static boolean isLoaded					= false;
	public static boolean videoItemsReady			= false;
	public static ArrayList<String> pendingNames	= new ArrayList<String>();
	public static ArrayList<GroupInfo> imageItems	= new ArrayList<GroupInfo>();
	public static ArrayList<LanguInfo> videoItems	= new ArrayList<LanguInfo>();
	public static ArrayList<FavorInfo> languageItems = new ArrayList<FavorInfo>();
	public static GroupSet settingsStore			= null;
	public static VideoItem settingsStore2			= null;
	public static String languageCode				= "";
	public static int languageCount					= 0;
	public static int languageIndex					= -1;
	public static DownloadController languageRecord	= null;
	public static CategSet videoController			= null;
	public static CategSet listController			= null;
	public static VideoSet networkController		= null;
	public static SettingSet secondaryController	= null;
	public static FanamSet recorderController		= null;
	public static FavidSet thirdCategorySet			= null;
	public static int topCategoryValue				= 0;
	public static int secondCategoryValue			= 0;
	public static int thirdCategoryValue			= 0;
	public static int appFolderName					= 0;
	public static String accountName				= "";
	public static String appName					= "";
	public static String chosenLabel				= "";
	public static String hbUpdateFilePath			= "";
	public static String libraryName				= "";
	public static String pendingPath				= "";
	public static String selectedPath				= "";
	public static String trailerPath				= "";
	public static String historyPath				= "";
	public static String utf8Directory				= "";
	public static String imagesDirectory			= "";
	public static String videosDirectory			= "";
	public static int historySize					= 0;
	public static int listSize						= 0;
	public static int maxLogSize					= -1;
	public static int loopCount						= 0;
	public static int counterA						= 0;
	public static int rowHeight						= 0;
	public static int baseItemHeight				= 0;
	public static int bindCounter					= 0;
}
