/*
 * Robolectric tests for the flows around one ROM: opening the detail screen from the list and
 * starting the game, saving and loading a state through the in-game menu and seeing it in the
 * detail slots, and the menu's help, settings and outside-touch behaviour. Each test gets a fresh
 * roms folder holding a 10-byte sf2.zip and a data folder whose titles.txt names it. The helpers
 * drive activities by hand: detail builds and re-resumes the screen, choose plays the menu round
 * trip, and slot and label find slot views by tag.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnofen.fba.FbaActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String roms;
    String data;
    String rom;

    @Before
    public void makeFolders() throws Exception {
        roms = tmp.newFolder("roms").getPath();
        // Trailing slash because the app joins file names straight onto dataDir, as in dataDir
        // plus titles.txt.
        data = tmp.newFolder("data").getPath() + "/";
        rom = roms + "/sf2.zip";
        Files.write(new File(rom).toPath(), new byte[10]);
        // One title line: the ROM base name, a comma, then the quoted title shown in lists.
        Files.write(new File(data, "titles.txt").toPath(), "sf2,\"Street Fighter II\"\n".getBytes());
    }

    /** Shows the detail screen, then leaves and returns to it, which builds its slots again. */
    GameDetail detail(Intent intent) {
        ActivityController<GameDetail> controller = Robolectric.buildActivity(GameDetail.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static View slot(GameDetail act, int n) {
        return act.gallery.findViewWithTag(n);
    }

    static TextView label(GameDetail act, int n) {
        // The label is looked up from the slot's parent, so it sits beside the slot in the same
        // row layout.
        return ((View) slot(act, n).getParent()).findViewById(R.id.label);
    }

    /** Opens the in-game menu over the game, presses a button and hands its result back. */
    static GameMenuAct choose(FbaActivity game, int buttonId) {
        // The MENU key must be consumed and must start the menu for a result.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        Intent menuIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        GameMenuAct menu = Robolectric.buildActivity(GameMenuAct.class, menuIntent).setup().get();
        menu.findViewById(buttonId).performClick();
        // Hands the menu's result code back to the game as if the menu had returned, with no data
        // intent.
        shadowOf(game).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        return menu;
    }

    static String text(FbaActivity game) {
        return ((TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void romFromTheListShowsSlotsAndStarts() throws Exception {
        GameListAct list = ListScreen.start(roms, data).get();
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1);
        // Row 0 is the current-folder row, so the click on row 1 picked sf2.zip, the only ROM.
        GameDetail act = detail(shadowOf(list).getNextStartedActivity());
        assertEquals("Street Fighter II", ((TextView) act.findViewById(R.id.detail_title)).getText().toString());
        // Six slots labelled with one-based numbers, slot 0 reading Save to 1.
        for (int i = 0; i < 6; i++) {
            assertEquals("Save to " + (i + 1), label(act, i).getText().toString());
        }
        assertNotNull(slot(act, 0).getBackground());
        // Only the selected slot has a background: it starts on slot 0 and moves to the clicked
        // slot 3.
        slot(act, 3).performClick();
        assertNull(slot(act, 0).getBackground());
        assertNotNull(slot(act, 3).getBackground());
        // Clearing the value in memory and reloading proves the click saved slot 3.
        SettingsData.slotIndex = 0;
        SettingsData.loadSettings(act);
        assertEquals(3, SettingsData.slotIndex);

        act.findViewById(R.id.detail_start).performClick();
        Intent game = shadowOf(act).getNextStartedActivity();
        assertEquals(FbaActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(rom, game.getStringExtra("romPath"));
        assertEquals(0, game.getIntExtra("startMode", -1));
    }

    @Test
    public void savedStateFromTheGameMenuShowsInDetailAndLoads() throws Exception {
        SettingsData.stateDir = data + "state/";
        // Slot 1 names the save file sf2_1.dat: ROM base name, underscore, slot index, under
        // stateDir.
        SettingsData.slotIndex = 1;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FbaActivity.class)
                .putExtra("romPath", rom).putExtra("startMode", 0);
        FbaActivity game = Robolectric.buildActivity(FbaActivity.class, start).setup().get();
        // The save button finishes the menu, and the state file must exist afterwards.
        assertTrue(choose(game, R.id.save_btn).isFinishing());
        String state = data + "state/sf2_1.dat";
        assertTrue(new File(state).exists());
        choose(game, R.id.load_btn);
        assertTrue(text(game).contains("Loaded state " + state));

        GameDetail act = detail(new Intent().putExtra("romPath", rom).putExtra("romTitle", "sf2"));
        // Slot 1 has a file, so its label uses SAVED_COLOR; slot 0 has none.
        assertEquals(GameDetail.SAVED_COLOR, label(act, 1).getCurrentTextColor());
        assertEquals(GameDetail.EMPTY_COLOR, label(act, 0).getCurrentTextColor());
        // A long press on an empty slot is not consumed; on a saved slot it starts the game in
        // mode 1 with that slot's state path.
        assertFalse(slot(act, 0).performLongClick());
        assertTrue(slot(act, 1).performLongClick());
        Intent load = shadowOf(act).getNextStartedActivity();
        assertEquals(1, load.getIntExtra("startMode", -1));
        assertEquals(state, load.getStringExtra("statePath"));

        choose(game, R.id.exit_btn);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameMenuOpensHelpAndSettingsAndClosesOnOutsideTouch() throws Exception {
        SettingsData.dataDir = data;
        // GameMenuAct is started without extras, so it reads the ROM and data folder from these
        // statics.
        SettingsData.currentRomPath = rom;
        GameMenuAct menu = Robolectric.buildActivity(GameMenuAct.class).setup().get();
        menu.helpButton.performClick();
        Intent help = shadowOf(menu).getNextStartedActivity();
        // With no sf2.htm in the data folder the bundled search page opens, titled with the ROM
        // base name.
        assertEquals("file:///android_asset/search.htm", help.getStringExtra("WEBVIEW_URL"));
        assertEquals("sf2", help.getStringExtra("WEBVIEW_TITLE"));
        // One byte is enough: the file only has to exist for help to switch to it.
        Files.write(new File(data, "sf2.htm").toPath(), new byte[1]);
        menu.helpButton.performClick();
        assertEquals("file://" + data + "sf2.htm", shadowOf(menu).getNextStartedActivity().getStringExtra("WEBVIEW_URL"));

        menu.settingsButton.performClick();
        assertEquals(OptionAct.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isFinishing());
        // A touch at negative coordinates falls outside the menu window and closes it, while
        // opening settings did not.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
        assertTrue(menu.isFinishing());
    }
}
