/*
 * Stages the text, colors, icons, enabled flags and state numbers of a language row's view items
 * from the Globals that LanguViewBinder fills. Nothing is shown here; the values take effect when
 * ItemViewBinder.bindViewItem applies each item. Rules later in updateViews override earlier ones,
 * so the mode-specific steps at the end decide the final states.
 */
package com.briverel.videosfromjworg;

import static com.briverel.videosfromjworg.Globals.*;

import android.graphics.Color;

public class LanguViewRefresher
{
    public static void init()
    {
        // Stores the language list selection state and its current selection in Globals.
        selectionState = SelectionState.getLanguageList();
        currentSelection = selectionState.getCurrentSelection();
    }

    public static void updateViews(int position)
    {
        // Every item starts at state 0 except the progress item, which starts at state 4.
        viewItems[videoCountIndex].setState(0);
        viewItems[languageButtonIndex].setState(0);
        viewItems[subtitleIndex].setState(0);
        viewItems[trashButtonIndex].setState(0);
        viewItems[languageCountIndex].setState(0);
        viewItems[titleIndex].setState(0);
        viewItems[progressIndex].setState(4);
        viewItems[layoutIndex].setState(0);

        String displayText = "";

        String modeCaption1 = "";
        String modeCaption2 = "";
        String modeCaption3 = "";

        // Caption 1 is the title with languageCount labelled as videos, and caption 2 is the mode
        // key with the same count. Caption 3 is filled only for the total category (languages and
        // videos) or the one-letter category (the same, prefixed with the selected language in
        // brackets).
        modeCaption1 = "" + title;

        modeCaption1 += "   (" + Formatter.formatNumber(languageCount) + " Videos)";

        modeCaption2 = "" + modeKey;

        modeCaption2 += "   (" + Formatter.formatNumber(languageCount) + " Videos)";

        if (categoryKey.equals(Constants.totalCategoryKey))
        {
            modeCaption3 = "";
            modeCaption3 += Formatter.formatNumber(languageCount);

            modeCaption3 += " Languages";

            modeCaption3 += "   " + Formatter.formatNumber(videoCount);
            modeCaption3 += " Videos";
        }

        if (categoryKey.equals(Constants.oneLetterCategoryKey))
        {
            modeCaption3 += "[ " + selectedLanguage + " ]";
            modeCaption3 += " " + Formatter.formatNumber(languageCount);
            modeCaption3 += " Languages";

            modeCaption3 += "   " + Formatter.formatNumber(videoCount);
            modeCaption3 += " Videos";
        }

        viewItems[languageCountIndex].setCountText(modeCaption2);

        viewItems[titleIndex].setCountText(modeCaption3);

        viewItems[videoCountIndex].setCountText(modeCaption1);

        int lastRow = lastRowIndex;

        for (int row = 0; row <= lastRow; row++)
        {
            displayText = rowLabels[row];

            viewItems[textIndexes[row]].setState(0);
            viewItems[textIndexes[row]].setCountText(rowLabels[row]);

            // An empty label also gets the text "NULL" besides its empty count text.
            if (displayText.equals(""))
            {
                viewItems[textIndexes[row]].setText("NULL");
            }
        }

        // A count of zero or less sets total count 10 and red on both count items and puts both
        // buttons at state 4; a positive count sets 14 and black. The button states are reset to 0
        // further down.
        if (languageCount <= 0)
        {
            viewItems[videoCountIndex].setTotalCount(10);
            viewItems[videoCountIndex].setCount(Color.RED);
            viewItems[languageCountIndex].setTotalCount(10);
            viewItems[languageCountIndex].setCount(Color.RED);
            viewItems[languageButtonIndex].setState(4);
            viewItems[trashButtonIndex].setState(4);
        }
        else
        {
            viewItems[videoCountIndex].setTotalCount(14);
            viewItems[videoCountIndex].setCount(Color.BLACK);
            viewItems[languageCountIndex].setTotalCount(14);
            viewItems[languageCountIndex].setCount(Color.BLACK);
            viewItems[languageButtonIndex].setState(0);
            viewItems[trashButtonIndex].setState(0);
        }

        viewItems[titleIndex].setTotalCount(14);
        viewItems[titleIndex].setCount(Color.BLACK);

        viewItems[progressIndex].setState(4);

        //
        // Initialize language selection button
        //

        viewItems[languageButtonIndex].setState(0);

        viewItems[languageButtonIndex].setImageName("language_grey_32");
        //
        // Initialize trash selection button
        //

        viewItems[trashButtonIndex].setState(0);

        viewItems[trashButtonIndex].setImageName("trash_grey_32");
        //
        // Override language selection button state
        //
        languageSelected = false;
        viewItems[languageButtonIndex].setEnabled(false);

        // rank above 1 gives a green, enabled language button. Otherwise a positive languageCount
        // gives a blue, enabled one; with neither, the button stays grey and disabled. For
        // example, rank -1 with languageCount 5 gives blue.
        if (rank > 1)
        {
            viewItems[languageButtonIndex].setImageName("language_green_32");
            viewItems[languageButtonIndex].setEnabled(true);
            languageSelected = true;

        }
        else if (languageCount > 0)
        {
            viewItems[languageButtonIndex].setImageName("language_blue_32");
            viewItems[languageButtonIndex].setEnabled(true);
            languageSelected = true;

        }
        //
        // Override trash selection button state
        //
        trashSelected = false;
        viewItems[trashButtonIndex].setEnabled(false);

        // The red trash button needs index above 0 and rank at most 1. For example, index 3 with
        // rank 1 enables it, while rank 2 leaves it grey and disabled.
        if (index > 0 && rank <= 1)
        {
            viewItems[trashButtonIndex].setImageName("trash_red_32");
            viewItems[trashButtonIndex].setEnabled(true);
            trashSelected = true;
        }

        // Outside the default view, the header items are set to state 8 and disabled, and the text
        // rows are set to state 0 and enabled. Where one item gets two values in a row, the last
        // one set is what remains.
        if (!isDefaultView)
        {
            String modeCaption = "";

            modeCaption = "" + title;

            modeCaption += "   (" + Formatter.formatNumber(languageCount) + " Videos)";
            viewItems[videoCountIndex].setCountText(modeCaption);

            viewItems[videoCountIndex].setState(0);
            viewItems[videoCountIndex].setState(8);
            viewItems[languageCountIndex].setState(8);
            viewItems[languageButtonIndex].setState(8);
            viewItems[subtitleIndex].setState(8);
            viewItems[trashButtonIndex].setState(8);
            viewItems[videoCountIndex].setEnabled(true);
            viewItems[videoCountIndex].setEnabled(false);
            viewItems[languageCountIndex].setEnabled(false);
            viewItems[languageButtonIndex].setEnabled(false);
            viewItems[subtitleIndex].setEnabled(false);
            viewItems[trashButtonIndex].setEnabled(false);

            lastRow = lastRowIndex;

            for (int row = 0; row <= lastRow; row++)
            {
                viewItems[textIndexes[row]].setState(0);
                viewItems[textIndexes[row]].setEnabled(true);
            }
        }

        // Text rows are hidden again unless in letter view, so all-letters mode shows no text
        // rows.
        if (!isLetterView)
        {
            lastRow = lastRowIndex;

            for (int row = 0; row <= lastRow; row++)
            {
                viewItems[textIndexes[row]].setState(8);
                viewItems[textIndexes[row]].setEnabled(false);
            }
        }

        if (!isAllLetters)
        {
            // The title item is shown only in all-letters mode.
            viewItems[titleIndex].setState(8);
            viewItems[titleIndex].setEnabled(false);
        }
    } // end updateViews()
}
