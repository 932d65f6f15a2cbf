/*
 * Builds the favorites screen's view tree in code. The tree is a vertical root holding a title, a
 * horizontal row with an add button and a search field, a list that takes the remaining height,
 * and a row with a confirm button. build must run before any field is read, since each one stays
 * null until then. Calling build again creates a fresh tree and replaces every reference. The
 * root, the list and the three controls get ids from ViewRegistry.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Layout container that holds references to UI widgets like title, input
 * and action rows in the favorite interface.
 */
public class FavorMainLayout {

    private final String version = "1.01a[2016-06-13]";
    private final String layoutName = "FavorMainLayout";

    LinearLayout rootLayout = null;
    TextView titleView = null;
    LinearLayout addRow = null;
    ImageButton addButton = null;
    EditText searchEdit = null;
    ListView favorList = null;
    LinearLayout confirmRow = null;
    ImageButton confirmButton = null;

    /**
     * Children appear in the order of the addView calls, so moving a call reorders the screen.
     * rootLayout is not attached to any window here; the caller must do that.
     */
    public void build(Context ctx) {
        // LinearLayout param
        rootLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams layoutParams = null;
        rootLayout.setId(ViewRegistry.requestCodeT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        // TextView param
        titleView = new TextView(ctx);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        rootLayout.addView(titleView);
        // LinearLayout param
        addRow = new LinearLayout(ctx);
        addRow.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addRow.setLayoutParams(layoutParams);
        rootLayout.addView(addRow);
        // ImageButton param
        addButton = new ImageButton(ctx);
        addButton.setId(ViewRegistry.resultCodeA);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addButton.setLayoutParams(layoutParams);
        addButton.setImageResource(R.drawable.add_blue_32);
        addRow.addView(addButton);
        // EditText param
        searchEdit = new EditText(ctx);
        searchEdit.setId(ViewRegistry.resultCodeB);
        // MATCH_PARENT inside the horizontal row gives the field the width left over after the
        // wrap-content add button, which was added first.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchEdit.setLayoutParams(layoutParams);
        addRow.addView(searchEdit);
        // ListView param
        favorList = new ListView(ctx);
        favorList.setId(ViewRegistry.requestCodeX);
        // A height of 0 with weight 1.0 gives the list only the height left after the title and
        // both rows. A long list therefore scrolls instead of pushing the confirm row off screen.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        favorList.setLayoutParams(layoutParams);
        rootLayout.addView(favorList);
        // LinearLayout param
        confirmRow = new LinearLayout(ctx);
        confirmRow.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmRow.setLayoutParams(layoutParams);
        rootLayout.addView(confirmRow);
        // ImageButton param
        confirmButton = new ImageButton(ctx);
        confirmButton.setId(ViewRegistry.resultCodeC);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmButton.setLayoutParams(layoutParams);
        confirmButton.setImageResource(R.drawable.ok_green_32);
        confirmRow.addView(confirmButton);
    }

}
