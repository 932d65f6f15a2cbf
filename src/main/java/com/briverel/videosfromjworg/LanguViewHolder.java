/*
 * Holds the widget references for one language row, which LanguViewBinder.bindView copies into the
 * view item slots. viewData links the row to its LanguInfo, and textViews has six slots, one for
 * each label row.
 */
package com.briverel.videosfromjworg;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LanguViewHolder
{
    private final String version = "1.67a[2015-12-15]";
    private final String tag = "LanguViewHolder";
    public TextView videoCountView = null;
    public ImageButton languageButton = null;
    public ImageButton trashButton = null;
    public TextView languageCountView = null;
    public TextView titleView = null;
    public TextView[] textViews = new TextView[6];
    public ProgressBar progressBar = null;
    public RelativeLayout layout = null;
    public LanguInfo viewData = null;

    LanguViewHolder()
    {

    }
}
