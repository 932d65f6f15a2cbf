/*
 * Shows a two-button confirm dialog whose icons and callbacks are set up by name. The caller fills
 * in the target class name, icon prefixes and suffixes, icon size, argument and method names
 * through the setters before the dialog is shown, because onCreate reads them all once. onCreate
 * loads the target class, turns the icon names into drawable ids and looks up both callback
 * methods by reflection. A tap on either button marks that button yellow, greys the other,
 * disables both, records the outcome in result, dismisses the dialog and then invokes the matching
 * method with the stored argument.
 */
package com.briverel.videosfromjworg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import java.lang.reflect.Method;

@SuppressWarnings("UnusedDeclaration")
public class ConfirmDialog extends Dialog {
	private final String version = "1.06a[2015-12-02]";

	private final String tag = "MyDialog";
	
	private Context context;
	private ImageButton cancelButton;
	private ImageButton confirmButton;
	private Dialog dialog = this;

	private int iconSize = 32;
	private int firstNormalId;
	private int firstYellowId;
	private int firstGreyId;
	private int secondNormalId;
	private int secondYellowId;
	private int secondGreyId;

	private String result = "";

	private String packageName = "";

	private Class<?> lastClass;

	/**
	 * Object that receives the callbacks when neither secondaryTarget nor tertiaryTarget is set.
	 */
	private Object primaryTarget;
	private DialogHost secondaryTarget;
	private DialogClient tertiaryTarget;
	private Class<?> targetClass;
	private String targetClassName;
	private String firstPrefix;
	private String firstSuffix;
	private String firstNormalName;
	private String firstYellowName;
	private String firstGreyName;
	private String secondPrefix;
	private String secondSuffix;
	private String secondNormalName;
	private String secondYellowName;
	private String secondGreyName;
	private Object argument;
	private String cancelMethodName;
	private Method cancelMethod;
	private String confirmMethodName;
	private Method confirmMethod;

	public ConfirmDialog(Context context) {
		super(context);
		
		this.context = context;
	}
	
	/**
	 * Size appended to every icon name, 32 unless changed; it must match an existing drawable size
	 * or the ids resolve to 0.
	 */
	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}
	
	public void setTarget(Object target) {
		this.primaryTarget = target;
	}

	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}

	public void setFirstIconNames(String firstPrefix, String firstSuffix) {
		this.firstPrefix = firstPrefix;
		this.firstSuffix = firstSuffix;
	}

	public void setArgument(Object argument) {
		this.argument = argument;
	}
	
	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}
	
	public void setSecondIconNames(String secondPrefix, String secondSuffix) {
		this.secondPrefix = secondPrefix;
		this.secondSuffix = secondSuffix;
	}

	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydialog_main);

		packageName = context.getPackageName();
		packageName = context.getApplicationContext().getPackageName();
		try {
			// Loads the class by name, with initialization, through the app's class loader; a
			// failure is logged and leaves targetClass null, so the method lookups below fail and
			// are logged too.
			targetClass = Class.forName(targetClassName, true, context.getClassLoader());
		} catch (Exception eX) {
			TraceLog.logException(tag, "# 12610 ", eX);
		}
        // Builds drawable names from prefix, suffix and size, for example prefix btn, suffix ok
        // and size 32 give btn_ok_32, btn_yellow_32 and btn_grey_32.
        firstNormalName = firstPrefix + "_" + firstSuffix + "_" + iconSize;
        firstYellowName = firstPrefix + "_yellow_" + iconSize;
        firstGreyName   = firstPrefix + "_grey_"   + iconSize;
        secondNormalName = secondPrefix + "_" + secondSuffix + "_" + iconSize;
        secondYellowName = secondPrefix + "_yellow_" + iconSize;
        secondGreyName   = secondPrefix + "_grey_"   + iconSize;

        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 for a name with no matching drawable in this package, which
        // leaves the button without an image.
        firstNormalId = resources.getIdentifier(firstNormalName, "drawable", packageName);
        firstYellowId = resources.getIdentifier(firstYellowName, "drawable", packageName);
        firstGreyId   = resources.getIdentifier(firstGreyName,   "drawable", packageName);
		secondNormalId = resources.getIdentifier(secondNormalName, "drawable", packageName);
		secondYellowId = resources.getIdentifier(secondYellowName, "drawable", packageName);
		secondGreyId   = resources.getIdentifier(secondGreyName,   "drawable", packageName);
        cancelButton = (ImageButton) findViewById(R.id.alert_cancel1);
		cancelButton.setImageResource(firstNormalId);
		cancelButton.setClickable(true);
        confirmButton = (ImageButton) findViewById(R.id.alert_confirm1);
		confirmButton.setImageResource(secondNormalId);
		confirmButton.setClickable(true);
		
		try {
			// Both callbacks must be public methods on the target class taking exactly one Object
			// parameter; if the cancel lookup throws, the confirm lookup is skipped.
			cancelMethod = targetClass.getMethod(cancelMethodName, Object.class);
			confirmMethod = targetClass.getMethod(confirmMethodName, Object.class);
		} catch (Exception eX) {
			TraceLog.logException(tag, "# 13700 ", eX);
		}
		lastClass = targetClass;
		lastClass = context.getClass();
		lastClass = targetClass;
		lastClass = targetClass;
		lastClass = targetClass;

		// Final copies let the anonymous listeners below use these references.
		final ImageButton cancelView = cancelButton;
		final ImageButton confirmView = confirmButton;
		final Dialog dialogRef = dialog;
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Disabling both buttons before dismissing keeps a second tap from firing another
				// callback.
				cancelView.setImageResource(firstYellowId);
				cancelView.setEnabled(false);
				cancelView.invalidate();
				confirmView.setImageResource(secondGreyId);
				confirmView.setEnabled(false);
				confirmView.invalidate();

				result = "CANCEL";
				
				// dismiss dialog
				dialogRef.dismiss();

				try {
					// The primary target gets the call only when neither other target is set;
					// otherwise each non-null target gets it, secondary first. Any reflective
					// failure, including a missing method, is logged and swallowed.
					if( NullCheck.isNull(secondaryTarget) && NullCheck.isNull(tertiaryTarget) ) {
						cancelMethod.invoke(primaryTarget, argument);
					}
					if( !NullCheck.isNull(secondaryTarget) ) {
						cancelMethod.invoke(secondaryTarget, argument);
					}
					if( !NullCheck.isNull(tertiaryTarget) ) {
						cancelMethod.invoke(tertiaryTarget, argument);
					}
				} catch (Exception eX) {
					TraceLog.logException(tag, "# 14670 ", eX);
				}
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Mirrors the cancel handler: the confirm icon turns yellow and the cancel icon
				// grey.
				confirmView.setImageResource(secondYellowId);
				confirmView.setEnabled(false);
				confirmView.invalidate();
				cancelView.setImageResource(firstGreyId);
				cancelView.setEnabled(false);
				cancelView.invalidate();

				result = "CONFIRM";
				
				// dismiss dialog
				dialogRef.dismiss();

				try {
					if( NullCheck.isNull(secondaryTarget) && NullCheck.isNull(tertiaryTarget) ) {
						confirmMethod.invoke(primaryTarget, argument);
					}
					if( !NullCheck.isNull(secondaryTarget) ) {
						confirmMethod.invoke(secondaryTarget, argument);
					}
					if( !NullCheck.isNull(tertiaryTarget) ) {
						confirmMethod.invoke(tertiaryTarget, argument);
					}
				} catch (Exception eX) {
					TraceLog.logException(tag, "# 15540 ", eX);
				}
			}
		});
	}
}
