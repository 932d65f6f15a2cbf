/*
 * Two shared counters that outlive single binds. Both start at zero and keep their values until
 * some code resets them.
 */
package com.briverel.videosfromjworg;

/**
 * Row heights of the language screen: languRowMinHeight is the first row's height, which every row then
 * keeps as its minimum; maxTextGrowth is the largest growth ItemViewBinder gave a text view, reset
 * for each language or favourite row.
 */
public class ViewCounters
{
    public static int languRowMinHeight = 0;
    public static int maxTextGrowth = 0;
}
