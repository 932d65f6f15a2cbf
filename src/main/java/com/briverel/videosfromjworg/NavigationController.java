/*
 * Drives the browse screen. initDatabase runs the startup sequence through AppInitializer and
 * retries once with the default language when no languages load. openSelectedItem turns a chosen
 * entry into AppState.nextCategKey and a kind. navigateToItem then consumes that key and fills
 * currentGroupSet with category groups or with videos, pushing plain browse levels onto
 * HistoryStack. The language and favorite list builders fill item lists and record libraryName,
 * which searchFor checks, while AppGlobals fields such as lastLink, set through SelectionState,
 * carry the selection between calls.
 */
package com.briverel.videosfromjworg;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation steps that work only through the shared static fields of AppState, so
 * each method depends on what earlier calls left in them.
 */
public class NavigationController
{
  public static void initStartup()
  {
    String _S_ = "# 11110 ";

    // Trace logging is reset only when the switch file exists, and isFirstRun is then cleared so
    // later reinitialize calls receive false.
    if (!new FileWrapper(Constants.traceSwitchPath).exists()
       ) {} else
    {
      TraceLog.reinitialize(AppState.isFirstRun);
      AppState.isFirstRun = false; }

    AppState.initFilePath = "0init.inp";
    AppState.initFilePath = Constants.utf8DirPath + "/" + AppState.initFilePath;

    AppGlobals.createStep = "onCreate(61) [1]";
    // A fresh Timestamp is created before logBegin, so this startup step logs into an empty
    // buffer.
    AppGlobals.pendingLog = new Timestamp();
    AppGlobals.lastAction = "onCreate(62) [1]";

    AppState.startupLogText = AppGlobals.createStep + " MainStatic1 2.05a[2015-12-23]";

    DebugLog.logBegin("MainStatic1", _S_, AppState.startupLogText, AppGlobals.pendingLog);
  }

