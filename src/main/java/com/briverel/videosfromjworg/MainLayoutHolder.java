/*
 * Holds one vertical LinearLayout that fills its parent; mainLayout stays null until buildLayout
 * runs, and each call replaces it with a new instance for the given context.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.widget.LinearLayout;

public class MainLayoutHolder
{

	private final String versionName = "1.01a[2016-06-13]";
	private final String layoutName = "MainLayout";

	// Main layout

	LinearLayout mainLayout = null;



	public MainLayoutHolder()
	{



	}


	public void buildLayout(Context context)
	{

		// Main Layout.
		mainLayout = new LinearLayout(context);

		// Main Layout Parameters.

		mainLayout.setOrientation(LinearLayout.VERTICAL);

		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
				));


	}

}
