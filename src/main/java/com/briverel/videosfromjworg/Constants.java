/*
 * Static fields initialise top to bottom when the class is first used, so each derived path is
 * built from the names, roots and suffixes declared above it at that moment. The same load reads
 * Build and Environment, so the first touch of this class needs the Android runtime. Later changes
 * to names or roots reach the paths only through resetFilePaths, which rebuilds them in the same
 * order. Every field is mutable and shared by all callers without synchronisation.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.util.Locale;

/**
 * Constants holds the static paths of the app's files and folders, together with
 * category keys, view type keys, colors and shared counters.
 */
public class Constants {
    /**
     * Application context shared by any caller; null until something assigns it.
     */
    public static Context appContext = null;
    /**
     * Both start at -1, the unset mark used throughout this class.
     */
    public static int pendingRequestId = -1;
    public static int pendingStateId = -1;
    public static String dataFolderName = "vfjworg";
    public static String exportFolderName = "vfjworg";
    public static Locale userLocale = null;
    /**
     * Java's charset lookup accepts both names, as aliases of windows-1252 and UTF-8.
     */
    public static String legacyCharset = "Cp1252";
    public static String defaultCharset = "utf8";
    /**
     * Starts as defaultCharset; legacyCharset is the other value kept here.
     */
    public static String activeCharset = defaultCharset;

    /**
     * Read once at class load and final, so deviceId below never changes during the process.
     */
    public static final String deviceModel = Build.MODEL;
    public static final String deviceManufacturer = Build.MANUFACTURER;
    /**
     * Manufacturer and model are joined with no separator, so maker "M" and model "Q1" give "MQ1".
     */
    public final static String deviceId = deviceManufacturer + deviceModel;

    /**
     * Only slotDName and slotCName feed derived values below; moving either declaration under a
     * field that reads it would break the top-to-bottom initialisation.
     */
    public static String slotAName = "AA";
    public static String slotBName = "BB";
    public static String slotCName = "CC";
    public static String slotDName = "DD";

    /**
     * Computed once when the class loads, so a later change to slotDName does not reach
     * slotDSuffix, slotDTag or traceSuffix.
     */
    public static String slotDSuffix = "-" + slotDName;
    /**
     * slotDTag and traceSuffix both receive "-DD" from slotDSuffix.
     */
    public static String slotDTag = slotDSuffix;

    public static String traceSuffix = slotDTag;
    /**
     * With slotCName "CC" and manufacturer "M" this is "CC-M.txt"; every log-style path below ends
     * with it.
     */
    public static String logFileSuffix = slotCName + "-" + deviceManufacturer + ".txt";

    /**
     * Plain text with no other use inside this class.
     */
    public static String debugStatusText = "DEBUG-NOT-PRESENT";


    /**
     * Three empty strings for callers to fill; nothing here reads them.
     */
    public static String scratchTextA = "";
    public static String scratchTextB = "";
    public static String scratchTextC = "";

    /**
     * These four read the device storage once, at class load, and are not rebuilt by
     * resetFilePaths().
     */
    public static String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    public static String publicRootPath = Environment.getExternalStoragePublicDirectory("").getPath();
    /**
     * Downloads and Documents come from Environment, separately from the fixed downloadRootPath
     * and downloadDirPath below.
     */
    public static String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    public static String documentsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();

    /**
     * A fixed literal; none of the paths below use externalStorageRoot.
     */
    public static String sdcardRoot = "/sdcard";
    /**
     * Built from the fixed sdcardRoot, not from externalStorageRoot; while both folder names are
     * "vfjworg", appRootPath and dataRootPath are the same folder.
     */
    public static String appRootPath = sdcardRoot + "/" + dataFolderName;
    /**
     * With exportFolderName "vfjworg" this is "/sdcard/vfjworg", which is where the three
     * subfolders below are built.
     */
    public static String dataRootPath = sdcardRoot + "/" + exportFolderName;
    /**
     * downloadRootPath and downloadDirPath start equal but are separate fields. The trace-switch
     * paths use the first and the init paths use the second, so either can be moved alone.
     */
    public static String downloadRootPath = sdcardRoot + "/Download";
    public static String downloadDirPath = sdcardRoot + "/Download";
    /**
     * Copies the string value once; changing downloadRootPath later does not move logRootPath.
     */
    public static String logRootPath = downloadRootPath;

    /**
     * All three sit under dataRootPath, so they follow exportFolderName.
     */
    public static String utf8DirPath  = dataRootPath + "/utf8";
    public static String imagesDirPath = dataRootPath + "/images";
    public static String videosDirPath = dataRootPath + "/videos";

