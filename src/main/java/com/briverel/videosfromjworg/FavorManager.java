package com.briverel.videosfromjworg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Manage the list of favorites: listing, adding and removing favorite entries.
 */
public class FavorManager {

    private static String currentName = "";

    /**
     * Return a list of favorites.
     * @return     This method returns a sorted list of the favorite names.
     */
    public static List<String> listFavors(String category) {
        List<String> list = new ArrayList<String>();

        SelectionState.getVideoList();
        String pattern = "%";
        FanamSet tournamentList = AppGlobals.fanamReader.loadFanamSet(pattern);
        // The last link is stored before the null check, so it is updated even when no favorites
        // are found.
        FavorManager.currentName = AppGlobals.lastLink;
        if (NullCheck.isNull(tournamentList)) { return list; }
        // Collect the favorite names
        int numFav = tournamentList.size();
        for (int i = 0; i < numFav; i++) {
            FanamItem nextFav = tournamentList.getItem(i);
            String nextName = nextFav.getName();
            list.add(nextName);
        }
        // Sort names
        Collections.sort(list,
                new Comparator<Object>() {
                    @Override
                    public int compare(Object y, Object z) {
                        String rowY = (String) y;
                        String rowZ = (String) z;
                        return (rowY.compareTo(rowZ));
                    }
                });
        return list;
    }

    /**
     * Adds the "Demo" favorite with three demo videos, unless the slot is "xpro".
     */
    public static void addDemoFavors() {
        if (Constants.slotDName.equals("xpro")) { return; }
        String name1 = "Demo";
        // The favorite must exist first, because addDemoVideo adds nothing unless the favorite has
        // an id above zero.
        addFavorIfMissing(name1);
        addDemoVideo(name1, "502013341_@@LNG@@_cnt_1_r@@RES@@.mp4");
        addDemoVideo(name1, "pk_@@LNG@@_003_r@@RES@@.mp4");
        addDemoVideo(name1, "pk_@@LNG@@_009_r@@RES@@.mp4");
    }

    public static void addDemoVideo(String nameFV, String caseVA) {
        int favorID = AppGlobals.fanamController.findFavidForName(nameFV);
        if (favorID > 0) {
            int positionFA = AppGlobals.favidController.findFavidRowId(favorID, caseVA);
            // A video already in the favorite is not inserted again, so repeated calls add no
            // duplicates.
            if (positionFA < 0) {
                AppGlobals.favidController.insertFavid(favorID, caseVA);
            }
        }
    }

    /**
     * Adds the favorite nameFV with the next free id if it does not exist yet.
     */
    public static void addFavorIfMissing(String nameFV) {
        int uniqueID = AppGlobals.fanamController.findFanamId(nameFV);
        if (uniqueID < 0) {
            // A new favorite gets the highest stored favid plus one; for example, 7 gives 8.
            String where = "SELECT MAX(favid) FROM VFJW_FANAM";
            uniqueID = (int) SqlUtil.queryLongWrapped(AppGlobals.fanamDatabase, where) + 1;
            AppGlobals.fanamController.insertFanam(uniqueID, nameFV);
        }
    }

    public static void removeFavor(String nameFV) {
        AppGlobals.fanamController.deleteFanamByName(nameFV);
    }

}
