/*
 * Runs GameListAct.refreshGames on this new thread with the current romEntries, so romEntries must
 * be filled before the thread starts.
 */
package com.alnofen.fbaapp;

/**
 * Builds the rows from the entries that scanRoms has listed.
 */
public class RomScanThread extends Thread {

    private final GameListAct activity;

    public RomScanThread(GameListAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshGames(activity.romEntries);
    }
}