  /**
   * Takes AppState.nextCategKey as the directory to open and clears it, so one selection is
   * consumed once. The page is fetched from categReader when the category query has rows, otherwise
   * from videoLoader.
   */
  public static void navigateToItem( int _id, View _view, int _h, int _s)
  {
    boolean _selected = false;
    boolean _found = false;
    String _key = "";

    AppGlobals.lastStatus = "";
    AppState.currentCategKey = AppState.nextCategKey;
    AppState.nextCategKey = "";

    // _selected starts true only when firstCharMatches gives an empty result and no search title
    // is set; a non-empty result leads to the three special-key checks below.
    _key = StringUtil.firstCharMatches( AppState.currentCategKey, "*");
    _selected = _key.equals("") && AppGlobals.lastTitle.equals("");

    if (_key.equals("")
       ) {} else
    {
      if (!AppState.currentCategKey.equals( Constants.newCategoryKey)
         ) {} else
      {
        AppGlobals.lastTitle = AppState.currentCategKey;
        // For the new-category key, the key itself moves to lastTitle, and the directory and the
        // video filter become millisecond values from two expiry timers, which the video query
        // below uses.
        AppState.currentCategKey = "" + CacheExpiry.expiryStart.getMillis();
        AppGlobals.lastVideo = "" + CacheExpiry.expiryChainI.getMillis();
        // -100 marks a computed directory that is cleared after the query
        _h = -100;
        _selected = false;  }

      if (!AppState.currentCategKey.equals( Constants.favoriteCategoryKey)
         ) {} else
      {
        // The favorite key becomes the status filter for the category query and is also stored in
        // lastDate.
        AppGlobals.lastStatus = AppState.currentCategKey;
        AppGlobals.lastDate = AppState.currentCategKey;
        _selected = true;  }

      if (!AppState.currentCategKey.equals( Constants.favNameCategoryKey)
         ) {} else
      {
        AppGlobals.lastTitle = AppState.currentCategKey;
        // The favorite-name key is swapped for the selected entry's title, which also goes into
        // lastSubtitle; SelectionState.clearPendingFavorite uses lastSubtitle as the favorite list
        // name.
        AppState.currentCategKey = AppState.selectedCategTitle;
        AppGlobals.lastSubtitle = AppState.currentCategKey;
        _selected = true;  }
    }

    // Only kind "G" entries are queried as category directories; any other kind goes straight to
    // the video query.
    if (!Globals.currentKind.equals( "G"))
    {
      _selected = false;
    }

    if (!_selected
       ) {} else
    {
      if (AppState.currentCategKey.equals(""))
      {
        AppState.currentCategKey = AppState.rootCategKey;
      }

      // Only plain browsing is recorded in history; searches, status filters and computed
      // directories are not.
      if (AppGlobals.lastTitle.equals("") && AppGlobals.lastStatus.equals("")
          && AppGlobals.lastVideo.equals("") && Globals.currentKind.equals("G"))
      {
        HistoryStack.pushHistory(AppState.currentCategKey);
      }

      AppState.currentCategSet = AppGlobals.categReader.loadCategSet(Constants.lastQuery, AppState.currentCategKey, AppGlobals.lastStatus);
      AppState.categSetCount = AppState.currentCategSet.count();
      _found = AppState.categSetCount > 0; }

    if (_found)
    {
      AppState.currentGroupSet = AppGlobals.categReader.getCategItems(AppState.currentCategKey, _h, _s); }
    else
    {
      AppState.currentVideoSet = AppGlobals.videoLoader.loadVideoSet(Constants.lastQuery, AppState.currentCategKey, AppGlobals.lastTitle, AppGlobals.lastVideo);
      if (_h == -100) {
        AppState.currentCategKey = "";
      }

      // The video filter is one-shot and is cleared once the query has used it.
      AppGlobals.lastVideo = "";
      AppState.videoSetCount = AppState.currentVideoSet.getVideoCount();
      AppState.currentGroupSet = AppGlobals.videoLoader.getVideoItems(AppState.currentCategKey, _h, _s); }

    // The status filter is one-shot, and the adapter is told after currentGroupSet is replaced.
    AppGlobals.lastStatus = "";
    UiHelper.notifyListChanged();
  }

  /**
   * Local file is Constants.videosDirPath/<relative path>/<resolution file>. Its folder is created before the
   * check. An existing file becomes the only pending name and resets the ready and loaded flags; a
   * missing file only redraws the list.
   */
  public static void loadThumbnail( int _id, View _view, VideoItem _video)
  {
    String _dn = "";
    String _url = "";
    String _fn = "";
    String _pn = "";
    String _inp = "";

    // defaultResolution is refreshed from the same index that picks the file name below.
    Constants.defaultResolution = Constants.resolutionOptions[ Constants.resolutionIndex];

    _inp = _video.buildResolvedUrl( _video.getVideoLang(), Constants.resolutionIndex);
    _fn = _video.getRelativePath();
    // The folder comes from getRelativePath and the file name from buildResolvedUrl; relative path
    // "a/b" gives the folder videosDirPath + "/a/b".
    _dn = Constants.videosDirPath + "/" + _fn;
    _fn = _video.getFileName();
    _pn = _dn + "/" + _inp;
    _url = "http://download.jw.org/files/" + _fn;

    _url = _url + "/" + _video.getRelativePath();
    _url = _url + "/" + _inp;
    _inp = "# 23790 Image URL : " + _inp;
    StringUtil.showToast( AppState.appContext, _inp);
    new FileWrapper(_dn).ensureDirectory();

    if (new FileWrapper(_pn).exists()) {} else
    {
      ViewRegistry.listViewC.invalidateViews();
      _pn = "";  }

    if (!_pn.equals(""))
    {
      AppState.videoItemsReady = false;
      AppState.subtitlesEnabled = false;
      AppState.playPaths = new ArrayList<String>();
      AppState.playPaths.add( _pn); }
  }

