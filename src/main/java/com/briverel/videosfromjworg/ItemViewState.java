/*
 * Works out the look of one list row into the shared Globals panel array, before other code pushes
 * the panels to views. loadSources reads the selected catalog and language list. loadFromRow and
 * readFileInfo decide which video of that catalog the row stands for, and fill the global path
 * fields through loadItemPaths. bindItem then reads those globals, the row's kind ("V", "G", "H"
 * or another) and its language flag, and sets each panel's state, text, colour, image and enabled
 * flag. All state lives in Globals, so loadFromRow must run before bindItem for the same row, and
 * later steps in bindItem override earlier ones, so their order decides the result.
 */
package com.briverel.videosfromjworg;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

public class ItemViewState {

    /**
     * pages starts as an empty list and is replaced by the catalog's videos only when a catalog is
     * selected, so later code can read pages even with no catalog.
     */
    public static void loadSources() {
        Globals.pageState = SelectionState.getSelectedCatalog();
        Globals.pages = new ArrayList<VideoItem>();
        if (!NullCheck.isNull(Globals.pageState)) {
            Globals.pages = Globals.pageState.getVideos();
        }
        Globals.preferences = SelectionState.getLanguageList();
    }

    /**
     * Writes every panel's settings for one row from the globals left by loadFromRow; position is
     * only used to grey out the extra buttons further down the list.
     */
    public static void bindItem(int position) {
        // currentGroup is read here because the download check further down asks it for its
        // display mode.
        GroupInfo rowGroup = Globals.rowHolder.group;
        GroupInfo currentGroup = Globals.currentGroup;
        // Every panel starts from a base state: 0 for most, 8 for the loop and shuffle buttons, 4
        // for the progress bar; the later branches only change the panels they care about.
        Globals.pendingArray[Globals.ICON].setState(0);
        Globals.pendingArray[Globals.TITLE].setState(0);
        Globals.pendingArray[Globals.INFO].setState(0);
        Globals.pendingArray[Globals.COUNT].setState(0);
        Globals.pendingArray[Globals.COUNT_FRAME].setState(0);
        Globals.pendingArray[Globals.SIZE_0].setState(0);
        Globals.pendingArray[Globals.SIZE_1].setState(0);
        Globals.pendingArray[Globals.SIZE_2].setState(0);
        Globals.pendingArray[Globals.SIZE_3].setState(0);
        Globals.pendingArray[Globals.PLAY].setState(0);
        Globals.pendingArray[Globals.PLAY_LOOP].setState(8);
        Globals.pendingArray[Globals.SHUFFLE].setState(8);
        Globals.pendingArray[Globals.LANGUAGE].setState(0);
        Globals.pendingArray[Globals.FAVORITE].setState(0);
        Globals.pendingArray[Globals.SUBTITLE].setState(0);
        Globals.pendingArray[Globals.DOWNLOAD].setState(0);
        Globals.pendingArray[Globals.TRASH].setState(0);
        Globals.pendingArray[Globals.PROGRESS].setState(4);
        Globals.pendingArray[Globals.FOOTER].setState(0);
        // Pushes the file name and path chosen by loadFromRow into the row's group before anything
        // else reads them.
        ItemPathBinder.bindTitleAndPath(rowGroup);
        // Rows of other kinds take their sizes from the row's controller after a refresh; a "V"
        // row takes them from its current page and stays at four zeros when there is no page.
        if (!Globals.currentKind.equals("V")) {
            Globals.currentItem.refreshSizes();
            Globals.sizes = Globals.currentItem.getSizes();
        } else {
            Globals.sizes = new long[]{0L, 0L, 0L, 0L};
            if (!NullCheck.isNull(Globals.currentPage)) {
                Globals.currentPage.reset();
                Globals.sizes = Globals.currentPage.getSizes();
            }
        }
        // Cleared on every call, so a row without a dated page shows no date left over from the
        // row before.
        Globals.pageTimestamp = 0L;
        Globals.dateText = "";
        if (!NullCheck.isNull(Globals.currentPage)) {
            if (Globals.currentKind.equals("V")) {
                Globals.pageTimestamp = Globals.currentPage.getDate();
                if (Globals.pageTimestamp > 0L) {
                    // Each assignment replaces the last, so dateText ends as Formatter.formatDate
                    // of the timestamp; a timestamp of zero or less leaves it empty.
                    Globals.dateText = Formatter.formatDateTimeLong(Globals.pageTimestamp);
                    Globals.dateText = Formatter.formatTimeMs(Globals.pageTimestamp);
                    Globals.dateText = Formatter.formatDate(Globals.pageTimestamp);
                    Globals.dateText = Formatter.formatMonth(Globals.pageTimestamp);
                    Globals.dateText = Formatter.formatTime(Globals.pageTimestamp);
                    Globals.dateText = "";
                    Globals.dateText = Formatter.formatDate(Globals.pageTimestamp);
                }
            }
            // Every kind first takes these fields from the current page; for rows that are not
            // "V", the title, key, count and subtitle flag are replaced from the controller below,
            // while pageCategory keeps the page's image file.
            Globals.pageTitle = Globals.currentPage.getVideoLang();
            Globals.pageDescription = Globals.currentPage.getCategory();
            Globals.pageKey = Globals.currentPage.getTitle();
            Globals.itemCount = Globals.currentItem.getCount();
            Globals.subtitleOn = Globals.currentItem.isSubtitleOn();
            Globals.pageCategory = Globals.currentPage.getImageFile();
        }
        // With no current page, pageCategory keeps its previous value and the icon name is built
        // from that.
        Globals.imageName = Constants.imagesDirPath + "/" + Globals.pageCategory;
        // A non-"V" row spans selectedIndex..endIndex; for example, selectedIndex 3 and endIndex 7
        // give a count of 5.
        Globals.count = 1;
        if (!Globals.currentKind.equals("V")) {
            Globals.pageTitle = Globals.currentItem.getTitle();
            Globals.selectedGroupKey = Globals.currentItem.getSelectedKey();
            Globals.pageKey = Globals.currentItem.getKey();
            Globals.itemCount = Globals.currentItem.getCount();
            Globals.subtitleOn = Globals.currentItem.isSubtitleOn();
            Globals.count = Globals.endIndex - Globals.selectedIndex + 1;
        }
        // The ".." key and a non-empty result from the star check both clear the icon name, so the
        // directory icon is skipped below.
        Globals.starMatch = StringUtil.firstCharMatches(Globals.pageKey, "*");
        if (Globals.pageKey.equals("..")) {
            Globals.imageName = "";
        }
        if (!Globals.starMatch.equals("")) {
            Globals.imageName = "";
        }
        Globals.displayTitle = Globals.pageKey;
        Globals.countLabel = "";
        // A negative selectedIndex or a count of zero or less leaves the label empty, and the
        // count frame then gets state 4.
        if (Globals.selectedIndex >= 0 && Globals.count > 0) {
            Globals.countLabel = "" + Globals.count;
        }
        if (Globals.countLabel.equals("")) {
            Globals.pendingArray[Globals.COUNT_FRAME].setState(4);
        }
        // Only a "G" row builds labels from its sizes; a size of zero leaves that label as it was,
        // so it keeps any value from an earlier call.
        if (Globals.currentKind.equals("G")) {
            if (Globals.sizes[0] > 0L) {
                Globals.size0Label = Constants.resolutionOptions[0] + ": " + Formatter.formatSize(Globals.sizes[0]);
            }
            if (Globals.sizes[1] > 0L) {
                Globals.size1Label = Constants.resolutionOptions[1] + ": " + Formatter.formatSize(Globals.sizes[1]);
            }
            if (Globals.sizes[2] > 0L) {
                String sizeText = Formatter.formatSize(Globals.sizes[2]);
                Globals.size2Label = Constants.resolutionOptions[2] + ": " + sizeText;
            }
            if (Globals.sizes[3] > 0L) {
                Globals.size3Label = Constants.resolutionOptions[3] + ": " + Formatter.formatSize(Globals.sizes[3]);
            }
        }
        Globals.pendingArray[Globals.COUNT].setTotalCount(8);
        Globals.pendingArray[Globals.COUNT].setCount(-16777216);
        Globals.pendingArray[Globals.SIZE_0].setTotalCount(8);
        Globals.pendingArray[Globals.SIZE_0].setCount(-16777216);
        Globals.pendingArray[Globals.SIZE_1].setTotalCount(8);
        Globals.pendingArray[Globals.SIZE_1].setCount(-16777216);
        Globals.pendingArray[Globals.SIZE_2].setTotalCount(8);
        Globals.pendingArray[Globals.SIZE_2].setCount(-16777216);
        Globals.pendingArray[Globals.SIZE_3].setTotalCount(8);
        Globals.pendingArray[Globals.SIZE_3].setCount(-16777216);
        // A "V" row shows one size, for the chosen resolution, in the SIZE_2 slot: with
        // resolutionIndex 1 the label is resolutionOptions[1] + "p : " followed by the formatted
        // sizes[1]. An index outside 0..3 leaves the label unchanged, and the other count and size
        // panels get state 8 with empty labels.
        if (Globals.currentKind.equals("V")) {
            if (Constants.resolutionIndex >= 0 && Constants.resolutionIndex <= 3) {
                Globals.pendingArray[Globals.SIZE_2].setTotalCount(8);
                int resolution = Constants.resolutionIndex;
                Globals.size2Label = Constants.resolutionOptions[resolution] + "p : " + Formatter.formatSize(Globals.sizes[resolution]);
            }
            Globals.pendingArray[Globals.COUNT].setState(8);
            Globals.pendingArray[Globals.COUNT_FRAME].setState(8);
            Globals.pendingArray[Globals.SIZE_0].setState(8);
            Globals.pendingArray[Globals.SIZE_1].setState(8);
            Globals.pendingArray[Globals.SIZE_3].setState(8);
            Globals.countLabel = "";
            Globals.size0Label = "";
            Globals.size1Label = "";
            Globals.size3Label = "";
        }
        // The ".." row shows no counts or sizes at all.
        if (Globals.pageKey.equals("..")) {
            Globals.pendingArray[Globals.COUNT_FRAME].setState(8);
            Globals.countLabel = "";
            Globals.size0Label = "";
            Globals.size1Label = "";
            Globals.size2Label = "";
            Globals.size3Label = "";
        }
        // The title colour of a "V" row shows whether its video file is on disk: green when the
        // file at filePath exists, red otherwise. fileExists is kept for the button logic below,
        // and non-"V" rows leave it unchanged.
        if (!Globals.currentKind.equals("V")) {
            Globals.pendingArray[Globals.TITLE].setSubtitle(Constants.colorBlack);
        } else {
            Globals.fileExists = new FileWrapper(Globals.filePath).exists();
            if (Globals.fileExists) {
                Globals.pendingArray[Globals.TITLE].setSubtitle(Constants.colorGreen);
            } else {
                Globals.pendingArray[Globals.TITLE].setSubtitle(Constants.colorRed);
            }
        }
        Globals.pendingArray[Globals.COUNT].setCountText(Globals.countLabel);
        Globals.pendingArray[Globals.SIZE_0].setCountText(Globals.size0Label);
        Globals.pendingArray[Globals.SIZE_1].setCountText(Globals.size1Label);
        Globals.pendingArray[Globals.SIZE_2].setCountText(Globals.size2Label);
        Globals.pendingArray[Globals.SIZE_3].setCountText(Globals.size3Label);
        // Action buttons get state 4 on non-"V" rows and 0 on "V" rows; later branches override
        // these again.
        if (!Globals.currentKind.equals("V")) {
            Globals.pendingArray[Globals.PLAY].setState(4);
            Globals.pendingArray[Globals.LANGUAGE].setState(4);
            Globals.pendingArray[Globals.FAVORITE].setState(4);
            Globals.pendingArray[Globals.DOWNLOAD].setState(4);
            Globals.pendingArray[Globals.TRASH].setState(4);
        } else {
            Globals.pendingArray[Globals.PLAY].setState(0);
            Globals.pendingArray[Globals.LANGUAGE].setState(0);
            Globals.pendingArray[Globals.FAVORITE].setState(0);
            Globals.pendingArray[Globals.DOWNLOAD].setState(0);
            Globals.pendingArray[Globals.TRASH].setState(0);
        }
        // Rows with language flag "L" bring the loop, shuffle and subtitle buttons back to state
        // 0.
        if (Globals.currentLang.equals("L")) {
            Globals.pendingArray[Globals.PLAY_LOOP].setState(0);
        }
        if (Globals.currentLang.equals("L")) {
            Globals.pendingArray[Globals.SHUFFLE].setState(0);
        }
        if (Globals.currentLang.equals("L")) {
            Globals.pendingArray[Globals.SUBTITLE].setState(0);
        }
        Globals.pendingArray[Globals.PROGRESS].setState(4);
        // Icon choice: each later matching check overrides the earlier ones, so a non-"V" row
        // whose key starts with "< " ends with previous_blue_100 rather than next_blue_100.
        if (!Globals.imageName.equals("")) {
            Globals.pendingArray[Globals.ICON].setImageName(Globals.imageName);
        }
        if (!Globals.currentKind.equals("V")) {
            Globals.pendingArray[Globals.ICON].setImageName("next_blue_100");
            Globals.pendingArray[Globals.SUBTITLE].setState(8);
        }
        if (Globals.pageKey.equals(Constants.newCategoryKey)) {
            Globals.pendingArray[Globals.ICON].setImageName("new_blue_100");
            Globals.pendingArray[Globals.SUBTITLE].setState(8);
        }
        if (Globals.pageKey.equals(Constants.favoriteCategoryKey)) {
            Globals.pendingArray[Globals.ICON].setImageName("favorite_blue_100");
            Globals.pendingArray[Globals.SUBTITLE].setState(8);
        }
        if (Globals.pageKey.equals("..")) {
            Globals.pendingArray[Globals.ICON].setImageName("previous_blue_100");
            // The ".." row is titled with HistoryStack.lastLabel instead of its key.
            Globals.displayTitle = HistoryStack.lastLabel;
        }
        if (Globals.selectedGroupKey.equals("..")) {
            Globals.pendingArray[Globals.ICON].setImageName("previous_blue_100");
        }
        // The three trailing spaces let substring(0, 2) run on keys shorter than two characters;
        // an empty key becomes "   " and compares "  " with "< ".
        if ((Globals.pageKey + "   ").substring(0, 2).equals("< ")) {
            Globals.pendingArray[Globals.ICON].setImageName("previous_blue_100");
        }
        if (!Globals.displayTitle.equals("")) {}
        String title = Globals.displayTitle;
        Globals.pendingArray[Globals.TITLE].setCountText(title);
        // A non-empty selection that fails the star check replaces the plain title with the
        // version marked up by highlightMatches.
        Globals.starMatch = StringUtil.firstCharMatches(Globals.currentSelection, "*");
        if (Globals.starMatch.equals("") && !Globals.currentSelection.equals("")) {
            SpannableStringBuilder styled = StringUtil.highlightMatches(Globals.displayTitle, Globals.currentSelection);
            Globals.pendingArray[Globals.TITLE].setStyledText(styled);
        }
        // INFO gets state 4 and returns to 0 only when there is a language label or a date to
        // show.
        Globals.pendingArray[Globals.INFO].setState(4);
        // With a search key, the language list is looked up again only when the page title differs
        // from lastQuery, and that lookup empties validId so it is recomputed below. infoLabel is
        // not cleared in this method, so without a lookup it keeps its earlier value.
        if (!Globals.searchKey.equals("")) {
            if (!Globals.pageTitle.equals(Globals.lastQuery)) {
                Globals.validId = "";
                if (!NullCheck.isNull(Globals.preferences)) {
                    Globals.settings = Globals.preferences.findItem(Globals.pageTitle);
                    if (!NullCheck.isNull(Globals.settings)) {
                        Globals.infoLabel = Globals.settings.getValue();
                    }
                }
            }
            if (!Globals.infoLabel.equals("")) {
                Globals.pendingArray[Globals.INFO].setState(0);
                Globals.pendingArray[Globals.INFO].setSubtitle(Constants.colorNavyBlue);
            }
        }
        // A date fills the info line only when no language label did; for example, a "V" row with
        // a dated page and an empty infoLabel shows Formatter.formatDate of the date, with total
        // count 10.
        if (Globals.infoLabel.equals("") && !Globals.dateText.equals("")) {
            Globals.infoLabel = Globals.dateText;
            Globals.pendingArray[Globals.INFO].setState(0);
            Globals.pendingArray[Globals.INFO].setTotalCount(10);
        }
        Globals.pendingArray[Globals.INFO].setCountText(Globals.infoLabel);
        // Non-"V" rows get state 8 for play, language and favourite and state 4 for download and
        // trash, replacing the states set above.
        if (!Globals.currentKind.equals("V")) {
            Globals.pendingArray[Globals.PLAY].setState(8);
            Globals.pendingArray[Globals.LANGUAGE].setState(8);
            Globals.pendingArray[Globals.FAVORITE].setState(8);
            Globals.pendingArray[Globals.DOWNLOAD].setState(4);
            Globals.pendingArray[Globals.TRASH].setState(4);
        }
        // For "L" rows the loop and shuffle buttons are enabled, and the shuffle and subtitle
        // images turn green when the matching AppState flag is on.
        if (Globals.currentLang.equals("L")) {
            Globals.playLoopEnabled = true;
            Globals.pendingArray[Globals.PLAY_LOOP].setState(0);
            Globals.pendingArray[Globals.PLAY_LOOP].setImageName("play_loop_blue_32");
            Globals.shuffleEnabled = true;
            if (AppState.shuffleEnabled) {
                Globals.pendingArray[Globals.SHUFFLE].setImageName("shuffle_green_32");
            } else {
                Globals.pendingArray[Globals.SHUFFLE].setImageName("shuffle_blue_32");
            }
            Globals.pendingArray[Globals.SHUFFLE].setState(0);
            Globals.subtitleEnabled = true;
            Globals.listModeFlag = true;
            Globals.videoModeFlag = false;
            if (AppState.subtitlesEnabled) {
                Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_green_32");
            } else {
                Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_blue_32");
            }
            Globals.pendingArray[Globals.SUBTITLE].setState(0);
        }
        // In this block, play and trash are only ever raised to enabled when the file exists;
        // without the file they keep the values from resetState or an earlier call, and the grey
        // or coloured image follows the flag.
        if (Globals.currentKind.equals("V")) {
            if (Globals.fileExists) {
                Globals.playEnabled = true;
            }
            if (!Globals.playEnabled) {
                Globals.pendingArray[Globals.PLAY].setState(0);
                Globals.pendingArray[Globals.PLAY].setImageName("play_grey_32");
            } else {
                Globals.pendingArray[Globals.PLAY].setState(0);
                Globals.pendingArray[Globals.PLAY].setImageName("play_blue_32");
            }
            Globals.favoriteEnabled = true;
            Globals.pendingArray[Globals.FAVORITE].setImageName("favorite_blue_32");
            // In the favourites category the button becomes a red delete button, and the row's
            // group is marked with code "F".
            if (Globals.currentSelection.equals(Constants.favNameCategoryKey)) {
                Globals.pendingArray[Globals.FAVORITE].setImageName("favorite_delete_red_32");
                Globals.rowHolder.group.setGroupCode("F");
            }
            if (Globals.searchKey.equals("")) {
                Globals.pendingArray[Globals.FAVORITE].setState(0);
            }
            Globals.languageEnabled = true;
            Globals.pendingArray[Globals.LANGUAGE].setImageName("language_blue_32");
            // defaultLetter is set by prepareState or resetState; any non-empty value makes the
            // language button green.
            if (!Globals.defaultLetter.equals("")) {
                Globals.pendingArray[Globals.LANGUAGE].setImageName("language_green_32");
            }
            if (Globals.searchKey.equals("")) {
                Globals.pendingArray[Globals.LANGUAGE].setState(0);
            }
            Globals.subtitleEnabled = true;
            Globals.listModeFlag = false;
            Globals.videoModeFlag = true;
            // When there are subtitles (itemCount above zero) and no downloaded file, the item's
            // subtitle flag is brought in line with AppState.subtitlesEnabled and read back, so
            // the image shows what the controller stored; a row with a downloaded file keeps its
            // own flag.
            if (Globals.itemCount > 0) {
                if (!Globals.fileExists && AppState.subtitlesEnabled != Globals.subtitleOn) {
                    Globals.subtitleOn = !Globals.subtitleOn;
                    Globals.currentItem.setSubtitleOn(Globals.subtitleOn);
                    Globals.subtitleOn = Globals.currentItem.isSubtitleOn();
                }
                if (Globals.subtitleOn) {
                    Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_green_32");
                } else {
                    Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_blue_32");
                }
            } else {
                Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_grey_32");
            }
            Globals.pendingArray[Globals.SUBTITLE].setState(0);
            // This disables the panel only until the enabled flags are applied to all buttons
            // further down, where subtitleEnabled decides.
            Globals.pendingArray[Globals.SUBTITLE].setEnabled(false);
            // Without a downloaded file, download is allowed only when the group's display mode is
            // 3; with the file on disk, downloadEnabled keeps its earlier value. A disabled
            // download also gives the progress bar state 8.
            if (!Globals.fileExists) {
                Globals.downloadReady = currentGroup.getDisplayMode() == 3;
                Globals.downloadEnabled = Globals.downloadReady;
            }
            if (!Globals.downloadEnabled) {
                Globals.pendingArray[Globals.DOWNLOAD].setState(0);
                Globals.pendingArray[Globals.DOWNLOAD].setImageName("download_grey_32");
                Globals.pendingArray[Globals.PROGRESS].setState(8);
            } else {
                Globals.pendingArray[Globals.DOWNLOAD].setState(0);
                Globals.pendingArray[Globals.DOWNLOAD].setImageName("download_blue_32");
            }
            if (Globals.fileExists) {
                Globals.trashEnabled = true;
            }
            if (!Globals.trashEnabled) {
                Globals.pendingArray[Globals.TRASH].setState(0);
                Globals.pendingArray[Globals.TRASH].setImageName("trash_grey_32");
            } else {
                Globals.pendingArray[Globals.TRASH].setState(0);
                Globals.pendingArray[Globals.TRASH].setImageName("trash_red_32");
            }
        }
        // An empty validId is recomputed by filterValidId from the search key; a key that
        // filterValidId rejects, or no key at all, leaves it empty, and then every action button
        // below is disabled and greyed.
        if (Globals.validId.equals("") && !Globals.searchKey.equals("")) {
            Globals.validId = ViewBinder.filterValidId(Globals.searchKey);
        }
        if (Globals.validId.equals("")) {
            Globals.playLoopEnabled = false;
            Globals.pendingArray[Globals.PLAY_LOOP].setImageName("play_loop_grey_32");
            Globals.shuffleEnabled = false;
            Globals.pendingArray[Globals.SHUFFLE].setImageName("shuffle_grey_32");
            Globals.subtitleEnabled = false;
            Globals.listModeFlag = false;
            Globals.videoModeFlag = false;
            Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_grey_32");
            Globals.playEnabled = false;
            Globals.pendingArray[Globals.PLAY].setImageName("play_grey_32");
            Globals.languageEnabled = false;
            Globals.pendingArray[Globals.LANGUAGE].setImageName("language_grey_32");
            Globals.favoriteEnabled = false;
            Globals.pendingArray[Globals.FAVORITE].setImageName("favorite_grey_32");
            Globals.downloadEnabled = false;
            Globals.pendingArray[Globals.DOWNLOAD].setImageName("download_grey_32");
            Globals.trashEnabled = false;
            Globals.pendingArray[Globals.TRASH].setImageName("trash_grey_32");
        }
        // The enabled flags are applied only now, after every branch above has set them.
        Globals.pendingArray[Globals.PLAY_LOOP].setEnabled(Globals.playLoopEnabled);
        Globals.pendingArray[Globals.SHUFFLE].setEnabled(Globals.shuffleEnabled);
        Globals.pendingArray[Globals.SUBTITLE].setEnabled(Globals.subtitleEnabled);
        Globals.pendingArray[Globals.PLAY].setEnabled(Globals.playEnabled);
        Globals.pendingArray[Globals.LANGUAGE].setEnabled(Globals.languageEnabled);
        Globals.pendingArray[Globals.FAVORITE].setEnabled(Globals.favoriteEnabled);
        Globals.pendingArray[Globals.DOWNLOAD].setEnabled(Globals.downloadEnabled);
        Globals.pendingArray[Globals.TRASH].setEnabled(Globals.trashEnabled);
        // Kind "H" gives state 8 to every panel except the row and the title.
        if (Globals.currentKind.equals("H")) {
            Globals.pendingArray[Globals.ICON].setState(8);
            Globals.pendingArray[Globals.INFO].setState(8);
            Globals.pendingArray[Globals.COUNT].setState(8);
            Globals.pendingArray[Globals.COUNT_FRAME].setState(8);
            Globals.pendingArray[Globals.SIZE_0].setState(8);
            Globals.pendingArray[Globals.SIZE_1].setState(8);
            Globals.pendingArray[Globals.SIZE_2].setState(8);
            Globals.pendingArray[Globals.SIZE_3].setState(8);
            Globals.pendingArray[Globals.PLAY].setState(8);
            Globals.pendingArray[Globals.PLAY_LOOP].setState(8);
            Globals.pendingArray[Globals.SHUFFLE].setState(8);
            Globals.pendingArray[Globals.SUBTITLE].setState(8);
            Globals.pendingArray[Globals.LANGUAGE].setState(8);
            Globals.pendingArray[Globals.FAVORITE].setState(8);
            Globals.pendingArray[Globals.DOWNLOAD].setState(8);
            Globals.pendingArray[Globals.TRASH].setState(8);
            Globals.pendingArray[Globals.PROGRESS].setState(8);
            Globals.pendingArray[Globals.FOOTER].setState(8);
        }
        // After these lines every size panel has state 8, except SIZE_2 on a "V" row, which keeps
        // the 0 it got at the start; on "G" rows the size labels are set while their panels end at
        // state 8.
        if (!Globals.currentKind.equals("V")) {
            Globals.pendingArray[Globals.COUNT].setState(8);
            Globals.pendingArray[Globals.COUNT_FRAME].setState(8);
            Globals.pendingArray[Globals.SIZE_0].setState(8);
            Globals.pendingArray[Globals.SIZE_1].setState(8);
            Globals.pendingArray[Globals.SIZE_2].setState(8);
            Globals.pendingArray[Globals.SIZE_3].setState(8);
        }
        Globals.pendingArray[Globals.SIZE_0].setState(8);
        Globals.pendingArray[Globals.SIZE_1].setState(8);
        Globals.pendingArray[Globals.SIZE_3].setState(8);
        // isLoading comes from the offline mode flag in prepareState. The buttons further down
        // count from selectedIndex above 2 or position above 4: position 5 is affected, but
        // position 4 with selectedIndex 2 is not. Each affected button gets state 8, or, if its
        // flag was enabled, a disabled grey image with state 0. When favourite was enabled and a
        // search key is set, download is greyed and disabled as well.
        if (!Globals.isLoading) {
            // beyond the first rows the buttons are shown greyed out
            if (Globals.selectedIndex > 2 || position > 4) {
                Globals.pendingArray[Globals.PLAY_LOOP].setState(8);
                if (Globals.playLoopEnabled) {
                    Globals.pendingArray[Globals.PLAY_LOOP].setEnabled(false);
                    Globals.pendingArray[Globals.PLAY_LOOP].setImageName("play_loop_grey_32");
                    Globals.pendingArray[Globals.PLAY_LOOP].setState(0);
                }
                Globals.pendingArray[Globals.SHUFFLE].setState(8);
                if (Globals.shuffleEnabled) {
                    Globals.pendingArray[Globals.SHUFFLE].setEnabled(false);
                    Globals.pendingArray[Globals.SHUFFLE].setImageName("shuffle_grey_32");
                    Globals.pendingArray[Globals.SHUFFLE].setState(0);
                }
                Globals.pendingArray[Globals.SUBTITLE].setState(8);
                if (Globals.subtitleEnabled) {
                    Globals.pendingArray[Globals.SUBTITLE].setEnabled(false);
                    Globals.pendingArray[Globals.SUBTITLE].setImageName("subtitle_grey_32");
                    Globals.pendingArray[Globals.SUBTITLE].setState(0);
                }
                Globals.pendingArray[Globals.FAVORITE].setState(8);
                if (Globals.favoriteEnabled) {
                    Globals.pendingArray[Globals.FAVORITE].setEnabled(false);
                    Globals.pendingArray[Globals.FAVORITE].setImageName("favorite_grey_32");
                    Globals.pendingArray[Globals.FAVORITE].setState(0);
                    if (!Globals.searchKey.equals("")) {
                        Globals.pendingArray[Globals.DOWNLOAD].setEnabled(false);
                        Globals.pendingArray[Globals.DOWNLOAD].setImageName("download_grey_32");
                    }
                }
            }
        }
        // A search key gives the language button state 8 last of all, overriding every earlier
        // state for it.
        if (!Globals.searchKey.equals("")) {
            Globals.pendingArray[Globals.LANGUAGE].setState(8);
        }
    }

