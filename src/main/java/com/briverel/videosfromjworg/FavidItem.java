/*
 * Pairs a favid number with a name for one favid row; neither field has a getter here.
 */
package com.briverel.videosfromjworg;

public class FavidItem {
    private final String tagName = "FavidItem";
    private final String versionTag = "1.01a[2015-11-16]";
    FavidItem() {
        this.favid=0;
        this.name="";
    }
    FavidItem(int favid, String name) {
        this.favid=favid;
        this.name=name;
    }
    private int favid=0;
    private String name="";
} // FavidItem