  public static void searchFor( String _criteria)
  {
    String _s = "";
    String _t = "";

    UiHelper.showErrorText("Searching for: " + _criteria + "...");
    // The criteria are upper-cased with spaces removed before the command checks, so "whats new"
    // and "WhatsNew" both match WHATSNEW.
    _s = _criteria.toUpperCase().replace( " ", "");

    // If DEBUGSW= appears anywhere, the search title ends up empty.
    _t = _s.replace( "DEBUGSW=", "");
    if (!_t.equals( _s)) {
      if (!_t.equals("")) {}
      _criteria = "";
    }

    if (!_s.replace( "WHATSNEW", "").equals( _s))
    {
      UiHelper.showWhatsNew( UiHelper.SHOW_WHATS_NEW);
      _criteria = ""; }

    AppGlobals.lastTitle = _criteria;

    // Languages are re-filtered only while libraryName is "Langu", which buildLanguageList sets
    // and buildFavoriteList replaces with "Favor".
    if (!AppState.libraryName.equals("Langu")
       ) {} else
    {
      AppGlobals.languSet = AppGlobals.languLoader.queryByFilter(Constants.lastQuery, "", AppGlobals.lastTitle);
      AppState.languageCount = AppGlobals.languSet.getSize(); }
  }

  public static void initDatabase()
  {
    String _S_ = "# 12150 ";
    String _s = "";
    boolean _needReload = false;

    StringUtil.escapeQuotes( "Ab'Cd''Ef");

    _s = "Ab'Cd''Ef";
    _s = _s.replace( "'", "''");
    _s = _s.replaceAll( "'", "''");

    _s = "SELECT a, b, func(c), ucase(d) FROM x, y WHERE x.a LIKE y.b LIMIT 1";
    _s = _s.replaceAll( "SELECT .* FROM ", "SELECT COUNT(*) FROM ");

    _s = "SELECT a, b, func(c), ucase(d) FROM x, y WHERE x.a LIKE y.b LIMIT 1";
    _s = _s.indexOf( " FROM ")>-1 ?
    _s.substring( _s.indexOf( " FROM ")) : "";
    _s = "SELECT COUNT(*)" + _s;

    // Besides the id, getStringIdentifier also fills Constants.pendingTitle and pendingSubtitle
    // from resources.
    AppState.appNameId = UiHelper.getStringIdentifier( "app_name");
    AppState.appTitle = UiHelper.getStringById( AppState.appNameId);
    Constants.pendingTitle = UiHelper.getFullFeaturesText();

    AppGlobals.createStep = "onCreate(63) [2]";
    AppGlobals.pendingLog = new Timestamp();
    AppGlobals.lastAction = "onCreate(64) [2]";

    AppState.startupLogText = AppGlobals.createStep + " MainStatic1 2.05a[2015-12-23]";

    DebugLog.logBegin("MainStatic1", _S_, AppState.startupLogText, AppGlobals.pendingLog);

    // Sources are created and then opened. The count query below needs the open availDatabase
    // database.
    CacheExpiry.initCacheTimers();
    AppInitializer.createDataSources();
    AppInitializer.bindDataSources();

    UiHelper.showActionBar();
    AppInitializer.initLanguageSettings();
    UiHelper.showWhatsNew( 0);

    if (!Constants.lastQuery.equals("")) {}

    AppState.loopCount = 0;
    // an empty favorites table gets the demo favorites
    _needReload = SqlUtil.queryLongWrapped( AppGlobals.availDatabase, "SELECT count(*) FROM VFJW_FANAM") <= 0L;

    if (!_needReload
       ) {} else
    {
      UiHelper.reloadAdapter(); }

    // a second pass runs with the default language when no language data was found
    do
    {
      // A first pass that loads languages sets loopCount to 99 and ends the loop. A first pass
      // with none resets the stored code and video and leaves loopCount at 1, so a second pass
      // runs. After that pass loopCount is at least 2, so the loop ends whatever it found.
      AppState.loopCount++;
      AppInitializer.initLanguageSettings();
      AppInitializer.loadAllLists();
      _needReload = AppInitializer.loadLanguageVideos();

      // A load that succeeded but found no languages is treated as a failure.
      if (AppState.languageCount <= 0) {
        _needReload = false;
      }

      if (_needReload
         ) {} else
      {
        new StringBuilder().append("").append("").append("").toString();
        // The reset preferences are what initLanguageSettings reads on the next pass, unless
        // search text overrides the code.
        PreferenceStore.putPref("LanguageCode", Constants.defaultLanguageCode);
        PreferenceStore.putPref("LanguageVideo", "");
      }

      if (!(AppState.languageCount > 0)
         ) {} else
      {
        AppState.loopCount = 99;
      }
    }
    while (AppState.loopCount <= 1);
  }

