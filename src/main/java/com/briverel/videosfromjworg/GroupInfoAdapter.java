package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

// GroupInfoArrayAdapter
public class GroupInfoAdapter extends ArrayAdapter implements View.OnClickListener {
    private final String version = "1.67a[2015-12-15]";
    private final String tag = "GroupInfoArrayAdapter";
    public static LayoutInflater inflater = null;

    public GroupInfoAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        // The newest adapter replaces any earlier one here, so GroupBinder and other static users
        // always reach the last adapter constructed.
        AppGlobals2.groupAdapter = this;
        String s = getClass().getName();
        AppGlobals2.adapterName = s;
    }

    public int positionOf(GroupInfo groupInfo) {
        return super.getPosition(groupInfo);
    }

    public GroupInfo getGroup(int position) {
        // Every item must be a GroupInfo or this cast throws; an out-of-range position throws from
        // ArrayAdapter.getItem.
        return (GroupInfo) super.getItem(position);
    }

    public void setContext(Context context) {
        // The cast throws ClassCastException for any context that is not a MainActivity.
        AppGlobals2.mainActivity = (MainActivity) context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getPosition(Object object) {
        // A non-GroupInfo argument throws ClassCastException; an item not in the list gives -1.
        return positionOf((GroupInfo) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowControlView;

        // Binding state is reset before each row so nothing carries over from the previous row.
        ViewBinder.resetState();
        if (!NullCheck.isNull(convertView)) {
            // A recycled row already holds its GroupRowHolder in the tag, so its child views need
            // no lookup again.
            AppGlobals2.rowHolder = (GroupRowHolder) convertView.getTag();
            rowControlView = convertView;
        } else {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            // Passing parent with false applies the parent's layout params without attaching; the
            // ListView adds the row itself, and AdapterView rejects addView.
            convertView = inflater.inflate(R.layout.group_listview_row, parent, false);
            AppGlobals2.rowHolder = new GroupRowHolder();
            AppGlobals2.rowHolder.imageView = (ImageView) convertView.findViewById(R.id.image1);
            AppGlobals2.rowHolder.titleText = (TextView) convertView.findViewById(R.id.text1);
            AppGlobals2.rowHolder.descriptionText = (TextView) convertView.findViewById(R.id.text2);
            AppGlobals2.rowHolder.countText = (TextView) convertView.findViewById(R.id.count1);
            AppGlobals2.rowHolder.countImage = (ImageView) convertView.findViewById(R.id.countimage1);
            AppGlobals2.rowHolder.sizeText1 = (TextView) convertView.findViewById(R.id.size1);
            AppGlobals2.rowHolder.sizeText2 = (TextView) convertView.findViewById(R.id.size2);
            AppGlobals2.rowHolder.sizeText3 = (TextView) convertView.findViewById(R.id.size3);
            AppGlobals2.rowHolder.sizeText4 = (TextView) convertView.findViewById(R.id.size4);
            AppGlobals2.rowHolder.playButton = (ImageButton) convertView.findViewById(R.id.playbutton1);
            AppGlobals2.rowHolder.playLoopButton = (ImageButton) convertView.findViewById(R.id.playloopbutton1);
            AppGlobals2.rowHolder.shuffleButton = (ImageButton) convertView.findViewById(R.id.shufflebutton1);
            AppGlobals2.rowHolder.subtitleButton = (ImageButton) convertView.findViewById(R.id.subtitlebutton1);
            AppGlobals2.rowHolder.videoLanguageButton = (ImageButton) convertView.findViewById(R.id.videolanguagebutton1);
            AppGlobals2.rowHolder.favoriteButton = (ImageButton) convertView.findViewById(R.id.favoritebutton1);
            AppGlobals2.rowHolder.downloadButton = (ImageButton) convertView.findViewById(R.id.downloadbutton1);
            AppGlobals2.rowHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deletebutton1);
            AppGlobals2.rowHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar1);
            AppGlobals2.rowHolder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.group_relative_layout2);
            // Storing the holder in the tag is what lets the recycled branch above skip
            // findViewById.
            convertView.setTag(AppGlobals2.rowHolder);
            rowControlView = convertView;
        }
        if (AppGlobals2.selectedGroupKey.equals(Constants.proAppCategoryKey)) {
            rowControlView.setBackgroundColor(Constants.colorSelected);
        }
        // Set before bindView so the bind step runs with this position's group.
        AppGlobals2.currentGroup = getGroup(position);
        ViewBinder.bindView(position, rowControlView);
        // Captured only once, from the list's own context; that context must be an Activity or the
        // cast throws.
        if (NullCheck.isNull(AppGlobals2.activity)) {
            AppGlobals2.activity = (Activity) parent.getContext();
        }
        // A fresh listener per call replaces the one a recycled row had, so the logged position
        // matches the row now shown.
        rowControlView.setOnClickListener(new ItemClickListener(position));
        return rowControlView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        LogBuffer logEntry1 = new LogBuffer();
        String s1 = "";
        s1 = "onClick()";
        String s = s1 + " " + "GroupInfoArrayAdapter" + "";
        AppState.clickLog = logEntry1;
        AppState.lastAction = s1;
        AppGlobals2.lastEvent = s;
        Logger.logBegin(tag, "# 11550 ", AppGlobals2.lastEvent, logEntry1);
    }

    /**
     * Holds the position given at bind time; clicking only logs it and reports it through
     * ViewBinder.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            LogBuffer logEntry1 = new LogBuffer();
            String s1 = "";
            s1 = "OnItemClickListener.onClick(\'" + position + "\')";
            String s = s1 + " " + "GroupInfoArrayAdapter";
            AppState.clickLog = logEntry1;
            AppState.lastAction = s1;
            AppGlobals2.lastEvent = s;
            Logger.logBegin(tag, "# 12020 ", AppGlobals2.lastEvent, logEntry1);
            ViewBinder.reportError(position, "");
        }
    }

}
