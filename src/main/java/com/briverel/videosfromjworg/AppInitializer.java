package com.briverel.videosfromjworg;

import java.util.List;

/**
 * Static startup steps: read preferences, open the databases and load the language and category
 * lists.
 */
public class AppInitializer
{

  /**
   * File paths are reset after the trace log and before the click log is created.
   */
  public static void initCaches()
  {
    AppGlobals.tempLog = new Timestamp();
    TraceLog.reinitialize(AppState2.isFirstRun);

    Constants.resetFilePaths();

    AppGlobals.clickLog = new Timestamp();
  }

  public static void showFavorites( List<FavorInfo> _list) {}

  /**
   * Unlike initLanguageSettings, the stored resolution index is not range-checked here, so it must
   * index resolutionOptions.
   */
  public static void loadPreferences()
  {
    int _ir = 0;
    String _pv = "";

    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];

    Constants.lastQuery = PreferenceStore.getPref("LanguageCode", Constants.lastQuery);
    Constants.lastSelection = PreferenceStore.getPref("LanguageVideo", Constants.lastSelection);

    _pv = "" + Constants.resolutionIndex;
    _pv = PreferenceStore.getPref("VideoResolution", _pv);
    _ir = StringUtil.parseIntOrDefault(_pv);
    Constants.resolutionIndex = _ir;

    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];
  }

  public static void refreshViews() {}

  /**
   * The "da" code is replaced by Constants.lastMessage only when that is non-empty.
   */
  public static void applyDaFallbackLanguage()
  {
    if (!Constants.lastQuery.equals("da")) {} else
    {
      if (!Constants.lastMessage.equals(""))
      {
        Constants.lastQuery = Constants.lastMessage;
      }  }
  }

  /**
   * Language order: searchText, else the system language when none is set; then a stored
   * preference, unless searchText is set. Reading with a default also stores that default when the
   * saved value is empty.
   */
  public static void initLanguageSettings()
  {
    int _ir = 0;
    String _fc = "";
    String _vn = "";
    String _pl = "", _pr = "", _pd = "";

    String _systemLanguage = UiHelper.getSystemLanguage();
    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];

    if (Constants.lastQuery.equals(""))
    {
      if (Constants.searchText.equals(""))
      {
        Constants.lastQuery = _systemLanguage;
      }
      else
      {
        Constants.lastQuery = Constants.searchText;
      }
    }

    PreferenceStore.initPreferences();
    if (!AppState2.languageCode.equals(""))
    {}
    else
    {
      // No stored language code means a first run, so the language setting is saved with status 2.
      AppGlobals.storage.saveSetting(Constants.lastQuery, 2, 2);
    }

    _fc = Constants.lastQuery;
    _vn = Constants.lastSelection;

    _pl = PreferenceStore.getPref("LanguageCode", _fc);
    _pd = PreferenceStore.getPref("LanguageVideo", _vn);
    _pr = "" + Constants.resolutionIndex;
    _pr = PreferenceStore.getPref("VideoResolution", _pr);

    if (!_pd.equals(""))
    {
      Constants.lastSelection = _pd;
    }

    if (!_pl.equals(""))
    {
      if (Constants.searchText.equals(""))
      {
        Constants.lastQuery = _pl;
      }
      else
      {
        Constants.lastQuery = Constants.searchText;
      }
    }

    _ir = Constants.resolutionIndex;
    if (!_pr.equals(""))
    {
      _ir = StringUtil.parseIntOrDefault(_pr);
    }
    // A stored resolution index above 3 is reset to 0 and written back.
    if (!(_ir > 3)) {} else
    {
      _pr = "" + 0;
      PreferenceStore.putPref("VideoResolution", _pr);
      _ir = 0;
    }

    Constants.resolutionIndex = _ir;
    applyDaFallbackLanguage();

    ensureLanguageDatabase();
  }

  /**
   * findIdByPrimary(2) returns a negative value when no row is found. The setting is saved only
   * for -1: _pg = 1 saves, _pg = 2 or more does nothing.
   */
  public static void ensureLanguageDatabase()
  {
    int _pn = -1;
    int _pg = 0;
    String _fc = Constants.lastQuery;

    AppGlobals.storage.findIdByCode(_fc);
    _pn = AppGlobals.storage.findIdByPrimary(2);

    if (_pn < 0)
    {
      _pg = 0 - _pn;
      if (!(_pg < 2)) {}
      else
      {
        AppGlobals.storage.saveSetting(_fc, 2, 2);
      }
    }
  }

  public static void loadAllLists()
  {
    loadTopCategories();
    loadSecondCategories();
    loadThirdCategories();
    hasLanguageData();
  }

  /**
   * Each readiness check runs only if the previous one passed. The language list is filled once
   * stepHelper is loaded, even if a later check fails. Returns true only when all five pass.
   */
  public static boolean loadLanguageVideos()
  {
    boolean _can = false;

    _can = AppGlobals.gestureHelper.readCacatFiles2();
    if (!_can) {} else
    {
      _can = AppGlobals.modelHelper.readCavidFiles2(Constants.lastQuery);
      if (!_can) {} else
      {
        _can = AppGlobals.stepHelper.readLanguFiles(Constants.lastQuery);
        if (!_can) {} else
        {
          AppGlobals.languageInfo = AppGlobals.stepHelper.queryByFilter(Constants.lastQuery, "ALL", "");
          AppState2.languageCount = AppGlobals.languageInfo.getSize();

          _can = AppGlobals.syncHelper.readVideoFiles2(Constants.lastQuery);
          if (!_can) {} else
          {
            _can = AppGlobals.keyHelper.readCategFiles2(Constants.lastQuery);
            if (!_can) {} else
            {
              AppState2.videoController = AppGlobals.keyHelper.loadCategSet2(Constants.lastQuery, "", "");
            }
          }
        }
      }
    }

    return _can;
  }

  public static boolean loadTopCategories()
  {
    boolean _success = false;
    String _s = "";

    _s = "%";
    // The "%" pattern selects every row; these loaders always return true.
    AppState2.secondaryController = AppGlobals.colorIndex.loadSettingSet(_s);
    AppState2.topCategoryValue = AppState2.secondaryController.size();

    _success = true;
    return _success;
  }

  public static boolean loadSecondCategories()
  {
    boolean _success = false;
    String _s = "";

    _s = "%";
    AppState2.recorderController = AppGlobals.sessionStore.loadFanamSet2(_s);
    AppState2.secondCategoryValue = AppState2.recorderController.size();

    _success = true;
    return _success;
  }

  public static boolean loadThirdCategories()
  {
    boolean _can = false;
    String _s = "";

    _s = "%";
    AppState2.thirdCategorySet = AppGlobals.controller.loadFavidSet2(_s);
    AppState2.thirdCategoryValue = AppState2.thirdCategorySet.size();

    _can = true;
    return _can;
  }

  public static boolean hasLanguageData()
  {
    return AppGlobals.eventBus.readAvailFiles2(Constants.lastQuery);
  }

  /**
   * Only constructs the controllers; bindDataSources opens them.
   */
  public static void createDataSources()
  {
    AppGlobals.settings = new VideoDatabaseHelper(AppState2.appContext);
    AppGlobals.storage = new SettingSqlController(AppState2.appContext);
    AppGlobals.queue = new FanamSqlController(AppState2.appContext);
    AppGlobals.userState = new FavidSqlController(AppState2.appContext);
    AppGlobals.dataCache = new AvailSQLController(AppState2.appContext);
    AppGlobals.infoHolder = new LanguSQLController(AppState2.appContext);
    AppGlobals.iconLoader = new CategSQLController(AppState2.appContext);
    AppGlobals.scrollState = new VideoSqlController(AppState2.appContext);
    AppGlobals.formatter = new CacatSQLController(AppState2.appContext);
    AppGlobals.listener = new CavidSQLController(AppState2.appContext);
  }

  /**
   * Each controller is opened before its database handle is taken. Helpers get controller and
   * database before any query, so this must run before loadLanguageVideos.
   */
  public static void bindDataSources()
  {
    AppGlobals.storage.open();
    AppGlobals.dialogHelper = AppGlobals.storage.getDatabaseHandle();
    AppGlobals.queue.open();
    AppGlobals.fileHelper = AppGlobals.queue.getDatabase();
    AppGlobals.userState.open();
    AppGlobals.historyHelper = AppGlobals.userState.getDatabase();
    AppGlobals.dataCache.open();
    AppGlobals.jobHelper = AppGlobals.dataCache.getDatabase();

    AppGlobals.eventBus.setController(AppGlobals.dataCache);
    AppGlobals.eventBus.setDatabase(AppGlobals.jobHelper);
    AppGlobals.infoHolder.open();
    AppGlobals.languageHelper = AppGlobals.infoHolder.getDatabase();
    AppGlobals.stepHelper.setDao(AppGlobals.infoHolder);
    AppGlobals.stepHelper.setRecordWriter(AppGlobals.languageHelper);
    AppGlobals.iconLoader.open();
    AppGlobals.navHelper = AppGlobals.iconLoader.getDatabase();

    AppGlobals.keyHelper.setCategSource(AppGlobals.iconLoader);
    AppGlobals.keyHelper.setDatabase(AppGlobals.navHelper);
    AppGlobals.keyHelper.setCategQuery(AppGlobals.queue);
    AppGlobals.scrollState.open();
    AppGlobals.playerHelper = AppGlobals.scrollState.getDatabase();
    AppGlobals.syncHelper.setQueryBuilder(AppGlobals.scrollState);

    AppGlobals.syncHelper.setDatabase(AppGlobals.playerHelper);
    AppGlobals.formatter.open();
    AppGlobals.resultHelper = AppGlobals.formatter.getDatabase();
    AppGlobals.gestureHelper.setController(AppGlobals.formatter);
    AppGlobals.gestureHelper.setDatabase(AppGlobals.resultHelper);

    AppGlobals.listener.open();
    AppGlobals.textHelper = AppGlobals.listener.getDatabase();
    AppGlobals.modelHelper.setCavidController(AppGlobals.listener);
    AppGlobals.modelHelper.setDatabase(AppGlobals.textHelper);

    finishBinding();
  }

  public static void finishBinding()
  {
  }
}
