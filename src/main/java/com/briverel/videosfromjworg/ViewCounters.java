package com.briverel.videosfromjworg;

/**
 * Row heights of the language screen: counterC is the first row's height, which every row then
 * keeps as its minimum; counterD is the largest growth ItemViewBinder gave a text view, reset
 * for each language or favourite row.
 */
public class ViewCounters
{
    public static int counterC = 0;
    public static int counterD = 0;
}
