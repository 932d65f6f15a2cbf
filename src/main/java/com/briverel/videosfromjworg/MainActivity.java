/*
 * Runs the app's browsing screens: it loads settings files, sets up logging, builds the group,
 * language and favourites list screens, and hands a list of video paths to VideoPlayerActivity.
 * onCreate prepares log paths and context fields, then asks for storage permission and calls
 * setUpApplication right away when no request was made, or later from onRequestPermissionsResult.
 * The screen methods swap the content view and leave the chosen root layouts, list views and
 * adapters in static ViewRegistry, AppState and AppGlobals fields that other classes read.
 * AppState.currentScreen and currentLayoutName record what is shown, so a search result or leaving
 * the settings can rebuild the right screen. Each list screen comes either from an XML layout or
 * from a layout class built in code, chosen by Constants.sizeF or Constants.sizeH.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity implements
        SearchView.OnQueryTextListener {

    private final String appVersion = "2.05a[2015-12-23]";
    private final String logTag = "MainActivity";
    private final String buildVersion = "2.05a[2015-12-23]";
    private final String buildTag = "MainActivity";



    public MainActivity() {
    }



    /**
     * Startup proper: loads the settings files, reinitialises the trace log, inflates the three
     * list layouts ahead of time, installs a crash handler, opens the databases and ends on the
     * group screen. It reads Constants.appContext, AppState.appContext and ViewRegistry.resources,
     * so onCreate must have set them first, which it does before either call path reaches here.
     */
    public void setUpApplication() {

        // Build initial structures
        Constants.reserved();
        Constants.appContext.getExternalFilesDir(null).getPath();
        Constants.scratchTextA = Constants.appContext.getExternalFilesDir(null).getPath();
        // With sizeF at 1, showGroupScreen (1 < 2) and showLanguageScreen (1 < 3) use the XML
        // layouts, and the ScrollView block further down runs (1 >= 1).
        Constants.sizeF = 1;

        SettingsFileReader.loadSettingsFile(Constants.initInputPath, true);
        Constants.reserved();
        SettingsFileReader.loadSettingsFile(Constants.initInputDatedPath, true);
        Constants.reserved();
        new FileWrapper(Constants.utf8DirPath).isPathValid();
        Constants.reserved();

        // Set up logging
        AppState.isFirstRun = true;
        TraceLog.reinitialize(AppState.isFirstRun);
        Constants.reserved();

        AppState.initFilePath = "0init.inp";
        // The bare file name becomes a path under utf8DirPath, e.g. "/data/x" gives
        // "/data/x/0init.inp".
        AppState.initFilePath = Constants.utf8DirPath + "/" +
                AppState.initFilePath;
        SettingsFileReader.loadSettingsFile(AppState.initFilePath, true);
        Constants.reserved();

        AppInitializer.refreshViews();
        Constants.reserved();

        AppGlobals.appContext = this.getBaseContext();
        NavigationController.initStartup();
        Constants.reserved();

        AppInitializer.initCaches();
        Constants.reserved();

        AppState.debugTitle = "# 14640 Debug : " + Constants.debugLevel;

        // ViewRegistry.actionBar is only assigned further down by getActionBar, so on a first pass
        // it can still be null and the debug title is skipped.
        if (!NullCheck.isNull(ViewRegistry.actionBar)) {
            ViewRegistry.actionBar.setTitle(AppState.debugTitle);
        }
        ViewRegistry.inflaterA = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewRegistry.inflaterB = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewRegistry.inflaterC = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewRegistry.inflaterD = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so these trees stay detached; the XML branches of the show
        // methods later look the same ids up again in the live content view.
        ViewRegistry.languMainView = (ViewGroup)ViewRegistry.inflaterB.inflate(R.layout.langu_main, null);
        ViewRegistry.containerB = (ViewGroup)ViewRegistry.inflaterC.inflate(R.layout.group_main, null);
        ViewRegistry.containerC = (ViewGroup)ViewRegistry.inflaterD.inflate(R.layout.favor_main, null);

        ViewRegistry.layoutB = (LinearLayout)ViewRegistry.languMainView.findViewById(R.id.langu_main_root);
        ViewRegistry.listViewA = (AbsListView)ViewRegistry.languMainView.findViewById(R.id.langu_listview1);

        ViewRegistry.layoutC = (LinearLayout)ViewRegistry.containerB.findViewById(R.id.group_main_root);
        ViewRegistry.listViewC = (AbsListView)ViewRegistry.containerB.findViewById(R.id.group_listview1);

        ViewRegistry.layoutD = (LinearLayout)ViewRegistry.containerC.findViewById(R.id.favor_main_root);
        ViewRegistry.listViewD = (AbsListView)ViewRegistry.containerC.findViewById(R.id.favor_listview1);

        ViewRegistry.imageButtonA = (ImageButton)ViewRegistry.containerC.findViewById(R.id.favor_add1);
        ViewRegistry.searchText = (EditText)ViewRegistry.containerC.findViewById(R.id.favor_new1);
        ViewRegistry.imageButtonB = (ImageButton)ViewRegistry.containerC.findViewById(R.id.favor_confirm1);

        // listViewE is an alias of the favourites list, not a separate view.
        ViewRegistry.listViewE = ViewRegistry.listViewD;
        // Any exception that no thread catches is logged under this class's log tag and ends the
        // process with exit status 1; it replaces the previous default handler without calling it.
        Thread.UncaughtExceptionHandler handler =
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread,
                            Throwable exception) {
                        String callerName = logTag;
                        TraceLog.logException(callerName, "# 15450 ",
                                exception);

                        System.exit(1);
                    }
        };

        Thread.setDefaultUncaughtExceptionHandler(handler);
        int width, height;
        Point point = new Point();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        width = point.x;
        height = point.y;

        AppInitializer.refreshViews();
        // The ScrollView holding MainLayoutHolder's layout is shown only briefly under the name
        // "main_bg", because setContentView below replaces it with titleView; layoutA is still
        // kept for the background colour.
        if (Constants.sizeF >= 1) {
            ViewRegistry.scrollA = new ScrollView(AppState.appContext);
            showView(ViewRegistry.scrollA, "main_bg");
            ViewRegistry.tabView = new MainLayoutHolder();
            ViewRegistry.tabView.buildLayout(AppState.appContext);
            ViewRegistry.layoutA = ViewRegistry.tabView.mainLayout;
            ViewRegistry.scrollA.addView(ViewRegistry.layoutA);
        }
        ViewRegistry.layoutA.setBackgroundColor(Color.parseColor("#97bf83"));
        // titleView is the view onQueryTextChange writes the typed query into.
        ViewRegistry.titleView = new TextView(AppState.appContext);
        ViewRegistry.titleView.setPadding(10, 10, 10, 10);

        ViewRegistry.titleView.setText("Action Bar Search");
        this.setContentView(ViewRegistry.titleView);
        // Stays "Search" until restoreGroupScreen below sets "Group".
        AppState.currentScreen = "Search";
        // Kept for later use: launchVideoPlayer hides and shows it, and the settings menu enables
        // its up arrow.
        ViewRegistry.actionBar = this.getActionBar();
        // The databases are opened, synced and loaded once the action bar is there.
        NavigationController.initDatabase();
        NavigationController.buildFavoriteList();

        // Proceed to Group Screen
        this.restoreGroupScreen();
    } // setUpApplication()



    /** @param layoutId */
    public void showLayout(int layoutId) {
        // currentLayoutName receives the layout's resource entry name, e.g. "langu_main". This is the
        // same string showView is given for the screens built in code, so onOptionsItemSelected
        // can pick the screen to restore after settings in either mode. Without resources,
        // currentLayoutName and overlayName keep their previous values.
        this.setContentView(layoutId);
        int localIndex = layoutId;
        AppState.currentLayoutId = localIndex;
        if (!NullCheck.isNull(ViewRegistry.resources)) {
            String name = ViewRegistry.resources.getResourceEntryName(AppState.currentLayoutId);
            AppState.currentLayoutName = name;
            AppState.overlayName = "";
        }
    } // showLayout()



    /** @param view */
    public void showView(View view, String name) {
        // Clearing overlayName tells leaveSettings that the settings no longer cover the screen
        // once a screen is rebuilt.
        this.setContentView(view);
        String moduleName = name;
        AppState.currentLayoutName = moduleName;
        AppState.overlayName = "";
    } // showView()



    /** @param text */
    public void applyQuery(String text) {

        // A non-empty AppGlobals.lastTitle after searchFor counts as a hit. Only the "Langu" and
        // "Group" screens are redisplayed; on "Favor" or "Search" nothing is rebuilt.
        NavigationController.searchFor(text);

        // We have a search result
        if (!AppGlobals.lastTitle.equals(""))

        {
            // Return to correct screen
            if (AppState.currentScreen.equals("Langu")) {
                showLanguageScreen();
            }
            if (AppState.currentScreen.equals("Group")) {

                // On the group screen the chosen index is navigated to first, with -1 for both
                // range bounds, and the list is then rebuilt.
                NavigationController.navigateToItem(
                        AppState.chosenIndex, null, -1, -1);

                showGroupScreen();
            }
        }
    } // applyQuery()



    /**
     * Fills AppState.languInfoItems through buildLanguageList, shows the list screen and binds a
     * fresh adapter over those items; selectLanguage, the language menu item and leaveSettings all
     * end here.
     */
    public void showLanguageScreen() {

        NavigationController.buildLanguageList();

        LinearLayout languMainRoot;
        // sizeF 1 or 2 gives the XML layout; 3 or more builds LanguMainLayout in code inside a
        // ScrollView, recorded as "langu_main" so leaveSettings recognises it either way.
        if (Constants.sizeF < 3) {

            this.showLayout(R.layout.langu_main);
            ViewRegistry.layoutB = (LinearLayout)this.findViewById(R.id.langu_main_root);
            ViewRegistry.listViewA = (AbsListView)this.findViewById(R.id.langu_listview1);

        } else {
            {
                ViewRegistry.scrollC = new ScrollView(AppState.appContext);
                this.showView(ViewRegistry.scrollC, "langu_main");
                ViewRegistry.listView = new LanguMainLayout();
                ViewRegistry.listView.build(AppState.appContext);
                languMainRoot = ViewRegistry.listView.layout;
                ViewRegistry.layoutB = languMainRoot;
                ViewRegistry.scrollC.addView(languMainRoot);
            }
            ViewRegistry.listViewA = ViewRegistry.listView.listView;
        }
        languMainRoot = ViewRegistry.layoutB;
        languMainRoot.setBackgroundColor(Color.parseColor("#97bf83"));

        // Keep drawing enabled and the drawing cache disabled for the list
        AbsListView absList;
        {
            absList = ViewRegistry.listViewA;
            boolean cacheStatus = absList.willNotCacheDrawing();

            boolean value = absList.willNotDraw();
            absList.setWillNotDraw(false);

            value = absList.willNotDraw();
            absList.setWillNotCacheDrawing(true);

            cacheStatus = absList.willNotCacheDrawing();

        }
        LanguViewRefresher.init();
        // The adapter is built with the application context from onCreate, while setActivity below
        // gets this activity itself through AppState.appContext.
        ViewRegistry.itemViewA = new LanguInfoArrayAdapter( Constants.activityContext,
                R.id.langu_listview1, AppState.languInfoItems);

        absList = ViewRegistry.listViewA;
        absList.setAdapter(ViewRegistry.itemViewA);
        {
            ViewRegistry.itemViewA.setActivity(AppState.appContext);
        }
        // This is set last. applyQuery reads currentScreen to redisplay this screen after a
        // search.
        AppState.currentScreen = "Langu";
    } // showLanguageScreen()



    /**
     * @param mediaId
     */
    public void playSingleVideo(String mediaId) {

        // A one-entry play list with looping off; the shuffle flag keeps whatever
        // AppState.shuffleEnabled holds.
        AppGlobals.lastPath = mediaId;

        String lastTitle = mediaId;

        AppState.playPaths = new ArrayList<String>();
        AppState.playPaths.add(lastTitle);
        AppState.loopEnabled = false;
        this.launchVideoPlayer();
    } // playSingleVideo()



    /**
     * Rebuilds the group list from AppState.currentGroupSet and binds a new GroupInfoAdapter;
     * restoreGroupScreen, resetFilters, closeFavorDialog, startPlayback and applyQuery all route
     * here.
     */
    public void showGroupScreen() {

        LinearLayout groupMainRoot;
        // The threshold here is 2, so sizeF 2 already gives the code-built GroupMainLayout while
        // the language screen still uses XML.
        if (Constants.sizeF < 2) {

            this.showLayout(R.layout.group_main);
            ViewRegistry.layoutC = (LinearLayout)this.findViewById(R.id.group_main_root);
            ViewRegistry.listViewC = (AbsListView)this.findViewById(R.id.group_listview1);
        } else {
            ViewRegistry.scrollB = new ScrollView(AppState.appContext);
            this.showView(ViewRegistry.scrollB, "group_main");
            ViewRegistry.tabAdapter = new GroupMainLayout();
            ViewRegistry.tabAdapter.build(AppState.appContext);
            groupMainRoot = ViewRegistry.tabAdapter.layout;
            ViewRegistry.layoutC = groupMainRoot;
            ViewRegistry.scrollB.addView(groupMainRoot);
            ViewRegistry.listViewC = ViewRegistry.tabAdapter.listView;
        }
        groupMainRoot = ViewRegistry.layoutC;
        groupMainRoot.setBackgroundColor(Color.parseColor("#97bf83"));
        AppState.currentScreen = "Group";

        // Keep drawing enabled and the drawing cache disabled for the list
        AbsListView absList;
        {
            absList = ViewRegistry.listViewC;
            boolean cacheStatus = absList.willNotCacheDrawing();

            boolean value = absList.willNotDraw();
            absList.setWillNotDraw(false);

            value = absList.willNotDraw();
            absList.setWillNotCacheDrawing(true);

            cacheStatus = absList.willNotCacheDrawing();

        }
        // loadVideoList must run before the adapter is created, because it replaces
        // AppState.groupInfoItems with a new list that the adapter then holds.
        this.loadVideoList();
        ItemViewState.loadSources();
        ViewRegistry.itemAdapterA = new GroupInfoAdapter( Constants.activityContext,
                R.id.group_listview1, AppState.groupInfoItems);
        int size = AppState.groupInfoItems.size();

        absList = ViewRegistry.listViewC;
        absList.setAdapter(ViewRegistry.itemAdapterA);
        {
            ViewRegistry.itemAdapterA.setContext(AppState.appContext);
        }
        AppState.currentScreen = "Group";
    } // showGroupScreen()



    /**
     * @param code
     */
    public void selectLanguage(String code) {

        // The language menu item and leaveSettings pass an empty code.
        NavigationController.loadLanguageByCode(code);
        MainActivity.this.showLanguageScreen();
    } // selectLanguage()



    public void loadVideoList() {

        // This makes one GroupInfo per currentGroupSet entry, titled by index: "File 0", "File 1",
        // and so on. A count of 0 leaves an empty list. adapterController ends up holding the last
        // entry read.
        int count = AppState.currentGroupSet.getGroupCount();
        AppState.groupInfoItems = new ArrayList<GroupInfo>();

        for (int currentIndex = 0; currentIndex < count; currentIndex++) {
            AppState.adapterController = AppState.currentGroupSet.getGroup(currentIndex);
            String title = "File " + currentIndex;

            GroupInfo info = new GroupInfo(
                    title, 1000, AppState.adapterController);
            AppState.groupInfoItems.add(info);
        }

        AppState.groupInfoItems.size();
        AppState.groupInfoItems.size();
    } // loadVideoList()



    /**
     * Builds the favourites list, shows its screen, binds the add, text and confirm widgets
     * through a new FavorMainViewHolder and sets a FavorInfoArrayAdapter over
     * AppState.favorInfoItems.
     */
    public void showFavoritesScreen() {
        NavigationController.buildFavoriteList();

        LinearLayout favorListRoot;
        // Looked up in the content view shown before the switch, so it can be null; both branches
        // below replace listViewD, but listViewE keeps this earlier lookup.
        ViewRegistry.listViewD = (AbsListView)this.findViewById(R.id.favor_listview1);
        ViewRegistry.listViewE = ViewRegistry.listViewD;
        // sizeH below 1 picks the XML layout, otherwise FavorMainLayout is built in code; the same
        // test later picks where the holder's widgets and the adapter's id come from.
        if (Constants.sizeH < 1) {

            this.showLayout(R.layout.favor_main);
            ViewRegistry.layoutD = (LinearLayout)this.findViewById(R.id.favor_main_root);
            ViewRegistry.listViewD = (AbsListView)this.findViewById(R.id.favor_listview1);
        } else {
            {
                ViewRegistry.scrollD = new ScrollView(AppState.appContext);
                this.showView(ViewRegistry.scrollD, "favor_main");
                ViewRegistry.listAdapter = new FavorMainLayout();
                ViewRegistry.listAdapter.build(AppState.appContext);
                favorListRoot = ViewRegistry.listAdapter.rootLayout;
                ViewRegistry.layoutD = favorListRoot;
                ViewRegistry.scrollD.addView(favorListRoot);
            }

            ViewRegistry.listViewD = ViewRegistry.listAdapter.favorList;
        }
        favorListRoot = ViewRegistry.layoutD;
        favorListRoot.setBackgroundColor(Color.parseColor("#97bf83"));

        AbsListView absList;

        AppState.favorMainHolder = new FavorMainViewHolder();
        FavorMainViewHolder holder = AppState.favorMainHolder;
        if (Constants.sizeH < 1) {
            holder.favorButton = (ImageButton)findViewById(R.id.favor_add1);
            holder.titleText = (EditText)findViewById(R.id.favor_new1);
            holder.confirmButton = (ImageButton)findViewById(R.id.favor_confirm1);
        }
        else {
            holder.favorButton = ViewRegistry.listAdapter.addButton;
            holder.titleText = ViewRegistry.listAdapter.searchEdit;
            holder.confirmButton = ViewRegistry.listAdapter.confirmButton;
        }
        holder.recycle();
        FavorViewHelper.bindMainView();

        // Keep drawing enabled and the drawing cache disabled for the list
        absList = ViewRegistry.listViewD;
        {
            if (absList != null) {
                boolean value = absList.willNotCacheDrawing();
                value = absList.willNotDraw();
                absList.setWillNotDraw(false);
                value = absList.willNotDraw();
                absList.setWillNotCacheDrawing(true);
                value = absList.willNotCacheDrawing();
            }
        }
        FavorButtonStates.reset();

        // The second adapter argument is R.id.favor_listview1 in XML mode and
        // ViewRegistry.requestCodeX for the code-built layout.
        if (Constants.sizeH < 1) {
            AppGlobals.favorAdapter = new FavorInfoArrayAdapter(Constants.activityContext,
                    R.id.favor_listview1, AppState.favorInfoItems);
        } else {
            int viewId = ViewRegistry.requestCodeX;
            AppGlobals.favorAdapter = new FavorInfoArrayAdapter(Constants.activityContext,
                    viewId, AppState.favorInfoItems);
        }
        int size = AppState.favorInfoItems.size();
        absList = ViewRegistry.listViewD;
        absList.setAdapter(AppGlobals.favorAdapter);

        AppGlobals.favorAdapter.setMainActivity(AppState.appContext);
        AppState.currentScreen = "Favor";
    } // showFavoritesScreen()



    public void resetFilters() {

        // Both values are cleared to "" before the group screen is rebuilt.
        AppGlobals.lastLink = "";
        AppGlobals.lastVideo = "";
        showGroupScreen();

    }



    /**
     * A result of "V" from openSelectedItem launches the player without looping on the current
     * AppState.playPaths; any other result opens the item with the selected first and last indexes
     * and rebuilds the group screen. pendingOpenPath is cleared in both cases.
     */
    public void startPlayback() {

        if (NavigationController.openSelectedItem().equals("V")) {

            NavigationController.loadThumbnail(
                AppState.chosenIndex, null, AppState.currentVideoItem);

            AppState.loopEnabled = false;
            this.launchVideoPlayer();
        }
        else {
            NavigationController.navigateToItem(
                    AppState.chosenIndex, null,
                    AppState.selectedFirstIndex, AppState.selectedLastIndex);

            this.showGroupScreen();
        }
        AppState.pendingOpenPath = "";

    } // startPlayback()



    public void resetAndRefresh() {
        NavigationController.changeLanguage();
        this.restoreGroupScreen();
    } // resetAndRefresh()



    public void playLooped() {

        // Looping is forced on, so VideoPlayerActivity repeats the list instead of stopping after
        // the first video; shuffle follows AppState.shuffleEnabled.
        NavigationController.collectPendingFiles();
        AppState.loopEnabled = true;
        this.launchVideoPlayer();
    }



    /**
     * Does nothing when AppState.playPaths is empty, so the player is never started without a path
     * at index 0.
     */
    public void launchVideoPlayer() {

        if (AppState.playPaths.size() > 0) {
            // startActivity returns before the player appears, so the action bar is hidden and
            // shown again within this same call.
            ViewRegistry.actionBar.hide();
            Class<VideoPlayerActivity> component
                    = VideoPlayerActivity.class;

            Intent pendingIntent = new Intent(
                    AppState.appContext, component);
            // These keys must match what VideoPlayerActivity reads. "loop" and "shuffle" become
            // its loop and shuffle flags, and "videoarray" its path list.
            pendingIntent.putExtra("loop", AppState.loopEnabled);
            pendingIntent.putExtra("shuffle", AppState.shuffleEnabled);
            pendingIntent.putStringArrayListExtra("videoarray", AppState.playPaths);

            this.startActivity(pendingIntent);
            ViewRegistry.actionBar.show();
        }
    } // launchVideoPlayer()



    public void restoreGroupScreen() {

        // The browse state is reset before every rebuild from here, at startup, after settings and
        // after a language change.
        NavigationController.resetBrowseState();
        this.showGroupScreen();
    } // restoreGroupScreen()



    // Leaves the favourites screen for the list shown before.
    public void closeFavorDialog() {
        // Always the group screen, whatever list was shown before.
        this.showGroupScreen();
    }



    public void showFavoritePicker() {

        // Flips on each call, so two calls in a row restore the previous value.
        AppState.favoritePickToggle = !AppState.favoritePickToggle;
        this.showFavoritesScreen();
    }



    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode,
        int resultCode, Intent data) {

        // Only counts results; the request code, result code and data are not read.
        int i = AppState.activityResultCount;
        AppState.activityResultCount = i + 1;
    } // onActivityResult()



    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These run with whatever log paths TraceLog held before the paths below are set.
        TraceLog.processTraceFile(TraceLog.primaryLogPath);
        TraceLog.processTraceFile(TraceLog.secondaryLogPath);

        // Set up logging
        Constants.reserved();
        Constants.appContext = MainActivity.this.getBaseContext();
        String timeStamp = Constants.logRootPath;
        // Log files live in the app's external files directory: e.g. root "/x" gives
        // "/x/log-file2.txt" as the primary log and "/x/log-file1.txt" as logFilePath.
        Constants.scratchTextB = Constants.appContext.getExternalFilesDir(null).getPath();
        Constants.logRootPath = Constants.scratchTextB;
        TraceLog.primaryLogPath = Constants.logRootPath + "/log-file2.txt";
        TraceLog.processTraceFile(TraceLog.primaryLogPath);
        Constants.logFilePath = Constants.logRootPath + "/log-file1.txt";
        TraceLog.processTraceFile(Constants.logFilePath);

        // Build initial structures
        Constants.reserved();
        SettingsFileReader.loadSettingsFile(Constants.initInputPath, false);
        Constants.reserved();
        SettingsFileReader.loadSettingsFile(Constants.initInputDatedPath, false);
        Constants.reserved();

        // The application context, used later as the context of every list adapter.
        Constants.activityContext = this.getApplicationContext();
        Constants.reserved();
        Constants.slotAName = UiHelper.getAppLabel(Constants.activityContext);
        Constants.reserved();
        Constants.slotBName = Constants.activityContext.getPackageName();
        Constants.reserved();
        TraceLog.initLogPaths();
        Constants.reserved();
        // showLayout needs these resources to turn a layout id into its entry name; without them
        // currentLayoutName is not updated.
        ViewRegistry.resources = this.getResources();
        Constants.reserved();
        AppState.packageName = this.getPackageName();
        Constants.reserved();
        TraceLog.processTraceFile(Constants.logFilePath);

        // The activity itself; onCreateOptionsMenu casts this to the query listener and the
        // adapters receive it as their activity.
        AppState.appContext = this;
        AppState.currentActivity = this;

        // Get system info
        AppGlobals.appResources = Constants.appContext.getResources();
        Constants.appContext.getExternalCacheDir().getPath();
        Environment.getExternalStorageDirectory().getPath();
        Environment.getExternalStoragePublicDirectory("").getPath();
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getPath();
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS).getPath();

        super.onCreate(savedInstanceState);

        Constants.reserved();
        // A true result leaves setUpApplication to onRequestPermissionsResult.
        boolean isRequested = UiHelper.requestStoragePermission();

        Constants.reserved();
        // Otherwise set up after the permission result arrives
        if (!isRequested) {
            this.setUpApplication();
        }
        Constants.reserved();

    } // onCreate()



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main_activity_actions, menu);

        // Associate SearchView and SearchEdit text
        {
            // The search item's action view is the SearchView whose query callbacks land in this
            // class.
            ViewRegistry.searchMenuItem = menu.findItem(R.id.action_search);
            ViewRegistry.searchView = (SearchView)ViewRegistry.searchMenuItem.getActionView();
            Object pending = AppState.appContext;
            // The cast holds only while AppState.appContext is this activity, as onCreate sets
            // it. Any other object there throws ClassCastException when the menu is built.
            ViewRegistry.searchView.setOnQueryTextListener((SearchView.OnQueryTextListener )pending);
        }

        return super.onCreateOptionsMenu(menu);
    } // onCreateOptionsMenu()



    @Override
    public void onDestroy() {
        // Detaches the adapters from the language, group and favourites lists; the null checks
        // cover screens never built in this run.
        AbsListView absList;

        absList = ViewRegistry.listViewD;
        if (!NullCheck.isNull(ViewRegistry.listViewA)) {
            ViewRegistry.listViewA.setAdapter(null);
        }

        if (!NullCheck.isNull(ViewRegistry.listViewC)) {
            ViewRegistry.listViewC.setAdapter(null);
        }

        if (!NullCheck.isNull(absList)) {
            absList.setAdapter(null);
        }
        super.onDestroy();
    } // onDestroy()




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Title and id are stored and a toast is shown for every selection, handled locally or
        // not.
        AppState.selectedMenuTitle = item.getTitle().toString();
        AppState.selectedMenuItemId = item.getItemId();
        String message1 = "# 18870 Selected Item: [" + AppState.selectedMenuItemId +
            "] " + AppState.selectedMenuTitle;
        StringUtil.showToast(AppState.appContext, message1);
        boolean value = false;

        // Search returns true with no other action; the SearchView in the action bar takes the
        // input.
        if (AppState.selectedMenuItemId == R.id.action_search) {
            value = true;
        }


        if (AppState.selectedMenuItemId == R.id.action_language) {
            this.selectLanguage("");
            value = true;
        }

        // The preferences fragment replaces the whole content area and is put on the back stack,
        // so back pops it before leaving the activity.
        if (AppState.selectedMenuItemId == R.id.action_settings) {

            // User Selected "Settings"
            AppState.overlayName = "settings";
            // overlayName "settings" marks that the preferences fragment covers the screen. The
            // non-local branch below relies on it to restore a screen.
            ViewRegistry.actionBar.setDisplayHomeAsUpEnabled(true);
            ViewRegistry.actionBar.setDisplayShowHomeEnabled(true);
            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            transaction.addToBackStack("settings");
            transaction.replace(android.R.id.content, new PrefsFragment());
            transaction.commit();
            value = true;
        }

        // User selected a non local menu item
        if (!value) {

            value = super.onOptionsItemSelected(item);

            // Checked before leaveSettings, whose rebuilt screen clears overlayName; otherwise
            // the group screen would be rebuilt over a language screen just restored.
            if (AppState.overlayName.equals("")) {
                this.restoreGroupScreen();
            }

            // Has effect only while overlayName is still "settings".
            this.leaveSettings();
        } // End of if (!value)

        return value;
    } // onOptionsItemSelected()



    /**
     * Back from the settings pops them and, as up does, reloads the preferences and rebuilds the
     * screen shown before.
     */
    @Override
    public void onBackPressed() {
        // With no settings fragment on the back stack, super finishes the activity as usual and
        // leaveSettings finds no "settings" overlay.
        super.onBackPressed();
        this.leaveSettings();
    } // onBackPressed()



    /**
     * Leaving the settings, by up or back: the preferences are reloaded and the screen shown
     * before is rebuilt. Does nothing when the settings were not shown.
     */
    public void leaveSettings() {
        if (AppState.overlayName.equals("settings")) {

            // Preferences are reloaded before rebuilding so the screen reflects them.
            // currentLayoutName still names the screen shown before settings, because the fragment
            // replace does not go through showLayout or showView.
            AppInitializer.loadPreferences();

            // E.g. settings opened from the language screen left "langu_main", so that screen is
            // rebuilt; "group_main" or anything else rebuilds the group screen.
            if (AppState.currentLayoutName.equals("langu_main")) {
                this.selectLanguage("");
            }
            else {
                this.restoreGroupScreen();
            }

        }
    } // leaveSettings()



    @Override
    public void onPause() {
        super.onPause();
    } // onPause()



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean value = super.onPrepareOptionsMenu(menu);

        // Records a timestamp and message before returning the superclass result unchanged.
        AppGlobals.pendingLog = new Timestamp();
        AppGlobals.lastMessage = "End-- " + "onPrepareOptionsMenu()";
        return value;

    } // onPrepareOptionsMenu()



    @Override
    public boolean onQueryTextChange(String query) {

        String newText = query;
        String title = newText;
        // Typing "ab" shows "Query so far: ab"; clearing the field empties the title.
        if (newText.isEmpty()) { title = ""; }
        else { title = "Query so far: " + newText; }
        ViewRegistry.titleView.setText(title);
        ViewRegistry.titleView.setTextColor(0xff00ff00);

        // true reports the change as handled to the SearchView.
        return true;
    } // onQueryTextChange()



    /** @param query */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // lastSubmitMillis holds the wall-clock milliseconds of the previous submit. Example: with
        // the previous submit at 5000 and this one at 5600, 5600 < 6000, so an empty string is
        // sent.
        long millis = Calendar.getInstance().getTimeInMillis();

        String title = query;
        // A repeated submit within one second is sent as an empty query
        if (millis < AppState.lastSubmitMillis + 1000L) {
            title = "";
        }

        // Stored even when the query was blanked, so rapid repeats keep being blanked: submits at
        // 5000, 5600 and 6300 send the query, then "", then "" again, as 6300 < 6600.
        AppState.lastSubmitMillis = millis;

        this.applyQuery(title);
        return true;
    } // onQueryTextSubmit()



    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(
        int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        String entry;
        // Each denied permission produces two toasts, e.g. "No permission to
        // 'android.permission.WRITE_EXTERNAL_STORAGE'". Other request codes or an empty result
        // array skip the check.
        int limit = grantResults.length;
        if (requestCode == Constants.requestCodeA && limit > 0) {

            for (int i = 0; i < limit; i++) {
                entry = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    String message = "" + "No permission to ";
                    message = message + "'" + entry + "'";
                    StringUtil.showToast(AppState.appContext, message);

                    Context context = AppState.appContext;
                    String text = message;
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            }
        }
        // Runs for every request code and whether or not permission was granted.
        this.setUpApplication();

    } // onRequestPermissionsResult()



    @Override
    public void onResume() {
        super.onResume();
    } // onResume()



    @Override
    public void onStart() {
        super.onStart();
    } // onStart()



    @Override
    public void onStop() {
        super.onStop();
    } // onStop()

} // MainActivity
