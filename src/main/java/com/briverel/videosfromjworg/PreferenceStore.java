/*
 * Reads and writes string settings in the default shared preferences; initPreferences must run
 * before any other call, since prefs and prefsEditor start as null.
 */
package com.briverel.videosfromjworg;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore
{
	public static SharedPreferences prefs = null;
	public static SharedPreferences.Editor prefsEditor = null;

	// an empty stored value is replaced by the default, which is then saved
	public static String getPref( String _key, String _defaultValue)
	{
		String _val = "";
		String _valDefault = "";

		_val = readPref( _key, _defaultValue);
		if (!_val.equals(""))
		{}
		else
		{
			_valDefault = _defaultValue;
			_val = putPref( _key, _valDefault);  }
		return _val;
	}

	public static void initPreferences()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences( AppGlobals.appContext);
		prefsEditor = prefs.edit();
		// The raw stored code, with no default written, lets initLanguageSettings tell whether a
		// code was ever saved.
		AppState.languageCode = readPref( "LanguageCode", "");
	}

	public static String putPref( String _key, String _strValue)
	{
		prefsEditor.putString( _key, _strValue);
		// commit writes synchronously, and the value is read back so callers get what was actually
		// stored.
		prefsEditor.commit();
		return readPref(_key, "");
	}

	public static String readPref( String _key, String _defaultValue)
	{
		return prefs.getString( _key, _defaultValue);
	}
}
