/*
 * Holds the views of one group row, and the group it shows, so a reused row can be updated without
 * searching its view tree again. Every field starts null. Code reading a holder must treat any
 * field it did not assign as absent.
 */
package com.briverel.videosfromjworg;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one group_listview_row, looked up once by GroupInfoAdapter and kept in the row's
 * tag, with the GroupInfo the row shows.
 */
public class GroupRowHolder
{
    public ImageView iconView = null;
    public TextView titleView = null;
    public TextView infoView = null;
    public TextView countView = null;
    public ImageView countFrame = null;
    public TextView size0View = null;
    public TextView size1View = null;
    public TextView size2View = null;
    public TextView size3View = null;
    public ImageButton playButton = null;
    public ImageButton playLoopButton = null;
    public ImageButton shuffleButton = null;
    public ImageButton subtitleButton = null;
    public ImageButton languageButton = null;
    public ImageButton favoriteButton = null;
    public ImageButton downloadButton = null;
    public ImageButton trashButton = null;
    public ProgressBar progressBar = null;
    public RelativeLayout footerView = null;
    /**
     * This field changes whenever the row is bound to another group. Any code that reads it later
     * sees the group shown now, not the one shown when a listener was set.
     */
    public GroupInfo group = null;
}
