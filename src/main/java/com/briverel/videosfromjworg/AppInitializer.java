/*
 * Startup and language-setup routines that work only through shared static state in Constants,
 * AppState, AppGlobals and the preference store. createDataSources builds the SQL controllers.
 * bindDataSources then opens them and hands each open handle to its reader, and every load method
 * below relies on those readers. initLanguageSettings settles the current language code
 * (Constants.lastQuery), the video selection and the resolution index from search text, system
 * locale and stored preferences, then registers that code in the settings table. loadAllLists and
 * loadLanguageVideos fill the cached sets and counts for that code, so they must run after it is
 * settled.
 */
package com.briverel.videosfromjworg;

import java.util.List;

public class AppInitializer
{

  public static void initCaches()
  {
    AppGlobals.tempLog = new Timestamp();
    TraceLog.reinitialize(AppState.isFirstRun);

    Constants.resetFilePaths();

    AppGlobals.clickLog = new Timestamp();
  }

  public static void showFavorites( List<FavorInfo> _list) {}

  public static void loadPreferences()
  {
    int _ir = 0;
    String _pv = "";

    // The index is resolved first with the value already in memory, so defaultResolution is set
    // even before any stored preference is read.
    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];

    // getPref uses the in-memory value as its default and writes it back when nothing non-empty is
    // stored, so a first run saves the current language code and video selection.
    Constants.lastQuery = PreferenceStore.getPref("LanguageCode", Constants.lastQuery);
    Constants.lastSelection = PreferenceStore.getPref("LanguageVideo", Constants.lastSelection);