    /**
     * Points the globals at the given group: its controller, kind and language flag, then the
     * paths chosen by readFileInfo. The index globals are copied only after readFileInfo sets
     * them: selectedIndex from the column index, endIndex from the width index, and pendingIndex
     * from the sort index.
     */
    public static void loadFromRow(GroupInfo groupInfo) {
        // Cleared first, so a row whose indexes are all negative, for which readFileInfo loads no
        // paths, ends with empty names and paths.
        Globals.videoFile = "";
        Globals.fileName = "";
        Globals.folderPath = "";
        Globals.filePath = "";
        Globals.currentItem = groupInfo.getActions();
        Globals.currentKind = Globals.currentItem.getMode();
        Globals.currentLang = Globals.currentItem.getLang();
        readFileInfo(Globals.currentItem);
        Globals.selectedIndex = Globals.columnIndex;
        Globals.endIndex = Globals.widthIndex;
        Globals.pendingIndex = Globals.sortIndex;
        Globals.currentSubtitle = "";
        // Only a "V" row gets its group id and title set to the file name and path;
        // ViewBinder.setSubtitleState later reads that title back as a file path.
        if (Globals.currentKind.equals("V")) {
            groupInfo.setGroupId(Globals.fileName);
            groupInfo.setGroupTitle(Globals.filePath);
        }
    }

