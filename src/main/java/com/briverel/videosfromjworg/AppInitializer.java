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
    AppState.tempLog = new LogBuffer();
    TraceLog.reinitialize(AppState2.isFirstRun);

    Constants.resetFilePaths();

    AppState.clickLog = new LogBuffer();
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
      AppState.storage.saveSetting(Constants.lastQuery, 2, 2);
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

    AppState.storage.findIdByCode(_fc);
    _pn = AppState.storage.findIdByPrimary(2);

    if (_pn < 0)
    {
      _pg = 0 - _pn;
      if (!(_pg < 2)) {}
      else
      {
        AppState.storage.saveSetting(_fc, 2, 2);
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

    _can = AppState.gestureHelper.isOpen();
    if (!_can) {} else
    {
      _can = AppState.modelHelper.isReady(Constants.lastQuery);
      if (!_can) {} else
      {
        _can = AppState.stepHelper.isLoaded(Constants.lastQuery);
        if (!_can) {} else
        {
          AppState.languageInfo = AppState.stepHelper.queryByFilter(Constants.lastQuery, "ALL", "");
          AppState2.languageCount = AppState.languageInfo.getSize();

          _can = AppState.syncHelper.isReady(Constants.lastQuery);
          if (!_can) {} else
          {
            _can = AppState.keyHelper.isReady(Constants.lastQuery);
            if (!_can) {} else
            {
              AppState2.videoController = AppState.keyHelper.queryFilter(Constants.lastQuery, "", "");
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
    AppState2.secondaryController = AppState.colorIndex.queryByPattern(_s);
    AppState2.topCategoryValue = AppState2.secondaryController.getRows();

    _success = true;
    return _success;
  }

  public static boolean loadSecondCategories()
  {
    boolean _success = false;
    String _s = "";

    _s = "%";
    AppState2.recorderController = AppState.recorderSource.queryByPattern(_s);
    AppState2.secondCategoryValue = AppState2.recorderController.getRows();

    _success = true;
    return _success;
  }

  public static boolean loadThirdCategories()
  {
    boolean _can = false;
    String _s = "";

    _s = "%";
    AppState2.thirdCategorySet = AppState.categorySource.queryByPattern(_s);
    AppState2.thirdCategoryValue = AppState2.thirdCategorySet.getRows();

    _can = true;
    return _can;
  }

  public static boolean hasLanguageData()
  {
    return AppState.eventBus.readAvailFiles2(Constants.lastQuery);
  }

  /**
   * Only constructs the controllers; bindDataSources opens them.
   */
  public static void createDataSources()
  {
    AppState.settings = new LanguColumns(AppState2.appContext);
    AppState.storage = new SettingSqlController(AppState2.appContext);
    AppState.queue = new FanamSqlController(AppState2.appContext);
    AppState.userState = new FavidSqlController(AppState2.appContext);
    AppState.dataCache = new AvailSQLController(AppState2.appContext);
    AppState.infoHolder = new LanguSQLController(AppState2.appContext);
    AppState.iconLoader = new CategSQLController(AppState2.appContext);
    AppState.scrollState = new VideoSqlController(AppState2.appContext);
    AppState.formatter = new CacatSQLController(AppState2.appContext);
    AppState.listener = new CavidSQLController(AppState2.appContext);
  }

  /**
   * Each controller is opened before its database handle is taken. Helpers get controller and
   * database before any query, so this must run before loadLanguageVideos.
   */
  public static void bindDataSources()
  {
    AppState.storage.open();
    AppState.dialogHelper = AppState.storage.getDatabaseHandle();
    AppState.queue.open();
    AppState.fileHelper = AppState.queue.getDatabase();
    AppState.userState.open();
    AppState.historyHelper = AppState.userState.getDatabase();
    AppState.dataCache.open();
    AppState.jobHelper = AppState.dataCache.getDatabase();

    AppState.eventBus.setController(AppState.dataCache);
    AppState.eventBus.setDatabase(AppState.jobHelper);
    AppState.infoHolder.open();
    AppState.languageHelper = AppState.infoHolder.getDatabase();
    AppState.stepHelper.setController(AppState.infoHolder);
    AppState.stepHelper.setDatabase(AppState.languageHelper);
    AppState.iconLoader.open();
    AppState.navHelper = AppState.iconLoader.getDatabase();

    AppState.keyHelper.setController(AppState.iconLoader);
    AppState.keyHelper.setDatabase(AppState.navHelper);
    AppState.keyHelper.addSource(AppState.queue);
    AppState.scrollState.open();
    AppState.playerHelper = AppState.scrollState.getDatabase();
    AppState.syncHelper.setController(AppState.scrollState);

    AppState.syncHelper.setDatabase(AppState.playerHelper);
    AppState.formatter.open();
    AppState.resultHelper = AppState.formatter.getDatabase();
    AppState.gestureHelper.setController(AppState.formatter);
    AppState.gestureHelper.setDatabase(AppState.resultHelper);

    AppState.listener.open();
    AppState.textHelper = AppState.listener.getDatabase();
    AppState.modelHelper.setController(AppState.listener);
    AppState.modelHelper.setDatabase(AppState.textHelper);

    finishBinding();
  }

  public static void finishBinding()
  {
  }
}
