/*
 * Main-thread handler for the list screen; any message other than 0 is ignored.
 */
package com.alnofen.fbaapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0, sent when the rows are built: closes the wait dialog and shows the rows.
 */
public class UiHandler extends Handler {

    private final GameListAct activity;

    public UiHandler(GameListAct activity) {
        // Bound to the main looper, so handleMessage touches views on the UI thread even when the
        // handler is created or messaged from another thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.refreshList();
        }
    }
}
