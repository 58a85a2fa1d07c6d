/*
 * Loads HelpAct's webUrl through loadUrlWithProgress, the same route that links take in
 * HelpWebViewClient.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Goes to the first page the viewer opened.
 */
public class HomeClickListener implements View.OnClickListener {
	
	private final HelpAct activity;
	
	public HomeClickListener(HelpAct activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.loadUrlWithProgress(activity.webView, activity.webUrl);
	}
}
