/*
 * One listener per menu button, told apart by code. Codes 1 and 2 start a new screen and leave the
 * menu open; any other code is set as the menu's result code and the menu finishes.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The in-game menu's buttons: 1 opens the game's help page, 2 the settings; 4 (save), 5 (load),
 * 6 (reset) and 10 (exit) go back to the game as the menu's result.
 */
public class MenuClickListener implements View.OnClickListener {

    private final Context context;
    private final GameMenuAct menu;
    private final int code;

    public MenuClickListener(Context context, GameMenuAct menu, int code) {
        this.context = context;
        this.menu = menu;
        this.code = code;
    }

    public void onClick(View v) {
        if (code == 1) {
            Intent intent = new Intent(context, HelpAct.class);
            intent.putExtra("WEBVIEW_URL", menu.getHelpUrl());
            // The help page's title is the current ROM's file name without its extension, for
            // example sf2 for /roms/sf2.zip.
            intent.putExtra("WEBVIEW_TITLE", SettingsData.getBaseName(SettingsData.currentRomPath));
            context.startActivity(intent);
        } else if (code == 2) {
            context.startActivity(new Intent(context, OptionAct.class));
        } else {
            menu.setResult(code);
            menu.finish();
        }
    }
}
