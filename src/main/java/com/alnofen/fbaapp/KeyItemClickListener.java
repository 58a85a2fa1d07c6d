/*
 * Starts KeySelect with three extras: the list position as keyIndex, the player spinner's position
 * as playerIndex, and the row's text as key.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Key k of the list opens KeySelect for that key of the chosen player.
 */
public class KeyItemClickListener implements AdapterView.OnItemClickListener {

    private final OptionAct activity;

    public KeyItemClickListener(OptionAct activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, KeySelect.class);
        intent.putExtra("keyIndex", position);
        // The spinner position is used directly as the player index, so its entries must follow
        // the order of the first index of SettingsData.keyCodes.
        intent.putExtra("playerIndex", activity.playerSpinner.getSelectedItemPosition());
        intent.putExtra("key", parent.getItemAtPosition(position).toString());
        activity.startActivity(intent);
    }
}
