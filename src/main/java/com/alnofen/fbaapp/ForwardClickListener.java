/*
 * Steps the help viewer's WebView forward one page when it has forward history; otherwise the tap
 * does nothing.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Goes forward one page where there is one.
 */
public class ForwardClickListener implements View.OnClickListener {
	
	private final HelpAct activity;
	
	public ForwardClickListener(HelpAct activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
