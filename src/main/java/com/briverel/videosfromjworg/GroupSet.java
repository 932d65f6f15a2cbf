/*
 * Keeps AdapterController entries in the order addGroup appends them. getGroups returns the live
 * list itself, so changes made through it show in the set.
 */
package com.briverel.videosfromjworg;

import java.util.ArrayList;

public class GroupSet {

    private final String name = "GroupSet";
    private final String version = "1.11a[2015-07-20]";
    private ArrayList<AdapterController> groups;

    GroupSet() {
        groups = new ArrayList();
    }

    public AdapterController getGroup(int groupPosition) {
        // A position outside 0..size-1, such as -1 or size, returns a fresh controller that is not
        // in the list. One is built on every call, even when the stored entry is returned.
        AdapterController adapterController = new AdapterController();
        if (groupPosition >= 0 && groupPosition < groups.size())
            adapterController = groups.get(groupPosition);
        return adapterController;
    }

    public ArrayList<AdapterController> getGroups() {
        return groups;
    }

    public void addGroup(AdapterController child) {
        groups.add(child);
    }

    public int getGroupCount() {
        return groups.size();
    }

}
