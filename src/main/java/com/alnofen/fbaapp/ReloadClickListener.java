/*
 * Asks the help WebView to reload its current page, without going through loadUrlWithProgress.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Loads the page again.
 */
public class ReloadClickListener implements View.OnClickListener {
	
	private final HelpAct activity;
	
	public ReloadClickListener(HelpAct activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.webView.reload();
	}
}
