/*
 * Starts whichever activity class it was built with from the given activity; OptionAct uses it for
 * the screen and combination key settings.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the given settings screen.
 */
public class OpenScreenClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Class<?> screen;

    public OpenScreenClickListener(Activity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, screen));
    }
}
