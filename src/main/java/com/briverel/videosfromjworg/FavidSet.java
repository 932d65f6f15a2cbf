/*
 * Collects favid items in the order they were added; items can be added and counted, and
 * duplicates are kept.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class FavidSet {
    private ArrayList<FavidItem> items = new ArrayList<FavidItem>();

    FavidSet () {

    }

    private final String tagName = "FavidSet";
    private final String versionTag = "1.01a[2015-11-16]";
    public int size() {
        return(this.items.size());

    }
    public void addItem(FavidItem item) { this.items.add(item); } // end addItem().
} // FavidSet
