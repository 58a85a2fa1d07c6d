/*
 * A long press on a ROM row records the row in selectedPosition and shows the options dialog,
 * whose listener reads that same position.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A long press on a ROM row opens its options; row 0 and folder rows take no long press.
 */
public class GameItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final GameListAct activity;

    public GameItemLongClickListener(GameListAct activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) activity.gameItems.get(position).get("GamePath");
        // Returning false leaves the long press unconsumed for row 0 and for folder rows.
        if (position == 0 || new File(path).isDirectory()) {
            return false;
        }
        activity.selectedPosition = position;
        activity.showOptionsDialog();
        return true;
    }
}
