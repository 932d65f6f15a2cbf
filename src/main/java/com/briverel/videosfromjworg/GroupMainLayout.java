/*
 * Builds in code a full-size vertical LinearLayout holding one ListView. Both fields stay null
 * until build is called with a context.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

public class GroupMainLayout {
    LinearLayout layout;
    ListView listView;
    private final String version = "1.01a[2016-06-13]";
    private final String name = "GroupMainLayout";

    public GroupMainLayout() {
        layout = null;
        listView = null;
    }

    public void build(Context thisContext) {
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams param;
        layout = new LinearLayout(thisContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        // the list fills the remaining height
        listView = new ListView(thisContext);
        // Because the height is zero, the 1.0 weight alone decides the list's height. As the only
        // weighted child, the list takes all the space the layout has left.
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        listView.setLayoutParams(param);
        layout.addView(listView);
    }
}
