/*
 * Keeps fanam items in the order they were added and hands them out by index.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class FanamSet {
    private ArrayList<FanamItem> items = new ArrayList<FanamItem>();
    FanamSet () { }
    private final String tagName = "FanamSet";
    private final String versionTag = "1.01a[2015-11-16]";
    public int size() {
        return(this.items.size());
    }
    public FanamItem getItem(int index) {
        // An index outside 0 to size-1, such as -1 or size(), yields a fresh empty item (favid 0,
        // empty name) instead of an exception.
        FanamItem result = new FanamItem();

        if (index>=0 && index < this.items.size()) {
            result = items.get(index);
        }
        return(result);
    } // end getItem().
    public void addItem(FanamItem item) { this.items.add(item); } // end addItem().
} // FanamSet
