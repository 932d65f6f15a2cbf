/*
 * Keeps an ordered list of DownloadController entries and hands them out by position or by key.
 * Neither lookup returns null: when nothing matches, the caller gets a new, empty
 * DownloadController.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class LanguSet
{
    private final String setName = "LanguSet";
    private final String version = "1.03a[2015-06-29]";
    private ArrayList<DownloadController> items = new ArrayList<DownloadController>();

    LanguSet()
    {

    }

    /**
     * An index below zero or at or past the size returns a new empty instance instead of throwing.
     * For example, with three items, index 3 gives an empty controller.
     */
    public DownloadController getItem(int index)
    {
        DownloadController item = new DownloadController();
        int count = items.size();

        if (index < 0 || index >= count)
        {
            return item;
        }

        item = items.get(index);

        return item;
    }

    // =====================================================================================
    //
    //    findItem
    //
    //    Find a specific LanguItem in a LanguSet.
    //
    //    Returns:  The identified LanguItem or an empty instance if not found.
    //
    // =====================================================================================

    public DownloadController findItem(String name)
    {
        DownloadController item = new DownloadController();

        int count = 0;

        count = items.size();

        if (count < 0)
        {
            return item;
        }

        // A linear scan compares each getKey() with the name. The first match wins, so with
        // duplicate keys the earliest added entry is returned.
        for (int i = 0; i < count; i++)
        {
            item = items.get(i);

            if (item.getKey().equals(name))
            {
                return item;
            }
        }

        item = new DownloadController();

        return item;
    }


    public ArrayList<DownloadController> getItems()
    {
        // This returns the backing list itself, so changes the caller makes alter this set.
        return items;
    }

    /**
     * The name argument is ignored. Items are appended in call order with no duplicate check.
     */
    public void addItem(String name, DownloadController item)
    {
        items.add(item);
    }

    public int getSize()
    {
        return items.size();
    }

    public String getCurrentSelection()
    {
        return SelectionState.getCurrentSelection();
    }
}
