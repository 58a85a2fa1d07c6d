/*
 * Stand-in for the emulator activity, which is not rebuilt here: it runs no game. It takes the ROM
 * and the state the front end hands it, shows them as plain text, opens the in-game menu
 * (GameMenuAct) on the Menu or Back key, and answers the menu's codes by writing, loading and
 * resetting the current slot's state file.
 */
package com.alnofen.fba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alnofen.fbaapp.GameMenuAct;
import com.alnofen.fbaapp.SettingsData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FbaActivity extends Activity {

    TextView textView;
    String romPath;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        romPath = getIntent().getStringExtra("romPath");
        SettingsData.currentRomPath = romPath;
        textView = new TextView(this);
        setContentView(textView);
        show("Running " + romPath);
        if (getIntent().getIntExtra("startMode", 0) == 1) {
            load(getIntent().getStringExtra("statePath"));
        }
    }

    private void show(String line) {
        textView.append(line + "\n");
    }

    private void load(String statePath) {
        show(new File(statePath).exists() ? "Loaded state " + statePath : "No state file " + statePath);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            startActivityForResult(new Intent(this, GameMenuAct.class), 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 4) {
            File state = new File(SettingsData.getStatePath(romPath, SettingsData.slotIndex));
            state.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(state)) {
                out.write(romPath.getBytes());
                show("Saved state " + state);
            } catch (IOException e) {
                show("Save failed: " + e.getMessage());
            }
        } else if (resultCode == 5) {
            load(SettingsData.getStatePath(romPath, SettingsData.slotIndex));
        } else if (resultCode == 6) {
            show("Reset " + romPath);
        } else if (resultCode == 10) {
            finish();
        }
    }
}
