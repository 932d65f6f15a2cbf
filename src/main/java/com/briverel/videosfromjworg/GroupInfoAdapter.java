/*
 * Supplies GroupInfo rows to a list and registers itself and its class name in Globals when
 * constructed. getView either reuses a recycled row, getting its GroupRowHolder from the view tag,
 * or inflates a new row and caches its child views in a new holder. It then stores that holder in
 * Globals.rowHolder and the row's group in Globals.currentGroup before calling
 * ViewBinder.bindView. Because binding works through these shared globals, rows must be bound one
 * at a time. A row click records the event in the globals, logs it and hands the position to
 * ViewBinder.openRow.
 */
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
    /**
     * Static and reassigned each time a new row is inflated.
     */
    public static LayoutInflater inflater = null;

    public GroupInfoAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        // Each new adapter overwrites this global, so the most recently constructed adapter is the
        // one other code reaches through Globals.
        Globals.groupAdapter = this;
        String s = getClass().getName();
        Globals.adapterName = s;
    }

    public int positionOf(GroupInfo groupInfo) {
        // ArrayAdapter.getPosition returns -1 when the group is not in the list.
        return super.getPosition(groupInfo);
    }

    public GroupInfo getGroup(int position) {
        // ArrayAdapter reads from its backing list, so a position outside 0..getCount()-1 throws
        // instead of returning null.
        return (GroupInfo) super.getItem(position);
    }

    public void setContext(Context context) {
        // Throws ClassCastException for any context that is not a MainActivity.
        Globals.mainActivity = (MainActivity) context;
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
        // Throws ClassCastException if the object is not a GroupInfo.
        return positionOf((GroupInfo) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowControlView;

        // Clears binder state left from the previous row before this row is bound.
        ViewBinder.resetState();
        if (!NullCheck.isNull(convertView)) {
            // Reusing the tag works only because every newly inflated row gets its holder through
            // setTag below.
            Globals.rowHolder = (GroupRowHolder) convertView.getTag();
            rowControlView = convertView;
        } else {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            // attachToRoot is false because the ListView adds the returned row itself. AdapterView
            // does not support addView, so inflating straight into the parent would fail.
            convertView = inflater.inflate(R.layout.group_listview_row, parent, false);
            Globals.rowHolder = new GroupRowHolder();
            Globals.rowHolder.iconView = (ImageView) convertView.findViewById(R.id.image1);
            Globals.rowHolder.titleView = (TextView) convertView.findViewById(R.id.text1);
            Globals.rowHolder.infoView = (TextView) convertView.findViewById(R.id.text2);
            Globals.rowHolder.countView = (TextView) convertView.findViewById(R.id.count1);
            Globals.rowHolder.countFrame = (ImageView) convertView.findViewById(R.id.countimage1);
            Globals.rowHolder.size0View = (TextView) convertView.findViewById(R.id.size1);
            Globals.rowHolder.size1View = (TextView) convertView.findViewById(R.id.size2);
            Globals.rowHolder.size2View = (TextView) convertView.findViewById(R.id.size3);
            Globals.rowHolder.size3View = (TextView) convertView.findViewById(R.id.size4);
            Globals.rowHolder.playButton = (ImageButton) convertView.findViewById(R.id.playbutton1);
            Globals.rowHolder.playLoopButton = (ImageButton) convertView.findViewById(R.id.playloopbutton1);
            Globals.rowHolder.shuffleButton = (ImageButton) convertView.findViewById(R.id.shufflebutton1);
            Globals.rowHolder.subtitleButton = (ImageButton) convertView.findViewById(R.id.subtitlebutton1);
            Globals.rowHolder.languageButton = (ImageButton) convertView.findViewById(R.id.videolanguagebutton1);
            Globals.rowHolder.favoriteButton = (ImageButton) convertView.findViewById(R.id.favoritebutton1);
            Globals.rowHolder.downloadButton = (ImageButton) convertView.findViewById(R.id.downloadbutton1);
            Globals.rowHolder.trashButton = (ImageButton) convertView.findViewById(R.id.deletebutton1);
            Globals.rowHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar1);
            Globals.rowHolder.footerView = (RelativeLayout) convertView.findViewById(R.id.group_relative_layout2);
            // Stores the holder on the row so that the recycled branch can get it back without
            // calling findViewById again.
            convertView.setTag(Globals.rowHolder);
            rowControlView = convertView;
        }
        // The test does not depend on position, so it colours every row or none. There is no else
        // branch, so a recycled row keeps whatever background it already had.
        if (Globals.selectedGroupKey.equals(Constants.proAppCategoryKey)) {
            rowControlView.setBackgroundColor(Constants.colorSelected);
        }
        // Set before bindView so that the current group and rowHolder both refer to this row while
        // binding runs.
        Globals.currentGroup = getGroup(position);
        ViewBinder.bindView(position, rowControlView);
        if (NullCheck.isNull(Globals.activity)) {
            // Only the first getView with no activity set takes it from the parent's context.
            // Later calls keep that value.
            Globals.activity = (Activity) parent.getContext();
        }
        // A new listener is made on every bind so that it carries this row's current position. The
        // listener from the row's earlier use is replaced.
        rowControlView.setOnClickListener(new ItemClickListener(position));
        return rowControlView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Records the click time and action text in the globals before logging. Unlike the row
        // listener, it opens nothing.
        Timestamp logEntry1 = new Timestamp();
        String s1 = "";
        s1 = "onClick()";
        String s = s1 + " " + "GroupInfoArrayAdapter" + "";
        AppGlobals.clickLog = logEntry1;
        AppGlobals.lastAction = s1;
        Globals.lastEvent = s;
        DebugLog.logBegin(tag, "# 11550 ", Globals.lastEvent, logEntry1);
    }

    private class ItemClickListener implements View.OnClickListener {
        /**
         * Fixed when the row is bound, so it stays correct only until the list contents shift and
         * the row is bound again.
         */
        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Timestamp logEntry1 = new Timestamp();
            String s1 = "";
            // For position 3 this gives OnItemClickListener.onClick('3'), and lastEvent becomes
            // that text followed by " GroupInfoArrayAdapter".
            s1 = "OnItemClickListener.onClick(\'" + position + "\')";
            String s = s1 + " " + "GroupInfoArrayAdapter";
            AppGlobals.clickLog = logEntry1;
            AppGlobals.lastAction = s1;
            Globals.lastEvent = s;
            DebugLog.logBegin(tag, "# 12020 ", Globals.lastEvent, logEntry1);
            // Opens the clicked row by its position, with an empty string as the second argument.
            ViewBinder.openRow(position, "");
        }
    }

}
