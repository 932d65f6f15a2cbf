/*
 * Keeps an ordered, growable list of SettingItem objects; add appends anything given, duplicates
 * and nulls included, and size reports how many are held.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class SettingSet {
	
	private final String settingSetName = "SetngSet";
	
	private final String version = "1.01a[2015-08-31]";

    private ArrayList<SettingItem> items;

    SettingSet() {

    	items = new ArrayList<>();

    }

	public int size() {
		return items.size();
	}

	public void add(SettingItem item) {
		items.add(item);
	}
}
