/*
 * Holds one category entry: five text fields set together by the full constructor, and four long
 * flags of which only the slots from fromIndex up to toIndex minus one are ever written. Only
 * code, name and category can be read back.
 */
package com.briverel.videosfromjworg;

public class CategItem {
  private final String typeName = "CategItem";
  private final String version = "1.03a[2015-07-20]";

  private String code = "";
  private String name = "";
  private String lang = "";
  private String categ = "";
  private String category = "";

  private long[] flags = { 0, 0, 0, 0 };
  private int fromIndex = Constants.pendingIndex;
  private int unusedIndex = Constants.pendingLimitA;
  private int toIndex = Constants.pendingLimitB;
  private int index = 0; // loop index

  CategItem() {

    code = "";
    name = "";
    lang = "";
    categ = "";
    category = "";

    // The flags array has four slots, so a toIndex above 4 would throw
    // ArrayIndexOutOfBoundsException here.
    for (index = fromIndex; index < toIndex; index++) {
      flags[index] = 0;
    }

  } // default constructor CategItem()

  CategItem(String code, String name, String lang, String categ, String category, long[] matrapProp) {

    for (index = fromIndex; index < toIndex; index++) {
    }

    this.code = code;
    this.name = name;
    this.lang = lang;
    this.categ = categ;
    this.category = category;

    // Copies the values in that index range from matrapProp, which must hold at least toIndex
    // entries; the caller's array itself is not kept.
    for (index = fromIndex; index < toIndex; index++) {
      flags[index] = matrapProp[index];
    }
  } // CategItem .. 2

  public String getCode() {
    return this.code;
  }

  public String getName() {
    return this.name;
  } // name

  public String getCategory() {
    return this.category;
  }

}
