/*
 * Steps the help viewer's WebView back one page when it has back history; otherwise the tap does
 * nothing.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Goes back one page where there is one.
 */
public class BackClickListener implements View.OnClickListener {
	
	private final HelpAct activity;
	
	public BackClickListener(HelpAct activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
