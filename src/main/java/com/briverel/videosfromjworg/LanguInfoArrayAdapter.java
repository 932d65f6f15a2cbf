/*
 * Adapts a list of LanguInfo rows for a ListView. On each getView it inflates a row or reuses one,
 * keeps its views in a LanguViewHolder stored as the view's tag, and publishes that holder and the
 * row's item in Globals before LanguViewBinder.bindView runs. Because the binder works through
 * Globals.currentHolder and Globals.pendingInfo, each row is fully bound inside its own getView
 * call before the next row starts. A tap on a row passes its position to
 * LanguViewBinder.updateProgress.
 */
package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Each new adapter registers itself in Globals, so only the most recently constructed one is
 * reachable there.
 */
public class LanguInfoArrayAdapter extends ArrayAdapter<LanguInfo> implements View.OnClickListener {
    /**
     * Shared by all instances and refetched from the context each time a new row is inflated.
     */
    private static LayoutInflater inflater = null;
    private final String version;
    private final String label;

    public LanguInfoArrayAdapter(Context context, int textViewResourceId, List<LanguInfo> objects) {
        super(context, textViewResourceId, objects);
        this.version = "1.20a[2015-12-20]";
        this.label = "LanguInfoArrayAdapter";
        Globals.adapter = this;
        Globals.progressTracker = this;
        Globals.adapterClassName = getClass().getName();
    }

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException.
     */
    public void setActivity(Context context) {
        Globals.mainActivity = (MainActivity) context;
    }

    /**
     * Rows get a PositionClickListener instead, and this listener does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Captures the row position at bind time so a tap reports that row with an empty message.
     */
    private class PositionClickListener implements View.OnClickListener {
        private int position;

        PositionClickListener(int pos) {position = pos;}

        @Override
        public void onClick(View view) {
            String message = "";
            LanguViewBinder.updateProgress(position, message);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binder state is reset before each row is bound.
        LanguViewBinder.resetState();
        // A null convertView means a new row is inflated and its holder filled. A recycled view
        // reuses the holder stored in its tag.
        if (NullCheck.isNull(convertView)) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.langu_listview_row, parent, false);
            Globals.currentHolder = new LanguViewHolder();
            Globals.currentHolder.videoCountView = (TextView) convertView.findViewById(R.id.langu_name1);
            Globals.currentHolder.languageButton = (ImageButton) convertView.findViewById(R.id.langu_languagebutton1);
            Globals.currentHolder.trashButton = (ImageButton) convertView.findViewById(R.id.langu_deletebutton1);
            Globals.currentHolder.languageCountView = (TextView) convertView.findViewById(R.id.langu_namex1);
            Globals.currentHolder.titleView = (TextView) convertView.findViewById(R.id.langu_counttext1);
            // The six letter text views at indexes 0 to 5 are the ones
            // LanguRowListeners.bindLetterClick attaches to by index.
            Globals.currentHolder.textViews[0] = (TextView) convertView.findViewById(R.id.langu_letter0text);
            Globals.currentHolder.textViews[1] = (TextView) convertView.findViewById(R.id.langu_letter1text);
            Globals.currentHolder.textViews[2] = (TextView) convertView.findViewById(R.id.langu_letter2text);
            Globals.currentHolder.textViews[3] = (TextView) convertView.findViewById(R.id.langu_letter3text);
            Globals.currentHolder.textViews[4] = (TextView) convertView.findViewById(R.id.langu_letter4text);
            Globals.currentHolder.textViews[5] = (TextView) convertView.findViewById(R.id.langu_letter5text);
            Globals.currentHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.langu_progressbar1);
            Globals.currentHolder.layout = (RelativeLayout) convertView.findViewById(R.id.langu_layout1);
            convertView.setTag(Globals.currentHolder);
            TextLayoutUtils.clearLayout(convertView);
        } else {
            Globals.currentHolder = (LanguViewHolder) convertView.getTag();
        }
        // Globals.activity is taken from the list's context only if no activity is set yet.
        if (NullCheck.isNull(Globals.activity)) {
            Globals.activity = (Activity) parent.getContext();
        }
        // The row's item is stored in Globals before bindView runs.
        Globals.pendingInfo = getItem(position);
        Globals.pendingInfo.checkItems();
        LanguViewBinder.bindView(position, convertView);
        // A new listener is attached on each bind, because a recycled view may now show a
        // different position.
        View.OnClickListener listener = new PositionClickListener(position);
        convertView.setOnClickListener(listener);
        return convertView;
    }

    // Redraws the rows, after a row tap has set the pending language.
    public void refresh() {
        notifyDataSetChanged();
    }
}
