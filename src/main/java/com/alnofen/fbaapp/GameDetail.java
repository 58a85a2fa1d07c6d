/*
 * Shows one ROM's detail screen, reading the ROM path and title from the launching Intent. On
 * every resume it checks which of the six state files exist on disk and colours each slot label to
 * match, giving SlotClickListener to the gallery for both taps and long presses. startGame
 * launches FbaActivity with the ROM path, a start mode and a state path, and is called by the slot
 * and start listeners.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alnofen.fba.FbaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A ROM's detail screen: its title and path, the six save slots and a Start button.
 */
public class GameDetail extends Activity {

    /**
     * Label colour of a slot whose state file exists; EMPTY_COLOR marks a slot without one.
     */
    static final int SAVED_COLOR = 0xFF2E7D32;
    static final int EMPTY_COLOR = 0xFF757575;

    String romPath;
    MyGallery gallery;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so the application can finish this screen when it terminates.
        AppController.getInstance().addActivity(this);
        setContentView(R.layout.game_detail);

        romPath = getIntent().getStringExtra("romPath");
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("romTitle"));
        ((TextView) findViewById(R.id.detail_path)).setText(romPath);
        gallery = (MyGallery) findViewById(R.id.detail_gallery);
        findViewById(R.id.detail_start).setOnClickListener(new StartClickListener(this));
    }

    /**
     * The slots are shown again on every return, since the emulator may have saved a state.
     */
    protected void onResume() {
        super.onResume();
        int[] names = { R.string.save_to_1, R.string.save_to_2, R.string.save_to_3,
                R.string.save_to_4, R.string.save_to_5, R.string.save_to_6 };
        List<GalleryItem> slots = new ArrayList<GalleryItem>();
        for (int i = 0; i < names.length; i++) {
            // This is the same path SlotClickListener checks, so a slot coloured as saved is one
            // that a long press can start.
            int color = new File(SettingsData.getStatePath(romPath, i)).exists() ? SAVED_COLOR : EMPTY_COLOR;
            slots.add(new GalleryItem(getString(names[i]), color, null));
        }
        SlotClickListener listener = new SlotClickListener(this);
        // SettingsData.slotIndex is passed as the selected slot, and one listener object serves as
        // both the click and the long-click listener.
        gallery.setItems(slots, SettingsData.slotIndex, listener, listener);
    }

    void startGame(int startMode, String statePath) {
        Intent intent = new Intent(this, FbaActivity.class);
        intent.putExtra("romPath", romPath);
        intent.putExtra("startMode", startMode);
        intent.putExtra("statePath", statePath);
        startActivity(intent);
    }
}
