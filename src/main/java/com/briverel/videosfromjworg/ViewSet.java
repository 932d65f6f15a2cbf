/*
 * Keeps ViewItems in an ordered list. insertItem shifts later items and needs a position from 0 to
 * size, or it throws IndexOutOfBoundsException. getItems returns a new array.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class ViewSet {
    private final String name;
    private final String version;
    private ArrayList<ViewItem> items;

    ViewSet() {
        this.name = "AViewSet";
        this.version = "1.01a[2016-02-11]";
        items = new ArrayList<ViewItem>();
    }

    public int insertItem(int position, ViewItem item) {
        items.add(position, item);
        return position;
    }

    public ViewItem[] getItems() {
        return items.toArray(new ViewItem[0]);
    }
}
