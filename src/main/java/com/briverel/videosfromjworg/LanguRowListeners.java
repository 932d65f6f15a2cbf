/*
 * Attaches click handlers to the buttons and letter texts of the row held in
 * Globals.currentHolder. Which handlers are attached depends on Globals flags. Each handler
 * captures the holder's LanguInfo when it is bound and passes it to LanguActions, which opens a
 * dialog or selects a language. Binding the same view again replaces its earlier listener.
 */
package com.briverel.videosfromjworg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class LanguRowListeners {
    public static Timestamp log = new Timestamp();
    public static String tag = "";

    /**
     * Binds the handlers chosen by the Globals flags to Globals.currentHolder, which must
     * already hold the row being bound.
     */
    public static void bindAll() {
        int index;
        int index2;
        if (Globals.languageSelected) {
            bindLanguageClick(Globals.currentHolder);
        }
        if (Globals.bindNothingFlag) {
            bindNothing(Globals.currentHolder);
        }
        if (Globals.trashSelected) {
            bindDeleteClick(Globals.currentHolder);
        }
        if (Globals.extraEnabled) {
        }
        index2 = Globals.lastRowIndex;
        // Runs through Globals.lastRowIndex inclusive and binds only the indexes marked true in
        // Globals.isRow.
        for (index = 0; index <= index2; index += 1) {
            if (Globals.isRow[index]) {
                bindLetterClick(Globals.currentHolder, index);
            }
        }
    }

    public static void bindLanguageClick(LanguViewHolder holder) {
        // The row's viewData is read now, so a tap uses the LanguInfo bound at this point.
        final LanguInfo languInfo = holder.viewData;
        ImageButton button = holder.languageButton;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguActions.showLanguageDialog(languInfo);
            }
        });
    }

    public static void bindLetterClick(LanguViewHolder holder, final int languageIndex) {
        final LanguInfo languInfo = holder.viewData;
        TextView view = holder.textViews[languageIndex];
        // A letter slot with no view is skipped.
        if (!NullCheck.isNull(view)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanguActions.selectLanguage(languInfo, languageIndex);
                }
            });
        }
    }

    public static void bindNothing(LanguViewHolder holder) {
    }

    public static void bindDeleteClick(LanguViewHolder holder) {
        final LanguInfo languInfo = holder.viewData;
        final ImageButton button = holder.trashButton;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguActions.showDeleteDialog(languInfo);
            }
        });
    }
}
