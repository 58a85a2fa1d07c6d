/*
 * Routes every link through HelpAct.loadUrlWithProgress and posts message 1 to the handler when a
 * page finishes.
 */
package com.alnofen.fbaapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in this viewer, and hides the progress bar when a page has loaded.
 */
public class HelpWebViewClient extends WebViewClient {
	
	private final HelpAct activity;
	
	public HelpWebViewClient(HelpAct activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadUrlWithProgress(view, url);
		// True stops the WebView from loading the URL on its own; the load is handed to
		// loadUrlWithProgress instead.
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.handler.sendEmptyMessage(1);
	}
}
