/*
 * Stores the popup position in SettingsData.buttonMode for every choice, 3 and 4 included, then
 * dismisses the popup and saves.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Position n of the popup becomes the button mode: 0 to 2 label the button with the mode's name,
 * 3 asks for the save slot and 4 for the pad.
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final GameListAct activity;

    public PopupItemClickListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsData.buttonMode = position;
        if (position <= 2) {
            // For example position 1 labels the button with the popup's second entry.
            activity.modeButton.setText((String) parent.getItemAtPosition(position));
        } else if (position == 3) {
            activity.showSlotDialog();
        } else {
            activity.showModeDialog();
        }
        // Dismissed after showSlotDialog or showModeDialog has been called; the pad dialog's own
        // choice is saved later by ModeDialogListener.
        activity.optionsPopup.dismiss();
        SettingsData.saveSettings(activity);
    }
}
