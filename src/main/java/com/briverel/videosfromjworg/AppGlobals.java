package com.briverel.videosfromjworg;

import android.content.Context;
import android.content.res.Resources;

/**
 * Process-wide static state shared by the UI thread and background tasks, with no synchronization.
 * For example, LanguageSyncTask reads storage and languageInfo off the UI thread.
 */
public class AppGlobals {
    public static Context appContext = null;
    public static Resources appResources = null;

    /**
     * These stay null until startup code assigns them, so anything that runs before that will
     * fail.
     */
    public static VideoDatabaseHelper settings = null;
    public static DatabaseHolder dialogHelper = null;
    public static SettingSqlController storage = null;
    public static DatabaseHolder fileHelper = null;
    public static FanamSqlController queue = null;
    public static DatabaseHolder historyHelper = null;
    public static FavidSqlController userState = null;
    public static DatabaseHolder jobHelper = null;
    public static AvailSQLController dataCache = null;
    public static DatabaseHolder languageHelper = null;
    public static LanguSQLController infoHolder = null;
    public static DatabaseHolder navHelper = null;
    public static CategSQLController iconLoader = null;
    public static DatabaseHolder playerHelper = null;
    public static VideoSqlController scrollState = null;
    public static DatabaseHolder resultHelper = null;
    public static CacatSQLController formatter = null;
    public static DatabaseHolder textHelper = null;
    public static CavidSQLController listener = null;

    /**
     * These loaders are created when the class loads and are shared by every caller.
     */
    public static SettingSetLoader colorIndex = new SettingSetLoader();
    public static FanamSetReader sessionStore = new FanamSetReader();
    public static FavidSetReader controller = new FavidSetReader();
    public static AvailSetRead eventBus = new AvailSetRead();
    public static LanguSetLoader stepHelper = new LanguSetLoader();
    public static CategSetReader keyHelper = new CategSetReader();
    public static VideoSetLoader syncHelper = new VideoSetLoader();
    public static CacatSetRead gestureHelper = new CacatSetRead();
    public static CavidSetReader modelHelper = new CavidSetReader();
    public static VideoSetLoader playlistHelper = new VideoSetLoader();

    /**
     * Can be null, and readers check for that before using it.
     */
    public static LanguSet languageInfo = null;
    public static FavorInfoArrayAdapter userSession = null;
    public static String lastPath = "";
    public static String lastTitle = "";
    public static String lastLink = "";
    public static String lastVideo = "";
    public static String lastDate = "";
    public static String lastSubtitle = "";
    public static String lastStatus = "";
    public static Timestamp tempLog = new Timestamp();
    /**
     * Every GroupActions click handler replaces this with its start time.
     */
    public static Timestamp clickLog = new Timestamp();
    public static Timestamp pendingLog = new Timestamp();
    public static String lastText = "";
    public static String lastAction = "";
    public static String lastMessage = "";
    public static String createStep = "";
    public static String lastLanguage = "";
    public static String lastPrefix = "";
    public static String logPrefix = "";
}