  public static void loadLanguageByCode( String _key)
  {
    String _fc = _key;

    // The code is passed as the filter argument, where loadLanguageVideos passes "ALL" and
    // searchFor passes a title.
    AppGlobals.languSet = AppGlobals.languLoader.queryByFilter(Constants.lastQuery, _fc, "");
    AppState.languageCount = AppGlobals.languSet.getSize();
  }

  public static void buildLanguageList()
  {
    boolean _sep = false;
    boolean _flush = false;
    String _l = "";
    String _group = "";
    int _n = -1;
    int _m = 0;
    LanguInfo _info = null;
    List<DownloadController> _record = new ArrayList<DownloadController>();

    // _n is -1 while no separator group is pending, and otherwise one less than the number of
    // records in the group; _m is the flush threshold.
    _m = ListSettings.maxGroupSize;
    _n = -1;

    int _i = 0;
    int _s = 0;

    _s = AppGlobals.languSet.getSize();
    AppState.languInfoItems = new ArrayList<LanguInfo>();

    // separator records are collected into groups of at most _m entries
    while (true)
    {
      // The loop runs once past the last record, with _i equal to _s, so a group still pending at
      // the end is flushed.
      if (!(_i <= _s))
      {
        break;
      }

      _flush = false;

      if (_i < _s)
      {
        AppState.languageRecord = AppGlobals.languSet.getItem( _i);
        AppState.languRecordCode = AppState.languageRecord.getCode();
        _l = AppState.languageRecord.getSubtitle();
        _sep = AppState.languageRecord.getMode().equals( Constants.letterSentinel);  }
      else
      {
        _sep = false; }

      if (_sep) {} else
      {
        // A non-separator record forces out any pending group first by raising _n to _m.
        if (!(_n >= 0)
           ) {} else
        {
          _n = _m;
          _flush = true;  }
      }

      if (!(_n >= _m)
         ) {} else
      {
        _flush = true; }

      // Example with records S1, S2, L, where the S records are separators: S1 and S2 collect into
      // "S1+S2+". L forces a flush into one entry labelled "S1+S2+ [2]", using L's index, and L
      // then gets its own entry.
      if (!(_flush && _n >= 0 && _n >= _m)
         ) {} else
      {
        DownloadController[] _records = new DownloadController[ _record.size()];
        _record.toArray( _records);
        _info = new LanguInfo(_group + " [" + _i + "]", _records);
        AppState.languInfoItems.add( _info);

        _group = "";
        _record = new ArrayList<DownloadController>();
        _n = -1;  }

      if (!(_i >= _s)
         ) {} else
      {
        break; }

      if (!_sep)
      {
        // A plain record gets its own entry, carrying the primary and video values stored for its
        // code in the settings table.
        int _start = AppGlobals.setngController.getPrimaryByCode( AppState.languRecordCode);
        int _end = AppGlobals.setngController.getVideoByCode( AppState.languRecordCode);
        _info = new LanguInfo(_l + " [" + _i + "]", _start, _end, AppState.languageRecord);
        AppState.languInfoItems.add( _info); }
      else
      {
        _n++;
        _group = _group + _l + "+";
        _record.add( AppState.languageRecord); }

      _i++;
    }

    AppState.libraryName = "Langu";
  }

