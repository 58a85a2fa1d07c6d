/*
 * Passes the tapped view itself to GameListAct.showPopup as the popup's anchor.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Opens the popup of button modes under the mode button.
 */
public class ModeButtonClickListener implements View.OnClickListener {

    private final GameListAct activity;

    public ModeButtonClickListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showPopup(v);
    }
}
