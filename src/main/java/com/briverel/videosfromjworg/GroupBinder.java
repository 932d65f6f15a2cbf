/*
 * Wires click listeners on the buttons of the row in Globals.rowHolder, each listener passing that
 * row's GroupInfo to a matching GroupActions handler. bindAll checks one Globals flag per button
 * and calls the matching bind method, so Globals.rowHolder and its group must be set before it
 * runs. Each bind method reads the group once, at bind time, and the listener keeps that
 * reference. When videoModeFlag is set, bindSubtitleAgain runs after bindSubtitle and replaces the
 * listener on the same subtitle button.
 */
package com.briverel.videosfromjworg;

import android.view.View;

// GroupRowBinder
public class GroupBinder {

    public static Timestamp lastLog = new Timestamp();
    public static String lastMessage = "";

    /**
     * Binds the click listeners of every enabled button of the current row.
     */
    public static void bindAll() {
        // Each flag is tested on its own. A false flag leaves that button with whatever listener
        // it already had, which on a recycled row is the one bound for an earlier group.
        if (Globals.playLoopEnabled)
            bindPlayLoop(Globals.rowHolder);
        if (Globals.shuffleEnabled)
            bindShuffle(Globals.rowHolder);
        if (Globals.subtitleEnabled)
            bindSubtitle(Globals.rowHolder);
        if (Globals.playEnabled)
            bindPlay(Globals.rowHolder);
        if (Globals.favoriteEnabled)
            bindFavorite(Globals.rowHolder);
        if (Globals.languageEnabled)
            bindVideoLanguage(Globals.rowHolder);
        // This must stay after bindSubtitle. An Android view keeps only one click listener, so in
        // video mode the subtitle button ends up calling onSubtitleToggle instead of
        // onSubtitleClick.
        if (Globals.videoModeFlag)
            bindSubtitleAgain(Globals.rowHolder);
        if (Globals.downloadEnabled)
            bindDownload(Globals.rowHolder);
        if (Globals.trashEnabled)
            bindDelete(Globals.rowHolder);

    }

    public static void bindPlayLoop(GroupRowHolder groupRowHolder) {
        // The group is read now and captured by the listener, so a click acts on this group even
        // if the holder's group field is reassigned later. A null group is passed through to the
        // handler as null.
        final GroupInfo local_2 = groupRowHolder.group;
        // setOnClickListener replaces any earlier listener on this button, so binding the same row
        // twice leaves one listener, not two.
        groupRowHolder.playLoopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onPlayLoopClick(local_2);
            }
        });

    }

    public static void bindShuffle(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onShuffleClick(local_2);
            }
        });

        return;
    }

    public static void bindSubtitle(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.subtitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onSubtitleClick(local_2);
            }
        });

        return;
    }

    public static void bindPlay(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onPlayClick(local_2);
            }
        });

        return;
    }

    public static void bindFavorite(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onFavoriteClick(local_2);
            }
        });

        return;
    }

    public static void bindVideoLanguage(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onLanguageClick(local_2);
            }
        });

        return;
    }

    /**
     * Targets the same subtitleButton as bindSubtitle, so whichever of the two runs last decides
     * what a subtitle click does.
     */
    public static void bindSubtitleAgain(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.subtitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onSubtitleToggle(local_2);
            }
        });

        return;
    }

    public static void bindDownload(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onDownloadClick(local_2);
            }
        });

        return;
    }

    public static void bindDelete(GroupRowHolder groupRowHolder) {
        final GroupInfo local_2 = groupRowHolder.group;

        groupRowHolder.trashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupActions.onTrashClick(local_2);
            }
        });

        return;
    }
}
