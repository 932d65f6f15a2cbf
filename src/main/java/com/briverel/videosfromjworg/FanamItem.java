/*
 * Pairs a favid number with a name for one fanam row; only the name can be read back.
 */
package com.briverel.videosfromjworg;

public class FanamItem {
    private final String tagName = "FanamItem";
    private final String versionTag = "1.01a[2015-11-16]";
    FanamItem() {
        this.favid=0;
        this.name="";
    }
    FanamItem(int anFavid, String asName) {
        this.favid=anFavid;
        this.name=asName;
    }
    /**
     * These initialisers run before either constructor body, which then overwrites them.
     */
    private int favid=0;
    private String name="";
    public String getName() { return(this.name); }
} // FanamItem
