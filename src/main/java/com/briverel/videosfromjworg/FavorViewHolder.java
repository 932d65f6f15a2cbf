/*
 * Holds the widgets of one favorite row plus the FavorInfo shown in it; bindFavorView fills the
 * holder, and ButtonListeners.bindFavorItemListener reads it.
 */
package com.briverel.videosfromjworg;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stores references to the UI components of one favorite row.
 */
public class FavorViewHolder {

    private final String version = "1.67a[2015-12-15]";
    private final String name = "FavorViewHolder";

    public ImageView thumbnail = null;
    public TextView titleText = null;
    public TextView countText = null;
    public ImageView videoImage = null;
    public ImageButton deleteButton = null; 	                            // ButtonListeners.bindFavorItemListener
    public RelativeLayout rowLayout = null;
    /**
     * Read once when the delete listener is bound, so replacing it later does not change which
     * favorite a click passes on.
     */
    public FavorInfo item = null; 	                                        // ButtonListeners.bindFavorItemListener

    FavorViewHolder() {
    }

    public void recycle() {
    }
}
