/*
 * Shows a small in-game menu whose six buttons each get a MenuClickListener with a fixed action
 * code: help 1, settings 2, save 4, load 5, reset 6 and exit 10. A touch down beyond the window
 * edges plus the touch slop closes the menu. getHelpUrl picks a per-ROM help page from dataDir, or
 * a bundled search page when none exists.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;

import com.example.pp.R;

import java.io.File;

public class GameMenuAct extends Activity {

    public GameMenuAct() {
    }

    /**
     * Treats a point as outside only past the slop margin: with slop 16 and width 300, x of -10 is
     * inside while -20 and 317 are outside.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop
                || y > decorView.getHeight() + slop;
    }

    /**
     * Uses the page named after the current ROM's base name, for example dataDir + "sf2.htm", when
     * that file exists.
     */
    String getHelpUrl() {

        String fRomName = SettingsData.getBaseName(SettingsData.currentRomPath);
        String urlHtmlName = SettingsData.dataDir + fRomName + ".htm";
        File f = new File(urlHtmlName);
        String url;
        if (f.exists()) {
            url = SettingsData.toFileUrl(urlHtmlName);
        } else {
            url = "file:///android_asset/search.htm";
        }
        return url;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppController.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_menu);

        helpButton = (Button) findViewById(R.id.help_btn);
        helpButton.setOnClickListener(new MenuClickListener(this, this, 1));

        settingsButton = (Button) findViewById(R.id.settings_btn);
        settingsButton.setOnClickListener(new MenuClickListener(this, this, 2));

        exitButton = (Button) findViewById(R.id.exit_btn);
        exitButton.setOnClickListener(new MenuClickListener(this, this, 10));

        saveButton = (Button) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new MenuClickListener(this, this, 4));

        loadButton = (Button) findViewById(R.id.load_btn);
        loadButton.setOnClickListener(new MenuClickListener(this, this, 5));

        resetButton = (Button) findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(new MenuClickListener(this, this, 6));

        getWindowManager().getDefaultDisplay();

    }

    public boolean onTouchEvent(MotionEvent event) {
        // The menu closes on the first outside touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    Button helpButton;
    Button settingsButton;
    Button exitButton;
    Button saveButton;
    Button loadButton;
    Button resetButton;

}
