/*
 * Binds one language list row through static Globals state. It takes the pending LanguInfo and the
 * current holder, rebuilds the view item array and wires each holder widget into its slot with a
 * type id. It then loads the selection from the row's entry, or builds row labels when there is no
 * entry, and lets LanguViewRefresher.updateViews stage text and visibility. Finally it applies
 * every item through ItemViewBinder, sets a shared minimum row height, attaches listeners and logs
 * timing. Call order matters: loadSelection sets the mode key, category key, counts and view-mode
 * flags that updateViews reads.
 */
package com.briverel.videosfromjworg;

import static com.briverel.videosfromjworg.Globals.*;

import android.view.View;
import android.widget.ProgressBar;

public class LanguViewBinder
{
    /**
     * This replaces viewUpdater and viewItems with the list created for the current viewListType.
     * bindView calls it before assigning any views.
     */
    public static void loadViewState()
    {
        viewUpdater = ItemViewBinder.createViewList(viewListType);
        viewItems = viewUpdater.getItems();
    }

    /**
     * currentHolder and pendingInfo must be set and non-null before this is called. The holder is
     * linked to pendingInfo, and that info receives the row view, holder, position and progress
     * bar.
     */
    public static void bindView(int position, View view)
    {
        int minHeight = 0;

        LanguViewHolder holder = currentHolder;
        LanguInfo info = pendingInfo;
        holder.viewData = info;

        LanguInfo rowData = holder.viewData;
        ProgressBar bar = holder.progressBar;
        rowData.setView(view);
        rowData.setRow(holder);
        rowData.setPosition(position);
        rowData.setProgressBar(bar);

        loadViewState();

        loadSelection();

        viewItems[rowViewIndex].setView(view);
        viewItems[videoCountIndex].setView(holder.videoCountView);
        viewItems[languageButtonIndex].setView(holder.languageButton);
        viewItems[trashButtonIndex].setView(holder.trashButton);
        viewItems[languageCountIndex].setView(holder.languageCountView);
        viewItems[titleIndex].setView(holder.titleView);
        viewItems[progressIndex].setView(holder.progressBar);
        viewItems[layoutIndex].setView(holder.layout);

        viewItems[rowViewIndex].setItemId(Constants.viewTypeOne);
        viewItems[videoCountIndex].setItemId(Constants.viewTypeEleven);
        viewItems[languageButtonIndex].setItemId(Constants.viewTypeThirteen);
        viewItems[trashButtonIndex].setItemId(Constants.viewTypeThirteen);
        viewItems[languageCountIndex].setItemId(Constants.viewTypeEleven);
        viewItems[titleIndex].setItemId(Constants.viewTypeEleven);
        viewItems[progressIndex].setItemId(Constants.viewTypeTwentyOne);
        viewItems[layoutIndex].setItemId(Constants.viewTypeTwo);

        int lastRow = lastRowIndex;

        // Rows run from 0 to lastRowIndex inclusive. The holder has six text views, so
        // lastRowIndex can be at most 5.
        for (int row = 0; row <= lastRow; row++)
        {
            viewItems[textIndexes[row]].setView(holder.textViews[row]);
            viewItems[textIndexes[row]].setItemId(Constants.viewTypeEleven);
        }

        // rank and index stay -1 when the info has no entry; in that case loadLanguItems builds
        // the row labels instead. updateViews reads these values to decide the language and trash
        // button states.
        rank = -1;
        index = -1;

        if (!NullCheck.isNull(currentEntry))
        {
            rank = rowData.getRank();
            index = rowData.getIndex();
        }
        else
        {
            loadLanguItems();
        }

        LanguViewRefresher.updateViews(position);

        // The info count is shown against a maximum of 100.
        bar.setProgress(info.getCount());
        bar.setMax(100);

        info.setProgressBar(bar);

        int length = viewItems.length;

        for (int i = 0; i < length; i++)
        {
            ItemViewBinder.bindViewItem(i, viewItems);
        }

        minHeight = view.getHeight();

        // The first nonzero measured height becomes the minimum for all later rows. While views
        // still measure 0, the check repeats on each bind.
        if (ViewCounters.languRowMinHeight <= 0)
        {
            ViewCounters.languRowMinHeight = minHeight;
        }

        TextLayoutUtils.setMinHeight(view, ViewCounters.languRowMinHeight);

        LanguRowListeners.bindAll();

        String lastLanguage = AppGlobals.lastLanguage;
        Timestamp clickLog = AppGlobals.clickLog;
        String action = AppGlobals.lastAction;

        Timestamp end = new Timestamp();

        String message = "LanguViewData.getView('" + position + "')";
        AppGlobals.pendingLog = end;
        AppGlobals.lastMessage = message;

        debugLine = lastLanguage + " LanguViewStatic2 1.67a[2015-12-15]";
        debugLine += " " + Formatter.formatTimestamp(clickLog);
        debugLine += " " + action;
        debugLine += " " + "-";
        debugLine += " " + message;
        debugLine += " " + "[LanguViewStatic2]";

        DebugLog.logEnd("LanguViewStatic2", "# 13250 ", debugLine, clickLog, end);

        // The first row also records a performance log entry.
        if (position == 0)
        {
            DebugLog.logPerf("LanguViewStatic2", "# 13350 ", "", clickLog, end);
        }
    } // end bindView()

