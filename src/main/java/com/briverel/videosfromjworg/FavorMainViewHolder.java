package com.briverel.videosfromjworg;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Stores references to UI components within the main favorites view,
 * such as add button, text field, and confirmation controls.
 */
public class FavorMainViewHolder {

    private final String version = "1.67a[2015-12-15]";
    private final String name = "FavorMainViewHolder";

    /**
     * The add listener is set on this button without a null check, so the button must be assigned
     * before the listeners are applied.
     */
    public ImageButton favorButton = null;	                                    // ButtonListeners.setFavorAddClick
    public TextView titleText = null;
    public ImageButton confirmButton = null;

    FavorMainViewHolder() {
    }

    public void recycle() {
    }
}
