package com.briverel.videosfromjworg;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * FavorInfo ArrayAdapter.
 */
public class FavorInfoArrayAdapter extends ArrayAdapter implements View.OnClickListener {
	// Initialize
	private static LayoutInflater inflater = null;
	private final String version = "1.10a[2015-12-18]", tag = ("FavorInfoArrayAdapter");


	/**
	 * Constructor.
	 *
	 * @param context - (Context)Context.
	 * @param layoutId - (int)Layout resource id.
	 * @param favorInfoArrayList - (List)FavorInfoArrayList.
	 */
	public FavorInfoArrayAdapter(Context context, int layoutId, List favorInfoArrayList) {
		super(context, layoutId, favorInfoArrayList);
		AppState.favorViewHolderState = this;
		AppState.favorCurrentName = this.getClass().getName();

		FavorViewHelper.onFavorListLoaded(favorInfoArrayList);
	}

	/**
	 * Get FavorInfo object at the given position
	 * @param position - (int) Position
	 */
	public FavorInfo getFavorInfo(int position) {
		// The list is raw, so a non-FavorInfo element fails here.
		return (FavorInfo) super.getItem(position);
	}

	/**
	 * Store the main activity.
	 *
	 * @param context - (Context) Context
     */


	public void setMainActivity(Context context) {
		// Throws ClassCastException unless the context is a MainActivity.
		AppState.mainActivity = (MainActivity) context;
	}


	@Override
	public int getCount() {
		return super.getCount();
	}


	@Override
	public Object getItem(int position) {
		return getFavorInfo(position);
	}


	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}


	/**
	 * Bind the layout element(View)
	 *
	 * @param position - (int) Position
	 * @param convertView - (View) View
	 * @param parent - (ViewGroup) ViewGroup
	 * @return display - (View) View(display)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavorViewHelper.resetFavorState();

		// Only new rows are inflated and looked up; recycled rows get their holder back from the
		// tag set below.
		if (NullCheck.isNull(convertView)) {
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with attachToRoot false applies its layout params while leaving the
			// ListView to add the row.
			convertView = inflater.inflate(R.layout.favor_listview_row, parent, false);

			// Bind elements
			AppState.favorMainView = new FavorViewHolder();
			// AppState.favorMainView is shared, so after each call it holds the holder of the last
			// bound row.
			AppState.favorMainView.thumbnail = (ImageView) convertView.findViewById(R.id.favoriteicon1);
			AppState.favorMainView.titleText = (TextView) convertView.findViewById(R.id.favoritetext1);
			AppState.favorMainView.countText = (TextView) convertView.findViewById(R.id.favoritecount1);
			AppState.favorMainView.videoImage = (ImageView) convertView.findViewById(R.id.videoimage1);
			AppState.favorMainView.deleteButton = (ImageButton) convertView.findViewById(R.id.favoritedeletebutton1);

			// Keep the holder with the row view for reuse
			convertView.setTag(AppState.favorMainView);

		} else AppState.favorMainView = (FavorViewHolder) convertView.getTag();

		// Current favor for this row
		AppState.favorView = getFavorInfo(position);

		// Configure title text
		TextView textView = AppState.favorMainView.titleText;
		// A recycled row keeps the height and ellipsize of its previous bind, so both are reset
		// before binding.
		ViewGroup.LayoutParams params = textView.getLayoutParams();
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		textView.setEllipsize(null);

		// Get favor and bind it
		FavorViewHelper.bindFavorView(position, convertView);


		// Only the first parent context is stored; the cast throws if it is not an Activity.
		if (NullCheck.isNull(AppState.activity))
			AppState.activity = (Activity) parent.getContext();


		// Handle on click listener
		convertView.setOnClickListener(new ItemClickListener(position));

		return convertView;
	}


	/**
	 * This only records and logs the click; row clicks are handled by ItemClickListener.
	 */
	@Override
	public void onClick(View v) {
		AppGlobals.clickLog = new Timestamp();
		AppGlobals.lastAction = "onClick()";

		AppState.statusText = AppGlobals.lastAction + " " + tag;
		DebugLog.logBegin(tag, "# 11260 ", AppState.statusText, AppGlobals.clickLog);
	}


	 // On click listener
	 private class ItemClickListener implements View.OnClickListener {
		 // Initialize
		 private int position;

		 ItemClickListener(int position) {
			 this.position = position;
		 }


		 @Override
		 public void onClick(View v) {
			 AppGlobals.clickLog = new Timestamp();
			 AppGlobals.lastAction = "OnItemClickListener.onClick() mPosition = '" + position + "'";

			 AppState.statusText = AppGlobals.lastAction + " " + tag;
			 DebugLog.logBegin(tag, "# 11670 ", AppState.statusText, AppGlobals.clickLog);
			 
			 // The position is fixed when the row is bound; because each getView call installs a
			 // fresh listener, a recycled row always toggles the item it was last bound to.
			 FavorActions.toggleFavor(getFavorInfo(position));
		 }


	 }


 }
