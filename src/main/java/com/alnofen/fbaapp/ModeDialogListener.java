/*
 * Records the tapped pad's index in SettingsData.padIndex, copies that row's text onto modeButton,
 * and saves all settings.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The chosen pad becomes padIndex and labels the mode button.
 */
public class ModeDialogListener implements DialogInterface.OnClickListener {

    private final GameListAct activity;

    public ModeDialogListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SettingsData.padIndex = which;
        // The label is read back from the dialog's own ListView, so it matches the row tapped.
        activity.modeButton.setText((CharSequence) ((AlertDialog) dialog).getListView().getItemAtPosition(which));
        SettingsData.saveSettings(activity);
    }
}