    /**
     * Picks which of the controller's two video indexes, column and width, has a file on disk,
     * records it as sortIndex, and leaves the path globals of the last index loaded. The column
     * wins when both files exist. Example: width 4 and column 2, with only item 4's file present,
     * give sortIndex 4; the third step reloads item 4 and turns the subtitle flag on. With both
     * files sortIndex is 2; with neither it stays -1, and in both cases the globals describe item
     * 2.
     */
    public static void readFileInfo(AdapterController actions) {
        Globals.sortIndex = -1;
        Globals.columnIndex = -1;
        Globals.widthIndex = -1;
        Globals.heightIndex = -1;
        Globals.lastClickIndex = -1;
        Globals.subtitleState = false;
        Globals.subtitleState = actions.isSubtitleOn();
        Globals.columnIndex = actions.getColumnIndex();
        Globals.widthIndex = actions.getWidthIndex();
        Globals.heightIndex = actions.getHeightIndex();
        Globals.lastClickIndex = actions.getCount();
        if (Globals.widthIndex >= 0) {
            loadItemPaths(Globals.widthIndex);
            if (new FileWrapper(Globals.filePath).exists()) {
                Globals.sortIndex = Globals.widthIndex;
            }
        }
        if (Globals.columnIndex >= 0) {
            loadItemPaths(Globals.columnIndex);
            if (new FileWrapper(Globals.filePath).exists()) {
                Globals.sortIndex = Globals.columnIndex;
            }
        }
        if (Globals.sortIndex >= 0 && Globals.sortIndex != Globals.columnIndex) {
            loadItemPaths(Globals.sortIndex);
            if (new FileWrapper(Globals.filePath).exists()) {
                Globals.subtitleState = true;
                actions.setSubtitleOn(Globals.subtitleState);
                Globals.subtitleState = actions.isSubtitleOn();
            }
        }
    }

