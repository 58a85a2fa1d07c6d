/*
 * Test helper shared by the list tests and Launch; everything it sets is static in SettingsData,
 * so each caller's folders replace the previous ones.
 */
package com.alnofen.fbaapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameListAct as the launcher does, on a given ROM folder and data folder, waits for its
 * scans and reads its rows.
 */
class ListScreen {

    static ActivityController<GameListAct> start(String romDir, String dataDir) throws InterruptedException {
        // Stored before the activity is built so the new screen opens on this folder; stateDir is
        // derived as dataDir plus state/.
        SettingsData.saveRomDir(RuntimeEnvironment.getApplication(), romDir);
        SettingsData.dataDir = dataDir;
        SettingsData.stateDir = dataDir + "state/";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<GameListAct> controller = Robolectric.buildActivity(GameListAct.class, launcher).setup();
        waitForScan(controller.get());
        return controller;
    }

    /** Waits until the scan's wait dialog is dismissed and the rows are shown. */
    static void waitForScan(GameListAct activity) throws InterruptedException {
        // Polls at most 500 times 10 ms, about 5 seconds, idling the main looper each time so the
        // handler message that dismisses the dialog gets run; after that it returns anyway.
        for (int i = 0; i < 500 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs whatever was posted after the dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row the list shows, as "title | second line". */
    static List<String> rows(GameListAct activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is a map keyed by GameTitle and GameName.
            Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
            rows.add(row.get("GameTitle") + " | " + row.get("GameName"));
        }
        return rows;
    }
}
