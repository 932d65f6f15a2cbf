/*
 * Keeps CategItem objects in insertion order and finds one by its code.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class CategSet {
  private final String tag = "CategSet";
  private final String version = "1.02a[2015-07-19]";

  private ArrayList<CategItem> items = new ArrayList<CategItem>();

  CategSet() {

  }

  /**
   * Scans the items in order and returns the first one whose code equals the argument. When
   * nothing matches, it returns a new empty CategItem instead of null, so a miss shows only as an
   * empty code.
   */
  public CategItem findItem(String code) {

    CategItem item = new CategItem();
    int n = items.size();

    if ( n >=0 ) {
      for ( int i=0; i<n; i++ ) {
        item = items.get(i);
        if ( item.getCode().equals(code) ) {
          return item;
        }
      }
    }

    item = new CategItem();
    return item;
  } // findItem


  /**
   * Returns the internal list itself, so changes made by a caller also change this set.
   */
  public ArrayList<CategItem> getItems() {
    return items;
  }

  public void addItem(CategItem item) {
    this.items.add(item);
  }

  public int count() {
    return this.items.size();
  }


} // CategSet