    /**
     * This does nothing without a progress tracker. Otherwise it records the position as the
     * pending index and refreshes the tracker.
     */
    public static void updateProgress(int position, String info)
    {
        if (NullCheck.isNull(progressTracker))
        {
            return;
        }

        SelectionState.setPendingIndex(position);

        progressTracker.refresh();
    }

    public static void resetState()
    {
        ViewCounters.maxTextGrowth = 0;
        currentHolder = null;
        categoryKey  = "";
        title = "";
        modeKey = "";
        rank = 0;
        index = 0;
        languageCount = 0;
        videoCount = 0;
    }

    /**
     * The globals are first reset to defaults, then filled from the entry when there is one. The
     * all-letters sentinel selects all-letters mode; with the total category it also copies the
     * counts into the selected-language globals and clears selectedLanguage. The letter sentinel
     * selects letter view. Any other mode key keeps the default view.
     */
    public static void loadSelection()
    {
        LanguInfo info = pendingInfo;

        entryPosition = -1;
        categoryKey  = "";
        title = "";
        modeKey = "";
        languageCount = 0;
        videoCount = 0;

        currentEntry = info.getEntry();

        if (!NullCheck.isNull(currentEntry))
        {
            entryPosition = info.getPosition();
            categoryKey  = currentEntry.getName();
            title = currentEntry.getTitle();
            modeKey = currentEntry.getModeKey();
            languageCount = currentEntry.getLanguageCount();
            videoCount = currentEntry.getVideoCount();
        }

        isDefaultView = true;
        isAllLetters = false;
        isLetterView = false;

        if (modeKey.equals(Constants.allLettersSentinel))
        {
            isDefaultView = false;
            isAllLetters = true;
            isLetterView = false;

            if (categoryKey.equals(Constants.totalCategoryKey))
            {
                selectedLanguageCount = languageCount;
                selectedVideoCount = videoCount;
                selectedLanguage = "";
            }
        }

        if (modeKey.equals(Constants.letterSentinel))
        {
            isDefaultView = false;
            isAllLetters = false;
            isLetterView = true;
        }
    } // end loadSelection

    /**
     * Clears the labels for rows 0 to lastRowIndex, then writes one label per non-null item, such
     * as "English   (42)", at the row matching the item's array position. With no items it returns
     * before changing the view-mode flags; otherwise it forces letter view.
     */
    public static void loadLanguItems()
    {
        LanguInfo info = pendingInfo;
        DownloadController[] items = null;

        int lastRow = lastRowIndex;

        for (int row = 0; row <= lastRow; row++)
        {
            isRow[row] = false;
            rowLabels[row] = "";
        }

        currentItems = info.getItems();

        items = currentItems;

        LanguInfo.validateItems(items);

        if (NullCheck.isNull(items))
        {
            return;
        }

        isDefaultView = false;
        isAllLetters = false;
        isLetterView = true;

        int length = items.length;

        for (int itemIndex = 0; itemIndex < length; itemIndex++)
        {
            DownloadController item = items[itemIndex];

            if (NullCheck.isNull(item))
            {
                continue;
            }

            // Title and count are read between open() and close().
            item.open();

            String useName = item.getTitle();
            int combined = item.getCount();

            item.close();

            String label = "" + useName;
            label = label + "   (" + combined + ")";

            isRow[itemIndex] = true;
            rowLabels[itemIndex] = label;
        } // end FOR
    }
}
