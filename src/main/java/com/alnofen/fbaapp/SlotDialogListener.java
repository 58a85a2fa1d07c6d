/*
 * Handles a pick in the save-slot dialog: the picked position becomes SettingsData.slotIndex, the
 * picked item's text becomes the mode button's label, and settings are saved so the next start
 * restores both.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The chosen save slot becomes slotIndex and labels the mode button.
 */
public class SlotDialogListener implements DialogInterface.OnClickListener {

    private final GameListAct activity;

    public SlotDialogListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SettingsData.slotIndex = which;
        activity.modeButton.setText((CharSequence) ((AlertDialog) dialog).getListView().getItemAtPosition(which));
        SettingsData.saveSettings(activity);
    }
}