    /**
     * Gives "/sdcard/Download/trace-switch.txt" with the defaults.
     */
    public static String traceSwitchPath = downloadRootPath + "/trace-switch.txt";
    /**
     * With traceSuffix "-DD" this is "/sdcard/Download/trace-switch-DD.txt".
     */
    public static String traceSwitchDatedPath = downloadRootPath + "/trace-switch" + traceSuffix + ".txt" ;
    /**
     * Gives "/sdcard/Download/init.inp", and the dated form below gives
     * "/sdcard/Download/init-DD.inp".
     */
    public static String initInputPath = downloadDirPath + "/init.inp";
    public static String initInputDatedPath = downloadDirPath + "/init" + traceSuffix + ".inp";
    /**
     * With manufacturer "M" this is "/sdcard/Download/log-CC-M.txt"; the files below differ only
     * in their prefix.
     */
    public static String logFilePath = logRootPath + "/log-" + logFileSuffix;

    /**
     * With manufacturer "M" the heartbeat file is "/sdcard/Download/hb-CC-M.txt".
     */
    public static String heartbeatFilePath = logRootPath + "/hb-" + logFileSuffix;
    public static String heartbeatPerfFilePath = logRootPath + "/hbperf-" + logFileSuffix;
    public static String heartbeatUpdateFilePath = logRootPath + "/hbupdate-" + logFileSuffix;
    public static String todoFilePath = logRootPath + "/todo-" + logFileSuffix;
    public static String doneFilePath = logRootPath + "/done-" + logFileSuffix;

    /**
     * -1 marks a value that has not been set.
     */
    public static int viewIdA = -1;
    /**
     * Left at -1 until a caller assigns a level.
     */
    public static int debugLevel = -1;
    public static int viewIdC = -1;
    public static int viewIdD = -1;
    /**
     * RecMax in init.inp: the row cap of the list queries that have no fixed LIMIT of their own
     * (a fixed one, such as the free edition's, stands alone); zero or below adds no LIMIT.
     */
    public static int maxResultCount = -1;
    /**
     * All view ids from E to O start at -1 and are read only by callers.
     */
    public static int viewIdE = -1;
    public static int viewIdF = -1;
    public static int viewIdG = -1;
    public static int viewIdH = -1;
    public static int viewIdI = -1;
    public static int viewIdJ = -1;
    public static int viewIdK = -1;
    public static int viewIdL = -1;
    public static int viewIdM = -1;
    public static int viewIdN = -1;
    public static int viewIdO = -1;

    /**
     * Six independent fields that start with the same value; changing one leaves the others alone.
     */
    public static String separatorA = ";51";
    public static String separatorB = ";51";
    public static String separatorC = ";51";
    public static String separatorD = ";51";
    public static String separatorE = ";51";
    public static String separatorF = ";51";

    /**
     * Begin and end offsets start at -1, like the size fields below.
     */
    public static int videoBeginOffset = -1;
    public static int videoEndOffset = -1;
    public static int sizeC = -1;
    public static int sizeD = -1;
    public static int sizeE = -1;
    public static int sizeF = -1;
    public static int sizeG = -1;
    public static int sizeH = -1;
    public static int sizeI = -1;
    public static int sizeJ = -1;
    public static int sizeK = -1;

    /**
     * Shared flags and counters; nothing here resets them.
     */
    public static int databaseUpgraded = 0;
    /**
     * missCount and lastMessage start at zero and empty and keep whatever callers last wrote.
     */
    public static int missCount = 0;
    public static String lastMessage = "";

    /**
     * Held apart from appContext; both stay null until assigned.
     */
    public static Context activityContext = null;

    public static boolean isDebugMode = false;
    public static boolean isOfflineMode = false;
    public static boolean isSyncing = false;

    /**
     * Starts true here, while Globals.isFirstRun starts false; they are separate flags.
     */
    public static boolean isFirstRun = true;

    /**
     * Three distinct values, so each can be told apart when matched.
     */
    public static int requestCodeA = 201;
    public static int requestCodeB = 211;
    public static int requestCodeC = 212;

    public static String searchText = "";
    /**
     * Same starting value as defaultLanguageCode at the end of the class.
     */
    public static String languageCode = "en";
    public static String lastQuery = "";
    public static String lastSelection = "";

    public static String defaultResolution = "240";
    /**
     * Valid values are 0 to 3, the indexes of resolutionOptions.
     */
    public static int resolutionIndex = 0;
    /**
     * resolutionIndex 0 selects "240", the same value as defaultResolution.
     */
    public static String[] resolutionOptions = new String[] { "240", "360", "480", "720" };

