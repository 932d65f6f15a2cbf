/*
 * Shows an alert with the release notes in three cases: when it is asked for explicitly, when
 * Constants.viewIdE is positive, or when the installed version code differs from the one stored in
 * the default shared preferences. Pressing OK stores the current version code. After that, the
 * version check no longer triggers until the next install.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/*
 * WhatsNewDialog - Provides "What's New" information after the user has installed a new version of the app
 *
 * version 1.02a[2015-12-23]
 *
 */

public class WhatsNewDialog {

    final private String version = "1.02a[2015-12-23]";
    private Activity activity;
    private final String screenName = "WhatsNewScreen";

    public WhatsNewDialog( Context context ) {

        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        this.activity = (Activity)context;

    }

    public void showWhatsNew( int sourceT ) {

        boolean bDialog = false; // Show dialog

        if ( sourceT > 0 ) {
            // dialog was requested explicitly
            bDialog = true;
        }

        if ( Constants.viewIdE > 0 ) {
            bDialog = true;
        }
        try {
            final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo( activity.getPackageName(), PackageManager.GET_ACTIVITIES );
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( activity );
            // 0 is returned when nothing has been stored yet, so on a first run any nonzero
            // version code shows the dialog.
            long lastVersionCode = prefs.getLong( "last_version_code", 0 );
            if (packageInfo.versionCode != lastVersionCode) {
                // ... opening app after installing a new version
                bDialog = true;
            }
            if ( bDialog ) {
                String whatsNewContent = "";

                // The resource strings are joined with nothing in between, so any spacing has to
                // be inside the strings themselves.
                whatsNewContent += activity.getString( R.string.whatsnew_v2_0_0 );

                whatsNewContent += activity.getString( R.string.whatsnew_title );
                whatsNewContent += activity.getString( R.string.whatsnew_v1_0_1 );
                whatsNewContent += activity.getString( R.string.whatsnew_v1_0_0 );

                // For example, versionName 2.0.0 gives the app name followed by " v2.0.0".
                String whatsNewTitle = activity.getString(R.string.app_name)
                        + " v" + packageInfo.versionName;
                new AlertDialog.Builder(activity)
                        .setTitle( whatsNewTitle )
                        .setMessage( whatsNewContent )
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // User clicked OK: remember the version that has been shown
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // Only the OK button stores the version. If the dialog is
                                        // closed any other way, the stored code stays unchanged
                                        // and the dialog shows again on the next call.
                                        editor.putLong("last_version_code", packageInfo.versionCode);
                                        editor.commit();
                                        dialog.dismiss();
                                    }
                                })
                        .create().show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the app's own package cannot be found, the error is logged and no dialog is
            // shown.
            TraceLog.logException( screenName, "# 11260 ", e ); // Unable to show what's new
        }

    }

}
