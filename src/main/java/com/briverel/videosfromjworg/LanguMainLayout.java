/*
 * Builds a vertical LinearLayout that fills its parent and holds one ListView. Both fields stay
 * null until build is called.
 */
package com.briverel.videosfromjworg;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

public class LanguMainLayout {
    private final String version;
    private final String label;
    LinearLayout layout;
    ListView listView;

    public LanguMainLayout() {
        this.version = "1.01a[2016-06-13]";
        this.label = "LanguMainLayout";
        this.layout = null;
        this.listView = null;
    }

    public void build(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = new ListView(context);
        // Height 0 with weight 1 makes the list take all the vertical space the layout has left.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(listView);
    }

}
