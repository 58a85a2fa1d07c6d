/*
 * Shows or hides HelpAct's progress bar on the message codes the web clients send; any other code
 * does nothing.
 */
package com.alnofen.fbaapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * Message 0 (a page starts loading) shows the progress bar; message 1 (it has loaded) hides it.
 */
public class ProgressHandler extends Handler {
	
	private final HelpAct activity;
	
	public ProgressHandler(HelpAct activity) {
		// Bound to the main looper, so the view change runs on the UI thread whichever thread
		// sends the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.progressBar.setVisibility(ProgressBar.VISIBLE);
		} else if (msg.what == 1) {
			activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
		}
	}
}
