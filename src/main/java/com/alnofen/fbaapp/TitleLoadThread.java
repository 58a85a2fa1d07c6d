/*
 * Background scan that reads titles.txt from the data directory first, so titles are ready before
 * the folder's entries, recursive or not, are passed to refreshGames.
 */
package com.alnofen.fbaapp;

import com.alnofen.util.RomUtils;

import java.io.File;

/**
 * Loads the title file, lists the ROM directory and hands the entries to the list.
 */
public class TitleLoadThread extends Thread {

    private final GameListAct activity;

    public TitleLoadThread(GameListAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTitleMap(SettingsData.dataDir + "titles.txt");
        // Null when romDir can't be listed.
        activity.romEntries = RomUtils.listEntries(new File(activity.romDir), activity.recursive);
        activity.refreshGames(activity.romEntries);
    }
}
