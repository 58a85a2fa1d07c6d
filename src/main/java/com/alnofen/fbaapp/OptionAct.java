/*
 * Sets up the options screen: it registers with AppController, wires two buttons to open
 * GameSettingScreen and GameSettingCombiKey, and gives the key list a KeyItemClickListener.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;

/**
 * Settings: the player whose keys are set, the screen and combination key screens, and the list of
 * keys, each opening KeySelect.
 */
public class OptionAct extends Activity {

    /**
     * Kept in a field because KeyItemClickListener reads its position as the player index when a
     * key row is tapped.
     */
    Spinner playerSpinner;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().addActivity(this);
        setContentView(R.layout.option_act);

        playerSpinner = (Spinner) findViewById(R.id.option_player);
        findViewById(R.id.option_screen).setOnClickListener(
                new OpenScreenClickListener(this, GameSettingScreen.class));
        findViewById(R.id.option_combi_keys).setOnClickListener(
                new OpenScreenClickListener(this, GameSettingCombiKey.class));
        ((ListView) findViewById(R.id.option_keys)).setOnItemClickListener(new KeyItemClickListener(this));
    }
}
