/*
 * Copies the global file name and file path into the shared row holder's group, as its id and
 * title.
 */
package com.briverel.videosfromjworg;

public class ItemPathBinder {

    public static void bindTitleAndPath(GroupInfo row) {
        GroupInfo rowGroup = Globals.rowHolder.group;
        rowGroup.setGroupId(Globals.fileName);
        rowGroup.setGroupTitle(Globals.filePath);
    }
}
