/*
 * Stores the settings for one widget of a list row: its view, texts, image, state, flags and
 * counts. Other classes fill these through the setters, and ItemViewBinder reads them back through
 * the getters. Most setters only store their argument, while setImageName and setLabel also update
 * a derived resource id.
 */
package com.briverel.videosfromjworg;

import android.text.SpannableStringBuilder;
import android.view.View;

/**
 * Holds the settings of a single view of a list row: the view itself, its texts,
 * image, state and flags.
 */
public class ViewItem {

    private final String tag = "AViewItem";
    private final String version = "1.02a[2016-04-01]";

    // Item fields
    private int rowIndex = -1;
    private View view = null;
    private int itemId = -1;
    private String text = "";
    private boolean enabled = true;
    private String imageName = "";
    /**
     * -1 means no drawable was found for imageName. The value is derived in setImageName and has
     * no setter of its own.
     */
    private int imageResId = -1;
    private boolean selected = false;
    private String label = "";
    /**
     * Only setLabel touches this field, and it resets it to -1; no method here gives it any other
     * value.
     */
    private int labelResId = -1;
    private String countText = "";
    private SpannableStringBuilder styledText = null;
    private String subtitle = "";
    private int count = -1;
    private int totalCount = -1;
    private int state = -1;
    private boolean expanded;

    /**
     * After construction every field holds its default, except that state ends at 0 rather than
     * the -1 it is first given, and expanded is false.
     */
    ViewItem() {
        rowIndex = -1;
        view = null;
        itemId = -1;
        text = "";
        enabled = true;
        imageName = "";
        imageResId = -1;
        selected = false;
        label = "";
        labelResId = -1;
        countText = "";
        styledText = null;
        subtitle = "";
        count = -1;
        totalCount = -1;
        state = -1;
        rowIndex = -1;
        view = null;
        itemId = -1;
        text = "";
        enabled = true;
        imageName = "";
        imageResId = -1;
        selected = false;
        label = "";
        labelResId = -1;
        countText = "";
        styledText = null;
        subtitle = "";
        count = -1;
        totalCount = -1;
        state = 0;
        expanded = false;
    }

    /**
     * Returns the view this item belongs to.
     *
     * @return the view, or {@code null} if none was set.
     */
    public View getView() {
        return view;
    }


    public void setRowIndex(int argPosition) {
        rowIndex = argPosition;
    }


    public void setStyledText(SpannableStringBuilder argText) {
        styledText = argText;
    }



    public void setView(View argView) {
        view = argView;
    }


    public void setText(String argX) {
        text = argX;
    }


    public void setEnabled(boolean argEnabled) {
        enabled = argEnabled;
    }


    public int getItemId() {
        return itemId;
    }


    public void setItemId(int argItemId) {
        itemId = argItemId;
    }


    /**
     * Sets the drawable name and looks up its resource id; the id stays -1 if no such drawable exists.
     */
    public void setImageName(String argImageName) {
        this.imageName = argImageName;
        // Cleared first so that a name which no longer resolves cannot keep the id of the previous
        // image.
        imageResId = -1;
        // Resources.getIdentifier returns 0 when no drawable of that name exists in the package
        // named by Constants.slotBName. A bundled name such as play_blue_32 yields a positive id,
        // while an unknown name leaves -1.
        int wnImageId = AppGlobals.appResources.getIdentifier(this.imageName, "drawable", Constants.slotBName);
        if (wnImageId > 0) {
            imageResId = wnImageId;
        }
    }


    public void setExpanded(boolean state) {
        expanded = state;
    }





    public void setCount(int argValue) {
        count = argValue;
    }


    public void setLabel(String argText) {
        label = argText;
        // Clears any resource id so the item holds only the plain label text.
        labelResId = -1;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public String getImageName() {
        return imageName;
    }


    public void setTotalCount(int argValue) {
        totalCount = argValue;
    }


    public void setCountText(String argText) {
        countText = argText;
    }




    public int getImageResId() {
        return imageResId;
    }


    public void setState(int argState) {
        state = argState;
    }


    public void setSubtitle(String argText) {
        subtitle = argText;
    }


    public String getLabel() {
        return label;
    }


    public int getLabelResId() { return labelResId; }


    public String getCountText() { return countText; }


    public SpannableStringBuilder getStyledText() {
        return styledText;
    }


    public String getSubtitle() { return subtitle; }


    public int getCount() {
        return count;
    }


    public int getTotalCount() {
        return totalCount;
    }


    public int getState() {
        return state;
    }


    public boolean isExpanded() {
        return expanded;
    }

}
