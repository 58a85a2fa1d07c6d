/*
 * Copies load progress, 0 to 100, into HelpAct's progress bar, and at 100 posts message 1, which
 * ProgressHandler treats as hide.
 */
package com.alnofen.fbaapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the progress bar, and hides it when the page is complete.
 */
public class HelpWebChromeClient extends WebChromeClient {
	
	private final HelpAct activity;
	
	public HelpWebChromeClient(HelpAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
