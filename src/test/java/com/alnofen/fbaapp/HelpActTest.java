/*
 * Robolectric tests of the help screen's WebView: which page opens by default or from the intent
 * extras, and how the buttons, keys, client callbacks and downloads behave. ShadowWebView records
 * loaded URLs and back, forward and reload calls so the test can count them.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpActTest {

    static HelpAct start(Intent intent) {
        return Robolectric.buildActivity(HelpAct.class, intent).setup().get();
    }

    static String title(HelpAct act) {
        return ((TextView) act.findViewById(R.id.help_text)).getText().toString();
    }

    @Test
    public void aboutPageInEnglishOrGivenPage() {
        HelpAct about = start(new Intent());
        // With no extras the English about page loads under the title Help; extras replace both
        // URL and title.
        assertEquals("file:///android_asset/about_en.htm", shadowOf(about.webView).getLastLoadedUrl());
        assertEquals("Help", title(about));
        HelpAct page = start(new Intent().putExtra("WEBVIEW_URL", "file:///sdcard/sf2.htm").putExtra("WEBVIEW_TITLE", "sf2"));
        assertEquals("file:///sdcard/sf2.htm", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("sf2", title(page));
    }

    @Test
    @Config(qualifiers = "zh")
    public void aboutPageInChinese() {
        // Under a Chinese locale the default page is about.htm instead.
        assertEquals("file:///android_asset/about.htm", shadowOf(start(new Intent()).webView).getLastLoadedUrl());
    }

    @Test
    public void buttonsLinksAndDownloads() {
        HelpAct act = start(new Intent());
        ShadowWebView web = shadowOf(act.webView);
        // Returning true means the screen loads the link itself; idling runs that load, and the
        // bar shows while it is under way.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(act.webView, "file:///android_asset/search.htm"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/search.htm", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, act.progressBar.getVisibility());
        // At progress 100 the bar is full and hidden.
        web.getWebChromeClient().onProgressChanged(act.webView, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, act.progressBar.getProgress());
        assertEquals(View.INVISIBLE, act.progressBar.getVisibility());

        // Two history entries give the back key a step to take.
        web.pushEntryToHistory("file:///android_asset/about_en.htm");
        web.pushEntryToHistory("file:///android_asset/search.htm");
        act.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        act.forwardButton.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        act.reloadButton.performClick();
        assertEquals(1, web.getReloadInvocations());
        // Home loads the default about page again.
        act.homeButton.performClick();
        assertEquals("file:///android_asset/about_en.htm", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(act.webView, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, act.progressBar.getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first BACK key-up steps back in the page and keeps the screen; the next one finishes
        // it.
        assertTrue(act.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(act.isFinishing());
        act.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());

        // A download is handed to another app as an ACTION_VIEW intent on the same URL.
        web.getDownloadListener().onDownloadStart("http://localhost/sf2.zip", "", "", "application/zip", 10);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/sf2.zip", view.getDataString());
    }
}
