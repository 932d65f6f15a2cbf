/*
 * Loads the language settings for one language code from the settings controller into a
 * SettingSet, logs begin and end times, and adds the row count to a global total. Its log paths
 * are rebuilt from the Constants separators at construction and again on each load.
 */
package com.briverel.videosfromjworg;

// SettingSetLoader - Loads the language setting set from storage


public class SettingSetLoader {

    private final String version = "1.01a[2015-08-31]";
    private final String settingsKey = "SetngSetRead";
    /**
     * Carries Constants.separatorD, which becomes ';2' when the Read setting is above zero;
     * logPath carries separatorE in the same way for the Load setting.
     */
    private String readPath = "SetngSetRead"+Constants.separatorD;
    private String logPath = "SetngSetRead"+Constants.separatorE;
    private static SettingSet settings = null;
    private static SettingItem currentItem = null;

    SettingSetLoader() {
        refreshPaths();
    }

    /**
     * Reads every row of the cursor at pPath into a new SettingSet. A null cursor or no rows gives
     * an empty set, never null. The row count is added to Constants.settingItemTotal.
     */
    public SettingSet loadSettingSet(String pPath) {

        refreshPaths();

        String message = "loadSetngSet('"+pPath+"')";
        Timestamp timeA = new Timestamp();
        Timestamp timeB = new Timestamp();
        Timestamp timeBegin = new Timestamp();
        SettingSet localSettings = new SettingSet();
        int count = 0;

        DebugLog.logBegin(settingsKey, "# 11000 ", message,timeBegin);

        // pPath is passed as the language code to query by.
        SqlCursor readCursor = AppGlobals.setngController.queryByLanguageCode(pPath);

        if (NullCheck.isNull(readCursor)==false) {
            if (readCursor.moveToFirst()==true) {
                do {
                    count++;
                    // Columns are read by name, so the column order in the query does not matter.
                    String lLangCode     = readCursor.getStringByName("langcode");
                    int lLangPrimary = readCursor.getIntByName("langprimary");
                    int lLangVideo   = readCursor.getIntByName("langvideo");
                    SettingItem group = new SettingItem(lLangCode, lLangPrimary, lLangVideo);
                    localSettings.add(group);
                } while (readCursor.moveToNext());
            }

            if (NullCheck.isNull(readCursor)==false) {
                readCursor.close();
            }
        }

        int rows = localSettings.size();
        timeB = new Timestamp();
        message = "loadSetngSet('"+pPath+"')";

        DebugLog.logEnd(settingsKey, "# 12080 ", message+" ("+rows+" SetngItems)", timeBegin, timeB);
        // The total keeps growing across calls and across loader instances; nothing here resets
        // it.
        Constants.settingItemTotal += rows;
        return localSettings;
    }

    public void refreshPaths() {
        readPath = "SetngSetRead"+Constants.separatorD;
        logPath = "SetngSetRead"+Constants.separatorE;
    }
}
