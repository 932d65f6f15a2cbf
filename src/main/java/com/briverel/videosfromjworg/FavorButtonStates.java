package com.briverel.videosfromjworg;

/**
 * Handles the initial default states of buttons in the favorites interface.
 * Sets default icons, texts and enabled flags.
 * Supports both individual favorite items and the main favorite controls.
 */
public class FavorButtonStates {

    /**
     * Sets the states, texts, images and enabled flags of the views of a favorite row.
     * The delete button is disabled while the favorite has a count above zero.
     * @param position The position of the favorite row.
     */
    public static void setupFavorRows(int position) {
        ViewItem[] items = AppState.favorRows;
        items[AppState.positionFavoriteIcon].setState(0);
        items[AppState.positionText].setState(0);
        items[AppState.positionCount].setState(0);
        items[AppState.positionVideo].setState(0);
        items[AppState.positionDelete].setState(0);

        String text = AppState.favorNameText;
        // The name goes into the count text field, because the text field holds the view name set
        // in bindFavorView.
        items[AppState.positionText].setCountText(text);
        text = AppState.favorCountText;
        items[AppState.positionCount].setCountText(text);
        String imageName = "favorite_blue_32";
        items[AppState.positionFavoriteIcon].setImageName(imageName);
        // A sequence above zero swaps in the grey favorite icon.
        if (AppState.favorSequence > 0) {
            imageName = "favorite_grey_32";
            items[AppState.positionFavoriteIcon].setImageName(imageName);
        }

        imageName = "video_green_24";
        items[AppState.positionVideo].setImageName(imageName);
        items[AppState.positionDelete].setEnabled(true);
        AppState.addEnabled = true;
        imageName = "favorite_delete_red_32";
        items[AppState.positionDelete].setImageName(imageName);
        // favorDateTicks holds the favorite's count. A count of 3 gives a grey, disabled delete
        // button and no delete listener; a count of 0 leaves it red and enabled.
        if (AppState.favorDateTicks > 0) {
            items[AppState.positionDelete].setEnabled(false);
            AppState.addEnabled = false;
            imageName = "favorite_delete_grey_32";
            items[AppState.positionDelete].setImageName(imageName);
        }
        if (! AppState.favorLoaded) {
            AppState.favorFlagK = false;
            int minPosition = 4;
            // Only positions above 4, such as 5, set the flag, and only while the favorite is not
            // loaded.
            if (position > minPosition) {
                AppState.favorFlagK = true;
            }
            if (AppState.favorFlagK) {
            }
        }
    }

    /**
     * Sets up the state of the top buttons (add, text, confirm) in the main interface.
     * Initializes and enables the buttons for user interaction.
     */
    public static void setupMainButtons() {
        // The two flags set here are read later by ButtonListeners.applyStartupListeners. mainRows
        // must already be filled by loadMainRows.
        ViewItem[] items = AppState.mainRows;
        AppState.downloadEnabled = true;
        AppState.deleteEnabled = true;
        items[AppState.positionMainAdd].setState(0);
        items[AppState.positionMainText].setState(0);
        items[AppState.positionMainConfirm].setState(0);
        items[AppState.positionMainAdd].setEnabled(true);
        items[AppState.positionMainText].setEnabled(true);
        items[AppState.positionMainConfirm].setEnabled(true);
    }

    public static void reset() {
    }
}
