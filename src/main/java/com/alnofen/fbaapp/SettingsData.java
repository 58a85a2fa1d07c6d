/*
 * Holds app-wide static state and path helpers, and maps it to and from one private
 * SharedPreferences file named settings. loadSettings reads every key with a default, fills
 * keyMasks, copies them into activeKeyMasks, and fills the static fields of Settings; saveSettings
 * writes the same keys back in one commit. Listeners change the static fields first and call
 * saveSettings afterwards, so the stored file holds what was current at the last save.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

/**
 * Static state shared by the screens, the file name helpers, and the settings kept in one
 * SharedPreferences file.
 */
public class SettingsData {

    /**
     * Computed once when the class loads, from the external storage root; stateDir is built from
     * it on the next line.
     */
    public static String dataDir = Environment.getExternalStorageDirectory().getPath() + "/fba/";
    public static String stateDir = dataDir + "state/";
    public static int titleMode = 1;
    public static int buttonMode;
    public static int slotIndex;
    public static int padIndex;
    public static String currentRomPath;

    /** The input bits of buttons A to F. */
    public static int[] buttonMasks = { 1, 2, 4, 8, 16, 32 };
    /** One mask per key slot: 6 to 11 are buttons A to F, 12 to 15 the combination keys. */
    public static int[] keyMasks = new int[16];
    public static int[] activeKeyMasks = new int[16];
    /** The Android key code of each player's key slot, 0 for none. */
    public static int[][] keyCodes = new int[4][16];

    public static String getFileName(String path) {
        // lastIndexOf gives -1 when there is no slash, so adding 1 keeps the whole string;
        // /roms/sf2.zip gives sf2.zip.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot is removed: /roms/a.b.zip gives a.b, and a name with no dot comes back
        // whole.
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isRomFile(String path) {
        // Lower-cased first, so SF2.ZIP also counts.
        String lower = path.toLowerCase();
        return lower.endsWith(".zip") || lower.endsWith(".fba");
    }

    public static void log(String message) {
        Log.d("fbaapp", message);
    }

    /** The state file of a ROM's save slot n (0 to 5). */
    public static String getStatePath(String romPath, int slot) {
        // For example slot 3 of /roms/sf2.zip gives stateDir followed by sf2_3.dat.
        return stateDir + getBaseName(romPath) + "_" + slot + ".dat";
    }

    public static String toFileUrl(String path) {
        return "file://" + path;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String loadRomDir(Context context) {
        // With no saved value, the ROM list starts at the external storage root.
        return preferences(context).getString("romDir",
                Environment.getExternalStorageDirectory().getPath());
    }

    public static void saveRomDir(Context context, String romDir) {
        preferences(context).edit().putString("romDir", romDir).commit();
    }

    /** Slots 6 to 11 default to the buttons that exist, as GameSettingCombiKey.syncSettings sets them. */
    private static int defaultKeyMask(int slot) {
        int button = slot - 6;
        // Slots below 6 and from 12 up get 0; slot 8 gives button 2 and mask 4, but with
        // buttonCount 2 it gives 0.
        return button >= 0 && button < 6 && Settings.buttonCount > button ? buttonMasks[button] : 0;
    }

    public static void loadSettings(Context context) {
        SharedPreferences p = preferences(context);
        buttonMode = p.getInt("buttonMode", 0);
        slotIndex = p.getInt("slotIndex", 0);
        padIndex = p.getInt("padIndex", 0);
        Settings.screenMode = p.getInt("screenMode", 0);
        Settings.screenRotation = p.getInt("screenRotation", -1);
        Settings.combiKeySpeed = p.getInt("combiKeySpeed", 0);
        Settings.combiKeyRepeat = p.getBoolean("combiKeyRepeat", false);
        for (int slot = 0; slot < 16; slot++) {
            keyMasks[slot] = p.getInt("keyMask" + slot, defaultKeyMask(slot));
            // activeKeyMasks starts as a copy of the stored masks; saveSettings does not write it.
            activeKeyMasks[slot] = keyMasks[slot];
            for (int player = 0; player < 4; player++) {
                // Keys look like keyCode1_7 for player 1, slot 7; 4 players by 16 slots makes 64
                // entries.
                keyCodes[player][slot] = p.getInt("keyCode" + player + "_" + slot, 0);
            }
        }
    }

    public static void saveSettings(Context context) {
        SharedPreferences.Editor e = preferences(context).edit();
        e.putInt("buttonMode", buttonMode);
        e.putInt("slotIndex", slotIndex);
        e.putInt("padIndex", padIndex);
        e.putInt("screenMode", Settings.screenMode);
        e.putInt("screenRotation", Settings.screenRotation);
        e.putInt("combiKeySpeed", Settings.combiKeySpeed);
        e.putBoolean("combiKeyRepeat", Settings.combiKeyRepeat);
        for (int slot = 0; slot < 16; slot++) {
            e.putInt("keyMask" + slot, keyMasks[slot]);
            for (int player = 0; player < 4; player++) {
                e.putInt("keyCode" + player + "_" + slot, keyCodes[player][slot]);
            }
        }
        // commit writes synchronously on the calling thread.
        e.commit();
    }
}