  public static void buildFavoriteList()
  {
    int _s = 0;
    String _n = "";
    FavorInfo _info = null;
    List<String> _names = new ArrayList<String>();

    _names = FavorManager.listFavors("");
    _s = _names.size();

    AppState.favorInfoItems = new ArrayList<FavorInfo>();

    for (int _i = 0; _i < _s; _i++)
    {
      _n = _names.get(_i);
      // Each favorite gets its total count and, only while a search key is set, the count of
      // entries for that key; otherwise the second count is 0.
      long _nop = AppGlobals.fanamController.countFavidsByFanam(_n);
      long _np = 0;
      if (!AppGlobals.lastLink.equals(""))
      {
        _np = AppGlobals.fanamController.countFavidsForFanam( _n, AppGlobals.lastLink);
      }

      _info = new FavorInfo("F", _n, _nop, _np);
      AppState.favorInfoItems.add(_info);
    }

    AppInitializer.showFavorites(AppState.favorInfoItems);
    AppState.libraryName = "Favor";
  }

  /**
   * Reads the entry at AppState.chosenIndex; a negative index leaves the kind and selected path
   * as they were. Returns the resulting kind: "S" whenever a search key is set, otherwise the
   * entry's kind or "G" for ".".
   */
  public static String openSelectedItem()
  {
    AppGlobals.lastTitle = "";
    UiHelper.clearSearchView();
    AppState.selectedFirstIndex = -1;
    AppState.selectedLastIndex = -1;

    if (AppState.chosenIndex >= 0)
    {
      // selectedFirstIndex takes the group's getSize value and selectedLastIndex its getIndex
      // value; the "V" branch below looks up the video with the first.
      AppState.adapterController = AppState.currentGroupSet.getGroup(AppState.chosenIndex);
      Globals.currentKind = AppState.adapterController.getKind();
      AppState.selectedFirstIndex = AppState.adapterController.getSize();
      AppState.selectedLastIndex = AppState.adapterController.getIndex();

      AppState.selectedCategKey = "";
      AppState.selectedCategTitle = "";
      if (!Globals.currentKind.equals( "G")
         ) {} else
      {
        AppState.selectedCategKey = AppState.adapterController.getName();
        AppState.selectedCategTitle = AppState.adapterController.getCategory(); }
    }

    // ".." goes back in the browse history
    if (!AppState.selectedCategKey.equals(".."))
    {}
    else
    {
      AppState.selectedCategKey = "";
      if (!AppGlobals.lastTitle.equals("")
         ) {} else
      {
        // popHistory(1) drops the current level and returns its parent key, which becomes the next
        // key to open.
        AppState.selectedCategKey = HistoryStack.popHistory(1);
      }
    }

    if (!AppState.selectedCategKey.equals("."))
    {}
    else
    {
      // A "." entry also goes back one level, but it forces kind "G" so the parent opens as a
      // category.
      AppState.selectedCategKey = "";
      if (!AppGlobals.lastTitle.equals("")
         ) {} else
      {
        AppState.selectedCategKey = HistoryStack.popHistory(1);
        Globals.currentKind = "G";
      }
    }

    // The new nextCategKey is what navigateToItem opens next.
    AppState.previousCategKey = AppState.nextCategKey;
    AppState.nextCategKey = AppState.selectedCategKey;

    // A set search key (AppGlobals.lastLink, from SelectionState.setSearchKey) overrides the kind
    // and clears both indexes.
    if (!AppGlobals.lastLink.equals(""))
    {
      Globals.currentKind = "S";
      AppState.selectedFirstIndex = -1;
      AppState.selectedLastIndex = -1;
    }

    if (!Globals.currentKind.equals( "V")
       ) {} else
    {
      AppState.currentVideoItem = AppGlobals.videoLoader.getVideoItem( AppState.selectedFirstIndex);  }

    return Globals.currentKind;
  }

