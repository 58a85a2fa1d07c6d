/*
 * Robolectric tests of the ROM list screen, run with native graphics so a real PNG icon can be
 * decoded. Setup makes ROMs sized to show each size unit, a readme.txt that must not be listed, a
 * subfolder with one ROM, a titles.txt entry for sf2 and an 8 by 8 PNG icon for 1942. Every test
 * starts the screen through ListScreen, which waits for the scan, then clicks rows, menu items and
 * dialogs and checks rows, toasts, started intents and the SettingsData statics.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alnofen.fba.FbaActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameListActTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String roms;
    String data;

    static void write(File f, int size) throws Exception {
        // Creates parent folders so nested paths such as sub/a.zip or a state file can be written.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
    }

    @Before
    public void makeFolders() throws Exception {
        roms = tmp.newFolder("roms").getPath();
        data = tmp.newFolder("data").getPath() + "/";
        // Sizes chosen for the size text: 1536 shows as 1.5 KB, 1024 still as 1024 Bytes, and
        // 1572864 as 1.5 MB, since 1572864 / 1048576 is 1.5.
        write(new File(roms, "sf2.zip"), 1536);
        write(new File(roms, "1942.zip"), 1024);
        write(new File(roms, "kof98.fba"), 1572864);
        write(new File(roms, "readme.txt"), 10);
        write(new File(roms, "sub/a.zip"), 10);
        Files.write(new File(data, "titles.txt").toPath(), "sf2,\"Street Fighter II\"\n".getBytes());
        new File(data, "icon").mkdirs();
        // The test expects the 1942 row to pick up icon/a1942.ico.
        try (FileOutputStream out = new FileOutputStream(data + "icon/a1942.ico")) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startListsFoldersAndRomsWithTitlesSizesAndIcons() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        // Rows: the current folder, then the folder with its file count, then ROMs ordered by file
        // name; sf2 takes its title from titles.txt, the others their base name, kof98.fba shows
        // fba game instead of a file name, and readme.txt is left out.
        assertEquals(Arrays.asList("Current folder | " + roms, "sub | files:1", "1942 | 1942.zip  (1024 Bytes)",
                "kof98 | fba game  (1.5 MB)", "Street Fighter II | sf2.zip  (1.5 KB)"), ListScreen.rows(act));
        // The 1942 row holds a decoded Bitmap; kof98, with no icon, holds the default drawable's
        // resource id.
        assertTrue(act.gameItems.get(2).get("GameThumb") instanceof Bitmap);
        assertEquals(R.drawable.game_icon, act.gameItems.get(3).get("GameThumb"));
    }

    @Test
    public void emptyFolderShowsNoGameMessage() throws Exception {
        GameListAct act = ListScreen.start(tmp.newFolder("empty").getPath(), data).get();
        // Even an empty folder keeps the current-folder row.
        assertEquals(1, ListScreen.rows(act).size());
        assertEquals("No game found in this folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foldersAreEnteredLeftAndRemembered() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        ListView list = act.findViewById(R.id.list);
        // Clicking the folder row enters sub; row 0 there leads back up to the parent.
        list.performItemClick(null, 1, 1);
        ListScreen.waitForScan(act);
        assertEquals(Arrays.asList("Current folder | " + roms + "/sub", "a | a.zip  (10 Bytes)"), ListScreen.rows(act));
        list.performItemClick(null, 0, 0);
        ListScreen.waitForScan(act);
        assertEquals("Current folder | " + roms, ListScreen.rows(act).get(0));
        list.performItemClick(null, 1, 1);
        ListScreen.waitForScan(act);
        // Pausing stores the folder being shown, here sub.
        act.onPause();
        assertEquals(roms + "/sub", SettingsData.loadRomDir(act));
    }

    @Test
    public void menuRefreshesOpensScreensAndQuits() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        // The refresh item alternates: the first click also lists a.zip from sub, the second
        // returns to the five top-level rows.
        shadowOf(act).clickMenuItem(R.id.refreshScan);
        ListScreen.waitForScan(act);
        assertTrue(ListScreen.rows(act).contains("a | a.zip  (10 Bytes)"));
        shadowOf(act).clickMenuItem(R.id.refreshScan);
        ListScreen.waitForScan(act);
        assertEquals(5, ListScreen.rows(act).size());

        shadowOf(act).clickMenuItem(R.id.settings);
        assertEquals(OptionAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        shadowOf(act).clickMenuItem(R.id.about);
        assertEquals(HelpAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // BACK at the top folder is consumed without finishing, and the quit item stays visible.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(act.isFinishing());
        assertTrue(shadowOf(act).getOptionsMenu().findItem(R.id.quitGame).isVisible());

        OptionAct options = Robolectric.buildActivity(OptionAct.class).setup().get();
        // Quitting must overwrite this stored folder with the one on screen and finish the open
        // OptionAct as well.
        SettingsData.saveRomDir(act, "/elsewhere");
        shadowOf(act).clickMenuItem(R.id.quitGame);
        assertTrue(act.isFinishing() && options.isFinishing());
        assertEquals(roms, SettingsData.loadRomDir(act));
    }

    @Test
    public void scrollingShowsTheFirstLetterOfTheTopRow() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        ListView list = act.findViewById(R.id.list);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible item 4 is the Street Fighter II row, so the overlay shows S and selection
        // becomes 4.
        scroll.onScroll(list, 4, 1, 5);
        assertEquals("S", act.overlayView.getText().toString());
        assertEquals(View.VISIBLE, act.overlayView.getVisibility());
        assertEquals(4, act.selection);
        // Lifting the finger hides the overlay, and after a later scroll the idle state leaves it
        // hidden.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.INVISIBLE, act.overlayView.getVisibility());
        scroll.onScroll(list, 2, 1, 5);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.INVISIBLE, act.overlayView.getVisibility());
    }

    @Test
    public void parentPathAndTitleFileRules() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        // Parent rules: the last path part is cut, the root stays /, a name without a slash is
        // kept as is, and a trailing slash is only dropped, so /a/b/ gives /a/b.
        String[][] parents = { { "/sdcard/roms", "/sdcard" }, { "/sdcard", "/" }, { "roms", "roms" }, { "/a/b/", "/a/b" } };
        for (String[] p : parents) {
            act.romDir = p[0];
            assertEquals(p[1], act.getParentPath());
        }
        File titles = new File(data, "more.txt");
        // Only the mslug line is valid: its outer spaces are trimmed, and lines with an empty
        // name, an empty title or no comma are skipped.
        Files.write(titles.toPath(), "  mslug,\"Metal Slug\"  \n,\"No name\"\nkof,\"\"\nnocomma\n".getBytes());
        act.loadTitleMap(titles.getPath());
        // Size 1, not 2, shows that loading replaces the earlier map that held sf2.
        assertEquals(1, act.titleMap.size());
        assertEquals("Metal Slug", act.titleMap.get("mslug"));
    }

    @Test
    public void longPressOpensDetailOrLoadsTheCurrentSlotsState() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        ListView list = act.findViewById(R.id.list);
        // A long press on the folder row is not consumed; on the sf2 row it is, and it opens a
        // dialog.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4));
        // Item 0 opens the detail screen for the ROM with its title and mode 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(GameDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(roms + "/sf2.zip", detail.getStringExtra("romPath"));
        assertEquals("Street Fighter II", detail.getStringExtra("romTitle"));
        assertEquals(0, detail.getIntExtra("startMode", -1));

        SettingsData.slotIndex = 2;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4);
        // Item 1 loads the current slot's state; with no sf2_2.dat it only shows a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("No saved state in this slot", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Once sf2_2.dat exists in stateDir, item 1 starts the game in mode 1 with that path.
        write(new File(SettingsData.stateDir + "sf2_2.dat"), 4);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent game = shadowOf(act).getNextStartedActivity();
        assertEquals(FbaActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("startMode", -1));
        assertEquals(SettingsData.stateDir + "sf2_2.dat", game.getStringExtra("statePath"));
    }

    @Test
    public void modeButtonChoicesAreShownAndKept() throws Exception {
        GameListAct act = ListScreen.start(roms, data).get();
        act.modeButton.performClick();
        ListView modes = act.optionsPopup.getContentView().findViewById(R.id.optionList);
        // Popup item 1 sets buttonMode 1, labels the button Mode 2 and closes the popup.
        modes.performItemClick(null, 1, 1);
        assertEquals(1, SettingsData.buttonMode);
        assertEquals("Mode 2", act.modeButton.getText().toString());
        assertFalse(act.optionsPopup.isShowing());

        act.modeButton.performClick();
        // Item 3 opens the slot dialog; picking 2 stores slotIndex 2 and labels the button with
        // that item, Save to 3.
        modes.performItemClick(null, 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2, SettingsData.slotIndex);
        assertEquals("Save to 3", act.modeButton.getText().toString());

        act.modeButton.performClick();
        // Item 4 opens the pad dialog; picking 1 stores padIndex 1 and shows that item's text.
        modes.performItemClick(null, 4, 4);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, SettingsData.padIndex);
        assertEquals("Pad 3", act.modeButton.getText().toString());

        // After zeroing the statics, a fresh start restores them from settings; buttonMode is 4,
        // the last popup item picked, so the label shows the pad choice.
        SettingsData.buttonMode = SettingsData.slotIndex = SettingsData.padIndex = 0;
        GameListAct again = ListScreen.start(roms, data).get();
        assertEquals("Pad 3", again.modeButton.getText().toString());
        assertEquals(4, SettingsData.buttonMode);
        assertEquals(2, SettingsData.slotIndex);
    }
}
