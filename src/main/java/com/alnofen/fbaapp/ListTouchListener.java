/*
 * Watches raw touches on the list and hides overlayView when a gesture ends by a lift or a cancel.
 */
package com.alnofen.fbaapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the letter overlay when the finger lifts; the list still handles the touch.
 */
public class ListTouchListener implements View.OnTouchListener {

    private final GameListAct activity;

    public ListTouchListener(GameListAct activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.overlayView.setVisibility(View.INVISIBLE);
        }
        // False leaves the event unconsumed, so the list still scrolls and takes clicks.
        return false;
    }
}
