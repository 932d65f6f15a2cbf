package com.briverel.videosfromjworg;

import android.view.View;

/**
 * Binds the click listeners of the favorite views and hands the clicks
 * on to {@link FavorActions}.
 */
public class ButtonListeners {

    public static Timestamp viewCache = new Timestamp();
    public static String currentTag = "";

    /**
     * Binds only the listeners whose flags are set. FavorButtonStates.setupMainButtons sets both
     * flags, so it has to run before this.
     */
    public static void applyStartupListeners() {
        if (AppState.downloadEnabled) {
            setFavorAddClick(AppState.favorMainHolder);
        }
        if (AppState.deleteEnabled) {
            bindFavorDeleteListener(AppState.favorMainHolder);
        }
    }

    /**
     * Assigns an OnClickListener to the favorButton in the given holder.
     *
     * @param holder The FavorMainViewHolder containing the favorButton.
     */
    public static void setFavorAddClick(final FavorMainViewHolder holder) {
        holder.favorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                FavorActions.prepareFavorActions(holder);
            }
        });
    }

    /**
     * Assigns an OnClickListener to the delete button of a favorite item,
     * handing the holder's favorite item on when clicked.
     * @param holder The favorite item's view holder containing the delete button.
     */
    public static void bindFavorItemListener(final FavorViewHolder holder) {
        // The item is read once here, so the listener keeps the favorite the holder had at bind
        // time.
        final FavorInfo item = holder.item;
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavorActions.requestDeleteFavor(item);
            }
        });
    }



    /**
     * setupFavorRows leaves addEnabled false when the favorite's count is above zero, and then no
     * delete listener is bound.
     */
    public static void applyMainListeners() {
        if (AppState.addEnabled) {
            bindFavorItemListener(AppState.favorMainView);
        }
    }


    /**
     * Assigns a click listener to the confirm button of the given holder.
     *
     * @param holder The main favorite view holder containing the confirm button.
     */
    public static void bindFavorDeleteListener(final FavorMainViewHolder holder) {
        holder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavorActions.dismissFavorDialog(holder);
            }
        });
    }



}