    /**
     * Fills the path globals for the video at the given index of the selected catalog, and the
     * index must lie within the list from getVideos. A negative index leaves all four fields
     * empty, and a null pageState keeps the previous currentPage. With videosDirPath "/v",
     * relative path "a" and resolved value "x.mp4", filePath is "/v/a/x.mp4"; with no current page
     * both parts are empty and filePath is "/".
     */
    public static void loadItemPaths(int index) {
        Globals.videoFile = "";
        Globals.fileName = "";
        Globals.folderPath = "";
        Globals.filePath = "";
        if (index >= 0) {
            if (!NullCheck.isNull(Globals.pageState)) {
                Globals.pages = Globals.pageState.getVideos();
                if (!NullCheck.isNull(Globals.pages)) {
                    Globals.currentPage = Globals.pages.get(index);
                }
            }
            if (!NullCheck.isNull(Globals.currentPage)) {
                Globals.pageLang = Globals.currentPage.getVideoLang();
                Globals.videoFile = Globals.currentPage.buildResolvedUrl(Globals.pageLang, Constants.resolutionIndex);
                Globals.fileName = Globals.currentPage.getFileName();
                Globals.folderPath = Constants.videosDirPath + "/" + Globals.currentPage.getRelativePath();
            }
            Globals.filePath = Globals.folderPath + "/" + Globals.videoFile;
        }
    }
}
