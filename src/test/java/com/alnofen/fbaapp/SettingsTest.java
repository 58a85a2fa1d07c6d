/*
 * Robolectric tests for the option screens, checking that their widgets write the Settings and
 * SettingsData statics and that values survive a save and reload. Each test starts from
 * loadSettings on the test application, and b names the button masks that combination keys are
 * built from. In the combination grid, as the tests show, row 0 holds slot 12, row 1 slot 13, row
 * 4 slot 6, row 7 slot 9 and row 9 slot 11, with one column per mask.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    Context app = RuntimeEnvironment.getApplication();
    int[] b = SettingsData.buttonMasks;

    @Before
    public void defaults() {
        SettingsData.loadSettings(app);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T act = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    static String started(Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    /** Forgets the values in memory and reads back what was saved. */
    void reload() {
        // Values no screen sets here, so a passing check proves the number came from storage.
        Settings.screenMode = Settings.screenRotation = Settings.combiKeySpeed = 9;
        Settings.combiKeyRepeat = false;
        SettingsData.keyMasks = new int[16];
        SettingsData.keyCodes = new int[4][16];
        SettingsData.loadSettings(app);
    }

    @Test
    public void optionEntriesOpenTheirScreens() {
        OptionAct act = start(OptionAct.class, null);
        act.findViewById(R.id.option_screen).performClick();
        assertEquals(GameSettingScreen.class.getName(), started(act));
        act.findViewById(R.id.option_combi_keys).performClick();
        assertEquals(GameSettingCombiKey.class.getName(), started(act));
        // Player 2 and key row 7 go to KeySelect as extras, with the key's label B.
        act.playerSpinner.setSelection(2);
        ((ListView) act.findViewById(R.id.option_keys)).performItemClick(null, 7, 7);
        Intent key = shadowOf(act).getNextStartedActivity();
        assertEquals(KeySelect.class.getName(), key.getComponent().getClassName());
        assertEquals(7, key.getIntExtra("keyIndex", -1));
        assertEquals(2, key.getIntExtra("playerIndex", -1));
        assertEquals("B", key.getStringExtra("key"));
    }

    @Test
    public void screenSettingsOkCancelResetAndOutsideTouch() {
        GameSettingScreen act = start(GameSettingScreen.class, null);
        // Position 2 of each spinner: screenMode stores 2 but rotation stores 1, and position 0
        // later stores -1, so rotation keeps the position minus one.
        act.screenModeSpinner.setSelection(2);
        act.rotationSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        act.okButton.performClick();
        assertTrue(act.isFinishing());
        reload();
        assertEquals(2, Settings.screenMode);
        assertEquals(1, Settings.screenRotation);

        act = start(GameSettingScreen.class, null);
        assertEquals(2, act.rotationSpinner.getSelectedItemPosition());
        // Reset moves both spinners to 0, but cancel closes without saving, so screenMode stays 2.
        act.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, act.screenModeSpinner.getSelectedItemPosition());
        assertEquals(0, act.rotationSpinner.getSelectedItemPosition());
        act.cancelButton.performClick();
        assertTrue(act.isFinishing());
        reload();
        assertEquals(2, Settings.screenMode);

        act = start(GameSettingScreen.class, null);
        act.rotationSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        act.okButton.performClick();
        // OK writes the statics at once; no reload is needed to see -1.
        assertEquals(-1, Settings.screenRotation);

        act = start(GameSettingScreen.class, null);
        // A touch outside the window closes the screen.
        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
        assertTrue(act.isFinishing());
    }

    @Test
    public void combinationKeyCellsSaveClearDefaultAndLabel() {
        GameSettingCombiKey act = start(GameSettingCombiKey.class, null);
        // Row 0 gains b[1] and b[3], which slot 12 holds at once in activeKeyMasks; cell [4][0]
        // clears slot 6's default b[0].
        act.keyCells[0][1].performClick();
        act.keyCells[0][3].performClick();
        act.keyCells[4][0].performClick();
        assertEquals(b[1] | b[3], SettingsData.activeKeyMasks[12]);
        act.seekBar.setProgress(5);
        act.checkBox.setChecked(true);
        act.saveButton.performClick();
        assertTrue(act.isFinishing());
        // After saving and reloading, keyMasks carries the same values, and slot 7 keeps its
        // default b[1].
        reload();
        assertEquals(b[1] | b[3], SettingsData.keyMasks[12]);
        assertEquals(0, SettingsData.keyMasks[6]);
        assertEquals(b[1], SettingsData.keyMasks[7]);
        // The seek bar position and the checkbox become combiKeySpeed and combiKeyRepeat.
        assertEquals(5, Settings.combiKeySpeed);
        assertTrue(Settings.combiKeyRepeat);

        act = start(GameSettingCombiKey.class, null);
        assertTrue(act.keyStates[0][3]);
        // Clear zeroes all 16 slots; default then puts b[0] to b[5] in slots 6 to 11 and nothing
        // in row 0.
        act.clearButton.performClick();
        assertArrayEquals(new int[16], SettingsData.keyMasks);
        act.defaultButton.performClick();
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, b[0], b[1], b[2], b[3], b[4], b[5], 0, 0, 0, 0 }, SettingsData.keyMasks);
        assertFalse(act.keyStates[0][3]);

        // Row j starts hidden and each click on label 9 toggles it.
        View row9 = act.findViewById(R.id.game_setting_combi_key_line_j);
        assertEquals(View.GONE, row9.getVisibility());
        act.findViewById(R.id.game_setting_textview_label9).performClick();
        assertEquals(View.VISIBLE, row9.getVisibility());
        act.findViewById(R.id.game_setting_textview_label9).performClick();
        assertEquals(View.GONE, row9.getVisibility());
    }

    @Test
    public void gridRowsMapToKeySlotsBothWays() {
        GameSettingCombiKey act = start(GameSettingCombiKey.class, null);
        // With four buttons, syncing keeps only b[0] to b[3] in slots 6 to 9; the finally block
        // sets the count back to 6 for later tests.
        Settings.buttonCount = 4;
        try {
            act.syncSettings();
        } finally {
            Settings.buttonCount = 6;
        }
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, b[0], b[1], b[2], b[3], 0, 0, 0, 0, 0, 0 }, SettingsData.keyMasks);
        assertTrue(act.keyStates[4][0] && act.keyStates[7][3] && !act.keyStates[8][4]);

        // refreshKeyImages maps masks onto the grid: slot 13's b[0] and b[5] light row 1 columns 0
        // and 5, and slot 11's b[2] lights row 9 column 2.
        SettingsData.keyMasks[13] = b[0] | b[5];
        SettingsData.keyMasks[11] = b[2];
        act.refreshKeyImages();
        assertTrue(act.keyStates[1][0] && act.keyStates[1][5] && act.keyStates[9][2]);
        SettingsData.keyMasks = new int[16];
        // collectKeyFlags writes the grid back, setting activeKeyMasks and refilling keyMasks
        // after it was zeroed.
        act.collectKeyFlags();
        assertEquals(b[0] | b[5], SettingsData.activeKeyMasks[13]);
        assertEquals(b[2], SettingsData.keyMasks[11]);
        assertEquals(b[0], SettingsData.keyMasks[6]);
    }

    @Test
    public void keySelectionMapsClearsOrLeavesTheKey() {
        Intent intent = new Intent().putExtra("keyIndex", 7).putExtra("playerIndex", 2).putExtra("key", "B");
        KeySelect act = start(KeySelect.class, intent);
        // The title joins Select key: with the key extra.
        assertEquals("Select key: B", act.getTitle().toString());
        // A gamepad key press is stored as keyCodes[player][key], here [2][7], and closes the
        // screen.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        assertTrue(act.isFinishing());
        reload();
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, SettingsData.keyCodes[2][7]);

        act = start(KeySelect.class, intent);
        ViewGroup view = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the content root closes the screen and leaves the stored code as it
        // was.
        view.getChildAt(2).performClick();
        assertTrue(act.isFinishing());
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, SettingsData.keyCodes[2][7]);

        act = start(KeySelect.class, intent);
        view = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        // The second child clears the key to 0.
        view.getChildAt(1).performClick();
        reload();
        assertEquals(0, SettingsData.keyCodes[2][7]);
    }
}
