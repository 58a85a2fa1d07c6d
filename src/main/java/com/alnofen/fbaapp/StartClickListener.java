/*
 * Click handler that calls startGame with mode 0 and no state path, so the game starts without
 * loading a saved state.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Starts the game from the beginning.
 */
public class StartClickListener implements View.OnClickListener {

    private final GameDetail activity;

    public StartClickListener(GameDetail activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startGame(0, null);
    }
}
