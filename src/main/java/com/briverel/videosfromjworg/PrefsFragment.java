/*
 * Settings screen fragment that builds its preference entries from the preferences XML resource
 * and paints its root view dark grey.
 */
package com.briverel.videosfromjworg;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class PrefsFragment extends PreferenceFragment {

	private final String version = "1.02a[2015-09-16]";

	private final String tag = "QuickPrefsFragment";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A failure to parse the resource is logged rather than thrown, so the screen still opens,
		// possibly empty.
		try {
			// load the preferences from an XML resource
			addPreferencesFromResource(R.xml.preferences);
		} catch (Exception eX) {
			TraceLog.logException(tag, "# 10350 ", eX);
		}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The colour is applied to the view the superclass built, so the preference list layout
		// itself is unchanged.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		v.setBackgroundColor(Color.DKGRAY);
		
		return v;
	}
}