  public static void changeLanguage()
  {
    String _fc = "";
    String _vn = "";
    String _video = "";

    AppGlobals.lastTitle = "";
    UiHelper.clearSearchView();
    // languageIndex is the value stored by SelectionState.setPendingIndex.
    AppState.languageRecord = AppGlobals.languSet.getItem( AppState.languageIndex);

    _fc = Constants.lastQuery;
    _vn = AppState.languageRecord.getCode();
    // The fallback code means keeping the current language, so no switch happens.
    if (!_vn.equals(Constants.lastLanguageFallback)
       ) {} else
    {
      _vn = _fc; }

    if (!_fc.equals(_vn))
    {
      AppGlobals.setngController.setStatus(_fc, 0);
      AppGlobals.setngController.setStatus(_vn, 2);
      Constants.lastSelection = AppState.languageRecord.getVideo();
      _video = Constants.lastSelection;
      Constants.lastQuery = _vn;

      if (!AppInitializer.loadLanguageVideos()
         ) {} else
      {
        new StringBuilder().append("").append("").append("").toString();
        PreferenceStore.putPref("LanguageCode", _vn);
        PreferenceStore.putPref("LanguageVideo", _video);
      }

      // Rereading both values from preferences means a failed load returns lastQuery and
      // lastSelection to the last saved pair. A successful load reads back the new pair: switching
      // from "E" to "X" succeeds and stores "X"; if it fails, "E" is read back when that was
      // stored.
      Constants.lastSelection = PreferenceStore.getPref("LanguageVideo", "");
      Constants.lastQuery = PreferenceStore.getPref("LanguageCode", "");
    }

    AppInitializer.applyDaFallbackLanguage();
  }

  public static int collectPendingFiles()
  {
    int _count = 0;
    int _n = -1;
    String _fn = "";
    GroupInfo _row = null;

    AppState.playPaths = new ArrayList<String>();
    // The returned count is the number of rows scanned, not the number of files found.
    _count = AppState.groupInfoItems.size();
    _n = 0;

    if (_count > 0)
    {
      while (true)
      {
        if (_n >= _count)
        {
          break;
        }

        _row = AppState.groupInfoItems.get(_n);
        // Every row is loaded into ItemViewState whether or not its file exists; only titles
        // naming existing files go into playPaths.
        ItemViewState.loadFromRow(_row);
        _fn = _row.getGroupTitle();

        if (NullCheck.isNull(_fn)
           ) {} else
        {
          if (!new FileWrapper(_fn).exists()
             ) {} else
          {
            AppState.playPaths.add( _fn); }
        }

        _n++;	}
    }

    return _count;
  }

  public static void resetBrowseState()
  {
    // Fresh lists replace both history stacks, dropping every level.
    HistoryStack.pathStack = new ArrayList<String>();
    HistoryStack.labelStack = new ArrayList<String>();

    AppState.rootCategKey = "0ROOT";
    AppState.currentCategKey = AppState.rootCategKey;

    if (!(AppState.currentCategKey.equals("") && AppGlobals.lastTitle.equals(""))
       ) {} else
    {
      AppState.currentCategKey = AppState.rootCategKey; }

    if (!AppGlobals.lastTitle.equals("")
       ) {} else
    {
      // The root is pushed only when no search title is set, so history then starts with the root
      // key.
      HistoryStack.pushHistory(AppState.currentCategKey); }

    AppState.currentCategSet = AppGlobals.categReader.loadCategSet(Constants.lastQuery, AppState.rootCategKey, "");
    AppState.categSetCount = AppState.currentCategSet.count();
    // -1, -1 stand where navigateToItem passes its _h and _s arguments.
    AppState.currentGroupSet = AppGlobals.categReader.getCategItems(AppState.rootCategKey, -1, -1);
  }
}
