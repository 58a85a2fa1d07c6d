/*
 * Changes GameListAct.romDir and rescans for navigation rows; for a ROM row it only records
 * selectedPosition, which openGameDetail reads, and returns before any rescan.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Row 0 goes up to the parent folder and a folder row enters that folder; a ROM row opens the
 * game's detail screen.
 */
public class GameItemClickListener implements AdapterView.OnItemClickListener {

    private final GameListAct activity;

    public GameItemClickListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The path is read before the row is checked, so every row, row 0 included, is expected to
        // carry a GamePath entry.
        String path = (String) activity.gameItems.get(position).get("GamePath");
        if (position == 0) {
            activity.romDir = activity.getParentPath();
        } else if (new File(path).isDirectory()) {
            activity.romDir = path;
        } else {
            activity.selectedPosition = position;
            activity.openGameDetail();
            return;
        }
        // A newly entered folder starts with its first row selected.
        activity.selection = 0;
        activity.scanRoms();
    }
}
