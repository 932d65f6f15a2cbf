/*
 * Holds public static references to layouts, inflaters, containers, list and scroll views, search
 * and action-bar widgets, adapters and Resources, plus request and result code numbers. Every
 * reference starts as null and nothing here assigns one, so reading a field before it is set
 * yields null. All fields are non-final, so any code can replace a reference or renumber a code.
 */
package com.briverel.videosfromjworg;

import android.app.ActionBar;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

public class ViewRegistry
{
	/**
	 * The field names do not match the types held: tabView is a MainLayoutHolder, tabAdapter a
	 * GroupMainLayout, listView a LanguMainLayout and listAdapter a FavorMainLayout.
	 */
	public static MainLayoutHolder tabView 				= null;
	public static GroupMainLayout tabAdapter 					= null;
	public static LanguMainLayout listView 				= null;
	public static FavorMainLayout listAdapter 					= null;


	public static LayoutInflater inflaterA 			= null;
	public static LayoutInflater inflaterB 			= null;
	public static LayoutInflater inflaterC 			= null;
	public static LayoutInflater inflaterD 			= null;

	public static ViewGroup containerA 				= null;
	public static ViewGroup containerB 				= null;
	public static ViewGroup containerC 				= null;

	public static LinearLayout layoutA 				= null;
	public static LinearLayout layoutB 				= null;
	public static LinearLayout layoutC 				= null;
	public static LinearLayout layoutD 				= null;

	public static TextView titleView 				= null;
	public static MenuItem searchMenuItem 			= null;
	public static SearchView searchView 			= null;
	public static ActionBar actionBar 				= null;

	public static int requestCodeA 					= 1111;
	public static int requestCodeB 					= 1112;
	public static int requestCodeC 					= 1113;
	public static int requestCodeD 					= 1114;
	public static int requestCodeE 					= 1211;
	public static int requestCodeF 					= 1212;
	public static int requestCodeG 					= 1213;
	public static int requestCodeH 					= 1214;
	public static int requestCodeI 					= 1311;
	public static int requestCodeJ 					= 1312;
	public static int requestCodeK 					= 1313;
	public static int requestCodeL 					= 1314;
	public static int requestCodeM 					= 1411;
	public static int requestCodeN 					= 1412;
	public static int requestCodeO 					= 1413;
	public static int requestCodeP 					= 1414;
	public static int requestCodeQ 					= 1511;
	public static int requestCodeR 					= 1512;
	public static int requestCodeS 					= 1513;
	public static int requestCodeT 					= 1514;
	public static int requestCodeU 					= 1611;
	public static int requestCodeV 					= 1612;
	public static int requestCodeW 					= 1613;
	public static int requestCodeX 					= 1614;

	/**
	 * Result codes start at 2111, outside the 1111 to 1614 range of the request codes, so no
	 * result code equals a request code while these defaults stand.
	 */
	public static int resultCodeA 					= 2111;
	public static int resultCodeB 					= 2112;
	public static int resultCodeC 					= 2113;

	public static ScrollView scrollA				= null;
	public static ScrollView scrollB				= null;
	public static ScrollView scrollC				= null;
	public static ScrollView scrollD				= null;

	public static AbsListView listViewA 			= null;
	public static AbsListView listViewB 			= null;
	public static AbsListView listViewC 			= null;
	public static AbsListView listViewD 			= null;
	public static AbsListView listViewE 			= null;


	public static ImageButton imageButtonA 			= null;
	public static EditText searchText 				= null;

	public static ImageButton imageButtonB 			= null;

	public static Resources resources 				= null;

	/**
	 * Sets A and B each pair a LanguInfoArrayAdapter, despite the itemView name, with a
	 * GroupInfoAdapter.
	 */
	public static LanguInfoArrayAdapter itemViewA 			= null;
	public static GroupInfoAdapter itemAdapterA 			= null;

	public static LanguInfoArrayAdapter itemViewB 			= null;
	public static GroupInfoAdapter itemAdapterB 			= null;
	public static ViewGroup languMainView 			= null;
}