    // The resolution index is stored as text, so it becomes a string for the default and is parsed
    // back; the parsed value then picks defaultResolution again.
    _pv = "" + Constants.resolutionIndex;
    _pv = PreferenceStore.getPref("VideoResolution", _pv);
    _ir = StringUtil.parseIntOrDefault(_pv);
    Constants.resolutionIndex = _ir;

    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];
  }

  public static void refreshViews() {}

  public static void applyDaFallbackLanguage()
  {
    // Only the code "da" is redirected: with lastQuery "da" and lastMessage "x", lastQuery becomes
    // "x"; an empty lastMessage leaves "da" in place.
    if (!Constants.lastQuery.equals("da")) {} else
    {
      if (!Constants.lastMessage.equals(""))
      {
        Constants.lastQuery = Constants.lastMessage;
      }  }
  }

  public static void initLanguageSettings()
  {
    int _ir = 0;
    String _fc = "";
    String _vn = "";
    String _pl = "", _pr = "", _pd = "";

    String _systemLanguage = UiHelper.getSystemLanguage();
    Constants.defaultResolution = Constants.resolutionOptions[Constants.resolutionIndex];

    // An empty language code is filled from the search text when there is one, otherwise from the
    // system locale, e.g. "en".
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

    // initPreferences must run before any getPref below, because it creates the preference handles
    // and loads AppState.languageCode with the raw stored code.
    PreferenceStore.initPreferences();
    // When nothing is stored under LanguageCode, the chosen code is written to the settings table
    // with the values 2, 2.
    if (!AppState.languageCode.equals(""))
    {}
    else
    {
      AppGlobals.setngController.saveSetting(Constants.lastQuery, 2, 2);
    }

    _fc = Constants.lastQuery;
    _vn = Constants.lastSelection;

    // Each read falls back to the value settled above and saves it when the stored one is empty.
    _pl = PreferenceStore.getPref("LanguageCode", _fc);
    _pd = PreferenceStore.getPref("LanguageVideo", _vn);
    _pr = "" + Constants.resolutionIndex;
    _pr = PreferenceStore.getPref("VideoResolution", _pr);

    if (!_pd.equals(""))
    {
      Constants.lastSelection = _pd;
    }

    // A stored code replaces lastQuery, but a non-empty search text still wins over it.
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
    // Only indexes above 3 are reset: a stored "5" becomes 0, and 0 is saved back so the next
    // start reads 0.
    if (!(_ir > 3)) {} else
    {
      _pr = "" + 0;
      PreferenceStore.putPref("VideoResolution", _pr);
      _ir = 0;
    }

    Constants.resolutionIndex = _ir;
    applyDaFallbackLanguage();

    // The settings row is checked only after the "da" redirect, so it is checked for the code that
    // is actually used.
    ensureLanguageDatabase();
  }

  public static void ensureLanguageDatabase()
  {
    int _pn = -1;
    int _pg = 0;
    String _fc = Constants.lastQuery;

    AppGlobals.setngController.findIdByCode(_fc);
    // The result decides whether a row is saved for the current code: -1 gives _pg 1 and a save;
    // -2 or lower gives _pg 2 or more and nothing is saved; zero or above saves nothing.
    _pn = AppGlobals.setngController.findIdByPrimary(2);

    if (_pn < 0)
    {
      _pg = 0 - _pn;
      if (!(_pg < 2)) {}
      else
      {
        AppGlobals.setngController.saveSetting(_fc, 2, 2);
      }
    }
  }

  public static void loadAllLists()
  {
    // Each of the three loaders fills one set and its count, and the availability read comes last;
    // none of the results is checked here.
    loadTopCategories();
    loadSecondCategories();
    loadThirdCategories();
    hasLanguageData();
  }

  /**
   * Each readiness check runs only if the previous one passed. The language list is filled once
   * languLoader is loaded, even if a later check fails. Returns true only when all five pass.
   */
  public static boolean loadLanguageVideos()
  {
    boolean _can = false;

    _can = AppGlobals.cacatReader.readCacatFiles();
    if (!_can) {} else
    {
      _can = AppGlobals.cavidReader.readCavidFiles(Constants.lastQuery);
      if (!_can) {} else
      {
        _can = AppGlobals.languLoader.readLanguFiles(Constants.lastQuery);
        if (!_can) {} else
        {
          AppGlobals.languSet = AppGlobals.languLoader.queryByFilter(Constants.lastQuery, "ALL", "");
          AppState.languageCount = AppGlobals.languSet.getSize();

          _can = AppGlobals.videoLoader.readVideoFiles(Constants.lastQuery);
          if (!_can) {} else
          {
            _can = AppGlobals.categReader.readCategFiles(Constants.lastQuery);
            if (!_can) {} else
            {
              // allCategSet is what SelectionState.getFavoriteSet returns, so
              // HistoryStack.pushHistory looks up breadcrumb titles in it.
              AppState.allCategSet = AppGlobals.categReader.loadCategSet(Constants.lastQuery, "", "");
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
    // settingSet and settingCount are filled, and the method returns true however many rows came
    // back.
    AppState.settingSet = AppGlobals.setngLoader.loadSettingSet(_s);
    AppState.settingCount = AppState.settingSet.size();

    _success = true;
    return _success;
  }

  public static boolean loadSecondCategories()
  {
    boolean _success = false;
    String _s = "";

    _s = "%";
    AppState.fanamSet = AppGlobals.fanamReader.loadFanamSet(_s);
    AppState.fanamCount = AppState.fanamSet.size();

    _success = true;
    return _success;
  }

  public static boolean loadThirdCategories()
  {
    boolean _can = false;
    String _s = "";

    _s = "%";
    AppState.favidSet = AppGlobals.favidReader.loadFavidSet(_s);
    AppState.favidCount = AppState.favidSet.size();

    _can = true;
    return _can;
  }

  public static boolean hasLanguageData()
  {
    // The result comes straight from the availability reader for the current language code.
    return AppGlobals.availReader.readAvailFiles(Constants.lastQuery);
  }

  public static void createDataSources()
  {
    // Every controller gets the same application context; they are only constructed here and are
    // opened by bindDataSources, so this must run first.
    AppGlobals.databaseHelper = new VideoDatabaseHelper(AppState.appContext);
    AppGlobals.setngController = new SettingSqlController(AppState.appContext);
    AppGlobals.fanamController = new FanamSqlController(AppState.appContext);
    AppGlobals.favidController = new FavidSqlController(AppState.appContext);
    AppGlobals.availController = new AvailSQLController(AppState.appContext);
    AppGlobals.languController = new LanguSQLController(AppState.appContext);
    AppGlobals.categController = new CategSQLController(AppState.appContext);
    AppGlobals.videoController = new VideoSqlController(AppState.appContext);
    AppGlobals.cacatController = new CacatSQLController(AppState.appContext);
    AppGlobals.cavidController = new CavidSQLController(AppState.appContext);
  }

  public static void bindDataSources()
  {
    // Each controller is opened before its database handle is taken, and each reader gets both
    // controller and handle before any load call uses it.
    AppGlobals.setngController.open();
    AppGlobals.setngDatabase = AppGlobals.setngController.getDatabaseHandle();
    AppGlobals.fanamController.open();
    AppGlobals.fanamDatabase = AppGlobals.fanamController.getDatabase();
    AppGlobals.favidController.open();
    AppGlobals.favidDatabase = AppGlobals.favidController.getDatabase();
    AppGlobals.availController.open();
    AppGlobals.availDatabase = AppGlobals.availController.getDatabase();

    AppGlobals.availReader.setController(AppGlobals.availController);
    AppGlobals.availReader.setDatabase(AppGlobals.availDatabase);
    AppGlobals.languController.open();
    AppGlobals.languDatabase = AppGlobals.languController.getDatabase();
    AppGlobals.languLoader.setDao(AppGlobals.languController);
    AppGlobals.languLoader.setRecordWriter(AppGlobals.languDatabase);
    AppGlobals.categController.open();
    AppGlobals.categDatabase = AppGlobals.categController.getDatabase();

    AppGlobals.categReader.setCategSource(AppGlobals.categController);
    AppGlobals.categReader.setDatabase(AppGlobals.categDatabase);
    // The category reader also takes the fanam controller as its query source, so category loads
    // need fanamController opened above as well.
    AppGlobals.categReader.setCategQuery(AppGlobals.fanamController);
    AppGlobals.videoController.open();
    AppGlobals.videoDatabase = AppGlobals.videoController.getDatabase();
    AppGlobals.videoLoader.setQueryBuilder(AppGlobals.videoController);

    AppGlobals.videoLoader.setDatabase(AppGlobals.videoDatabase);
    AppGlobals.cacatController.open();
    AppGlobals.cacatDatabase = AppGlobals.cacatController.getDatabase();
    AppGlobals.cacatReader.setController(AppGlobals.cacatController);
    AppGlobals.cacatReader.setDatabase(AppGlobals.cacatDatabase);

    AppGlobals.cavidController.open();
    AppGlobals.cavidDatabase = AppGlobals.cavidController.getDatabase();
    AppGlobals.cavidReader.setCavidController(AppGlobals.cavidController);
    AppGlobals.cavidReader.setDatabase(AppGlobals.cavidDatabase);

    finishBinding();
  }

  public static void finishBinding()
  {
  }
}
