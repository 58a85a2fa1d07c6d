/*
 * Shows a web page in a WebView with back, forward, reload and home buttons and a banner ad. The
 * title and URL come from the WEBVIEW_TITLE and WEBVIEW_URL intent extras; when they are missing
 * it uses a string resource and a bundled about page chosen by whether the locale language is
 * Chinese. Downloads are handed to another app through an ACTION_VIEW intent. The back key steps
 * through the WebView history before it closes the activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import cn.waps.AppConnect;

public class HelpAct extends Activity implements DownloadListener {
	
	String pageTitle;
	String webUrl;
	WebView webView;
	ProgressBar progressBar;
	Handler handler;
	
	ImageView backButton;
	ImageView forwardButton;
	ImageView reloadButton;
	ImageView homeButton;
	
	public void loadBannerAd () {
	
		LinearLayout layout = (LinearLayout)findViewById (R.id.help_display_ad_layout);
		
		// Called from both onCreate and onResume, so the banner is requested again each time the
		// activity returns to the foreground.
		AppConnect.getInstance(this).showBannerAd(this, layout);
	}
	
	/**
	 * Signals the handler with empty message 0 before loading; handler is only assigned partway
	 * through onCreate, so this method cannot be used before that point.
	 */
	public void loadUrlWithProgress(WebView wv, String url) {

		handler.sendEmptyMessage(0);
		wv.loadUrl(url);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        AppController.getInstance().addActivity(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(com.example.pp.R.layout.help);
        
        progressBar = (ProgressBar)findViewById(R.id.helpProgressBar);
    	progressBar.setVisibility(ProgressBar.INVISIBLE);
    	
    	Intent intent = getIntent();
    	
    	if (intent != null) {
    	    	
    		pageTitle = intent.getStringExtra("WEBVIEW_TITLE");
    		
    		if (pageTitle == null) pageTitle = getResources().getString(R.string.main0);
    		
    		webUrl = intent.getStringExtra("WEBVIEW_URL");
    		
    		// A title can arrive without a URL; in that case only the URL falls back to the
    		// locale-chosen asset page.
    		if (webUrl == null) {
    			
    			Configuration configuration = this.getResources().getConfiguration();
        		Locale locale = configuration.locale;
        		String language = locale.getLanguage();
        		// Any "zh" language, whatever its region, gets about.htm, and every other language
        		// gets about_en.htm.
        		if (language.equalsIgnoreCase("zh"))
        			webUrl = "file:///android_asset/about.htm";
        		else 
        			webUrl = "file:///android_asset/about_en.htm";
    		}
    	} else {
    		
    		pageTitle = getResources().getString(R.string.main0);
    		Configuration configuration = this.getResources().getConfiguration();
    		Locale locale = configuration.locale;
    		String language = locale.getLanguage();
    		if (language.equalsIgnoreCase("zh"))
    			webUrl = "file:///android_asset/about.htm";
    		else 
    			webUrl = "file:///android_asset/about_en.htm";
    	}
    	
    	handler = new ProgressHandler (this);
    	
    	webView = (WebView) findViewById (com.Ozel96.svcplusa.R.id.webView);
    	webView.getSettings().setJavaScriptEnabled(true);
    	// GBK is only the default for pages that declare no charset.
    	webView.getSettings().setDefaultTextEncodingName("GBK");
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient (new HelpWebViewClient(this));
        webView.setWebChromeClient (new HelpWebChromeClient(this));
        webView.setDownloadListener (this);
        
        webView.loadUrl (webUrl);
        
        TextView titleView = (TextView)findViewById(R.id.help_text);
    	
    	titleView.setText(pageTitle);
        
        backButton = (ImageView)findViewById(R.id.help_go_back);
        backButton.setOnClickListener(new BackClickListener(this));
        
        forwardButton = (ImageView)findViewById(R.id.help_go_forward);
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        
        reloadButton = (ImageView)findViewById(R.id.help_go_refresh);
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        
        homeButton = (ImageView)findViewById(R.id.help_go_home);
        homeButton.setOnClickListener(new HomeClickListener(this));

        loadBannerAd();
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
	        String contentDisposition, String mimetype,
	        long contentLength) {
	
		// The download URL is passed on as-is so that an outside app can fetch it; the user agent,
		// disposition, MIME type and length are not used.
		Uri uri = Uri.parse(url);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Returning true after goBack or finish consumes the back key, so the framework's own back
		// handling does not close the activity a second time.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

			webView.goBack(); // goBack()表示返回WebView的上一页面

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			
		} else {
		
			return super.onKeyUp(keyCode, event);
		}
		
		return true;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		loadBannerAd();
	}
}