    public static String categoryPrefixX = "X";
    /**
     * Both keys begin with categoryPrefixX ("X").
     */
    public static String totalCategoryKey = "X0Total";
    public static String oneLetterCategoryKey = "X1OneLetter";
    /**
     * Unlike the two keys above, this one does not start with categoryPrefixX.
     */
    public static String yearCategoryKey = "YY";
    /**
     * DownloadController.getModeKey returns one of these on total and letter rows, which is how
     * those rows are told apart from a language.
     */
    public static String allLettersSentinel = "@@ALL1@@";
    public static String letterSentinel = "@@LETTER1@@";

    /**
     * Every key from here to proAppCategoryKey begins with "*".
     */
    public static String newCategoryKey = "*NEW";
    public static String favoriteCategoryKey = "*FAVORITE";
    /**
     * The same literal "*FAVNAME" is written into the SQL of FanamSqlController.queryFanamsSorted,
     * so both must change together.
     */
    public static String favNameCategoryKey = "*FAVNAME";
    public static String searchCategoryKey = "*SEARCH";
    public static String nameCategoryKey = "*NAME";
    public static String proAppCategoryKey = "*PROAPP";

    /**
     * Title and subtitle text left empty until a caller sets them.
     */
    public static String pendingTitle = "";
    public static String pendingSubtitle = "";

    /**
     * Every statCounter starts at zero and is only changed by callers.
     */
    public static int statCounterBi = 0;
    public static int statCounterBj = 0;
    public static int statCounterBk = 0;
    public static int statCounterBl = 0;
    public static int statCounterBm = 0;
    public static int statCounterBn = 0;
    public static int statCounterBo = 0;

    public static int statCounterBp = 0;
    public static int statCounterBq = 0;
    public static int statCounterBr = 0;
    public static int statCounterBs = 0;
    public static int statCounterBt = 0;
    public static int statCounterBu = 0;
    public static int statCounterBv = 0;
    public static int statCounterBw = 0;
    public static int statCounterBx = 0;
    public static int statCounterBy = 0;
    public static int statCounterBz = 0;
    public static int statCounterBA = 0;
    public static int statCounterBB = 0;
    /**
     * Running totals: each FanamSetReader or FavidSetReader load adds its set size, so they grow
     * across loads.
     */
    public static int fanamItemTotal = 0;
    public static int favidItemTotal = 0;
    public static int statCounterBE = 0;
    public static int statCounterBF = 0;
    public static int statCounterBG = 0;
    public static int statCounterBH = 0;

    /**
     * pendingNames and pendingTimes are parallel arrays of 4 entries indexed by pendingIndex;
     * pendingLimitB equals the length and pendingLimitA the last index.
     */
    public static String[] pendingNames = new String[]{"", "", "", ""};
    public static long[] pendingTimes = new long[]{0L, 0L, 0L, 0L};
    /**
     * The index starts at 0, the first slot of both pending arrays.
     */
    public static int pendingIndex = 0;
    public static int pendingLimitA = 3;
    public static int pendingLimitB = 4;

    /**
     * Same layout with 8 entries: queueLimitB equals the length and queueLimitA the last index.
     */
    public static String[] queuedNames = new String[]{"", "", "", "", "", "", "", ""};
    public static long[] queuedTimes = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
    public static int queueIndex = 0;
    public static int queueLimitA = 7;
    public static int queueLimitB = 8;
    /**
     * Starts at 0; it is not tied to queueIndex by any code here.
     */
    public static int queueOffset = 0;

    /**
     * Five fixed column counts read by callers.
     */
    public static int columnCountA = 3;
    public static int columnCountB = 4;
    public static int columnCountC = 4;
    public static int columnCountD = 7;
    public static int columnCountE = 4;

    public static String luckyLabel = " / " + "I am feeling lucky";
    public static String loremLabel = " / " + "Lorem ipsum ultrices semper gravida aenean mattis venenatis";
    public static String pendingLabelA = "";
    public static String pendingLabelB = "";

    /**
     * String names of the row's view kinds; defaultViewType holds the same text as textViewType.
     */
    public static String rowViewType = "ROW";
    public static String textViewType = "TEXTVIEW";
    public static String imageViewType = "IMAGEVIEW";
    public static String buttonViewType = "BUTTONVIEW";
    public static String progressBarViewType = "PROGRESSBAR";
    public static String relativeLayoutViewType = "RELATIVELAYOUT";

    /**
     * Numeric view kinds: defaultViewId 11 matches viewTypeEleven, and the row item types near the
     * end copy these values.
     */
    public static int viewTypeOne = 1;
    public static int viewTypeTwo = 2;
    public static int viewTypeEleven = 11;
    public static int viewTypeTwelve = 12;
    public static int viewTypeThirteen = 13;
    public static int viewTypeTwentyOne = 21;

    public static String defaultViewType = "TEXTVIEW";
    public static int defaultViewId = 11;

