/*
 * Plain static fields; SettingsData.loadSettings fills them and saveSettings writes them back,
 * except buttonCount.
 */
package com.alnofen.fbaapp;

/**
 * Settings of the running game, loaded and saved by SettingsData.
 */
public class Settings {

    public static int screenMode;
    /** -1 leaves the rotation to the device. */
    public static int screenRotation = -1;
    /**
     * Read by SettingsData.defaultKeyMask to decide which button slots get a default mask.
     */
    public static int buttonCount = 6;
    public static int combiKeySpeed;
    public static boolean combiKeyRepeat;
}
