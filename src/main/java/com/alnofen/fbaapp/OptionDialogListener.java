/*
 * Acts on the option picked for the ROM row at GameListAct.selectedPosition, which the long-press
 * listener sets before the dialog opens.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;
import android.widget.Toast;

import com.example.pp.R;

/**
 * The ROM options, in showOptionsDialog's order: 0 opens the detail screen, 1 loads the current
 * slot's saved state, 2 cancels.
 */
public class OptionDialogListener implements DialogInterface.OnClickListener {

    private final GameListAct activity;

    public OptionDialogListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.openGameDetail();
        } else if (which == 1) {
            String romPath = (String) activity.gameItems.get(activity.selectedPosition).get("GamePath");
            // The state name is the ROM's base name, an underscore and the current slot, for
            // example sf2_0 for slot 0 of sf2.zip; getStatePath builds the full file path from the
            // same parts.
            if (activity.hasSavedState(SettingsData.getBaseName(romPath) + "_" + SettingsData.slotIndex)) {
                activity.loadState(SettingsData.getStatePath(romPath, SettingsData.slotIndex));
            } else {
                Toast.makeText(activity, R.string.no_saved_state, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any index other than 0 and 1 just closes the dialog.
            dialog.dismiss();
        }
    }
}
