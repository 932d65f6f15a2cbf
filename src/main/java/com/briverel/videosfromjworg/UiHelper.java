/*
 * Static helpers for the main screen's widgets, string resources, locale and runtime permissions,
 * using the views and resources held in ViewRegistry and the context and activity held in
 * AppState.
 */
package com.briverel.videosfromjworg;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import java.util.Locale;

public class UiHelper
{
  public static final int SHOW_WHATS_NEW = 0x01;

  public static int getStringIdentifier( String _name)
  {
    int _id = 0;

    _id = ViewRegistry.resources.getIdentifier( _name, "string", AppState.packageName);
    // Besides returning the id, this caches two resource strings in Constants as a side effect.
    Constants.pendingTitle =
    ViewRegistry.resources.getString(R.string.full_features);
    Constants.pendingSubtitle =
    ViewRegistry.resources.getString(R.string.new_favorite_name_1);

    return _id;
  }

  public static String getStringById( int _id)
  {
    return ViewRegistry.resources.getString( _id);
  }

  public static String getAppLabel( Context _ctx)
  {
    final PackageManager _pm = _ctx.getPackageManager();
    ApplicationInfo _ai = null;

    try
    {
      _ai = _pm.getApplicationInfo( _ctx.getApplicationInfo().packageName, 0);
    }
    catch( final PackageManager.NameNotFoundException _E)
    {
      // A failed lookup is logged and leaves _ai null, so the label falls back to "Unknown".
      TraceLog.logException("MainStaticAndroid", "# 16610 ", _E);
    }

    return   !NullCheck.isNull(_ai) ?
    (String)_pm.getApplicationLabel( _ai)   : "Unknown";
  }

  // returns true when the permission request was started
  public static boolean requestStoragePermission()
  {
    // Runtime requests exist only from API 23 (M), so below it this returns false; a request's
    // result arrives later in the activity's permission callback under Constants.requestCodeA.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      String[] PERMISSIONS = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

      if (!hasPermissions( AppState.appContext, PERMISSIONS))
      {
        AppState.currentActivity.requestPermissions( PERMISSIONS, Constants.requestCodeA);
        return true;  }
    }

    return false;
  }

  public static boolean hasPermissions( Context context, String... permissions)
  {
    boolean _can = false;

    // Before API 23 permissions are granted at install time, so this returns true. From API 23 a
    // null context or array gives false, and the loop stops at the first permission not granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      if (!(context != null && permissions != null)
         ) {} else
      {
        _can = true;

        for (final String permission: permissions){
          _can = context.checkSelfPermission(permission) ==
          PackageManager.PERMISSION_GRANTED; if(!_can)break;}
      }	}
    else
    {
      _can = true;  }

    return _can;
  }

  public static String getFullFeaturesText()
  {
    return   ViewRegistry.resources.getString(R.string.full_features);
  }

  public static void showErrorText( String _msg)
  {
    ViewRegistry.titleView.setText( _msg);
    ViewRegistry.titleView.setTextColor( Color.RED);
    ViewRegistry.titleView.invalidate();
  }

  public static void showWhatsNew( int _action)
  {
    new WhatsNewDialog(AppState.appContext).showWhatsNew(_action);
  }

  public static void showActionBar()
  {
		ViewRegistry.actionBar.setHomeButtonEnabled( true);
		ViewRegistry.actionBar.setDisplayHomeAsUpEnabled( true);
		ViewRegistry.actionBar.show();
  }

  public static void clearSearchView()
  {
    // Passing false to setQuery clears the text without submitting a search.
    ViewRegistry.searchView.setQuery( "", false);
    ViewRegistry.searchView.clearFocus();
    ViewRegistry.searchView.setIconified( true);
  }

  public static void notifyListChanged()
  {
    ViewRegistry.itemAdapterA.notifyDataSetChanged();
  }

  public static String getSystemLanguage()
  {
    // SDK level and system locale are recorded in Constants; the returned code, e.g. "en", comes
    // from the default locale.
    Constants.systemVersion = android.os.Build.VERSION.SDK_INT;
    Constants.userLocale = Resources.getSystem().getConfiguration().locale;
    Constants.userLocale.getLanguage();

    return Locale.getDefault().getLanguage();
  }

  public static void reloadAdapter()
  {
    // Only the demo favorites are added; the adapter itself is not touched.
    FavorManager.addDemoFavors();
  }

	public static void onFavorConfirmPressed4( Object _obj) {}
	public static void onFavorCancelPressed4( Object _obj) {}
}