    /**
     * Each color is a "#RRGGBB" string of the form android.graphics.Color.parseColor reads.
     */
    public static String colorBlack = "#000000";
    public static String colorBlue = "#2196f3";
    public static String colorDarkBlue = "#1565c0";
    public static String colorNavyBlue = "#0d47a1";
    public static String colorGreen = "#006B00";
    public static String colorRed = "#FC0303";
    public static String colorWhite = "#FFFFFF";
    public static String colorYellow = "#ffff00";
    public static String colorLightGreen = "#66cc66";
    /**
     * The same green as colorLightGreen, as an ARGB int with full alpha (0xff).
     */
    public static int colorSelected = 0xff66cc66;

    public static void reserved() {
        // Intentionally empty.
    }

    /**
     * Static fields are computed only once at class load, so call this after changing
     * exportFolderName, traceSuffix, logFileSuffix or the Download and log roots. dataFolderName
     * is forced back to "vfjworg" here, so any other value set earlier is lost.
     */
    public static void resetFilePaths() {
        // Rebuilds the folder and file paths from the current folder names.
        dataFolderName = "vfjworg";
        // Always rebuilt from "vfjworg" because of the assignment just above.
        appRootPath = sdcardRoot + "/" + dataFolderName;

        // exportFolderName is read as it stands, so set it before calling.
        dataRootPath = sdcardRoot + "/" + exportFolderName;

        // Must follow the dataRootPath assignment above, or the subfolders keep the old root.
        utf8DirPath  = dataRootPath + "/utf8";
        imagesDirPath = dataRootPath + "/images";
        videosDirPath = dataRootPath + "/videos";

        // traceSuffix is used as it now stands; it is not rebuilt from slotDName here.
        traceSwitchPath = downloadRootPath + "/trace-switch.txt";
        traceSwitchDatedPath = downloadRootPath + "/trace-switch" + traceSuffix + ".txt" ;
        initInputPath = downloadDirPath + "/init.inp";
        initInputDatedPath = downloadDirPath + "/init" + traceSuffix + ".inp";
        // logRootPath itself is not rebuilt from downloadRootPath here, so moving downloadRootPath
        // alone leaves the log files where they were.
        logFilePath = logRootPath + "/log-" + logFileSuffix;

        // All five log-style files are rebuilt from logRootPath and logFileSuffix, and
        // logFileSuffix is not rebuilt from slotCName.
        heartbeatFilePath       = logRootPath + "/hb-" + logFileSuffix;
        heartbeatPerfFilePath   = logRootPath + "/hbperf-" + logFileSuffix;
        heartbeatUpdateFilePath = logRootPath + "/hbupdate-" + logFileSuffix;
        todoFilePath            = logRootPath + "/todo-" + logFileSuffix;
        doneFilePath            = logRootPath + "/done-" + logFileSuffix;
    }


    // Loader statistics that DebugLog writes to the heartbeat: files read per kind, items loaded.
    public static int availFileCount = 0;
    /**
     * Per-kind counts start at zero; nothing in this class resets them between loads.
     */
    public static int cacatFileCount = 0;
    public static int categFileCount = 0;
    public static int cavidFileCount = 0;
    public static int languFileCount = 0;
    public static int videoFileCount = 0;
    public static int availFileTotal = 0;
    public static int cacatFileTotal = 0;
    public static int categFileTotal = 0;
    public static int cavidFileTotal = 0;
    public static int languFileTotal = 0;
    public static int videoFileTotal = 0;
    public static int categItemTotal = 0;
    public static int groupItemTotal = 0;
    public static int languItemTotal = 0;
    public static int settingItemTotal = 0;
    public static int videoItemTotal = 0;
    /**
     * Grand totals also start at zero and are never lowered by this class.
     */
    public static int categItemGrandTotal = 0;
    public static int fanamItemGrandTotal = 0;
    public static int favidItemGrandTotal = 0;
    public static int groupItemGrandTotal = 0;
    public static int languItemGrandTotal = 0;
    public static int settingItemGrandTotal = 0;
    public static int videoItemGrandTotal = 0;
    // Item ids of the group row's views.
    public static int rowType = viewTypeOne;
    /**
     * Copied once at load, so later changes to the viewType fields do not move these.
     */
    public static int imageType = viewTypeTwelve;
    public static int textType = viewTypeEleven;
    public static int buttonType = viewTypeThirteen;
    public static int progressType = viewTypeTwentyOne;
    public static int footerType = viewTypeTwo;
    /**
     * Both start at zero until a caller records a value.
     */
    public static int maxSqlCount = 0;
    public static int systemVersion = 0;
    // The language a failed first load falls back to; a language row without a code keeps the current one.
    public static String defaultLanguageCode = "en";
    /**
     * Starts empty; the fallback value itself is defaultLanguageCode.
     */
    public static String lastLanguageFallback = "";
} // end Constants
