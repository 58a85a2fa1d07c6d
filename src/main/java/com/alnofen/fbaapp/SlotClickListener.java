/*
 * Reads the slot number from the tapped view's tag, unboxed from an Integer, and works on
 * GameDetail's gallery and ROM path.
 */
package com.alnofen.fbaapp;

import android.view.View;

import java.io.File;

/**
 * A tap on a save slot makes it the current slot; a long press on a slot with a saved state starts
 * the game from that state.
 */
public class SlotClickListener implements View.OnClickListener, View.OnLongClickListener {

    private final GameDetail activity;

    public SlotClickListener(GameDetail activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int slot = (Integer) v.getTag();
        activity.gallery.selectItem(slot);
        SettingsData.slotIndex = slot;
        // Saved at once, so the chosen slot is also the one OptionDialogListener loads from the
        // list screen.
        SettingsData.saveSettings(activity);
    }

    public boolean onLongClick(View v) {
        String statePath = SettingsData.getStatePath(activity.romPath, (Integer) v.getTag());
        if (!new File(statePath).exists()) {
            // False leaves the long press unconsumed when the slot has no state file.
            return false;
        }
        // Start mode 1 is passed together with the state file's path.
        activity.startGame(1, statePath);
        return true;
    }
}
