/*
 * Copies the screen's pending spinner selections into Settings and then saves, since saveSettings
 * reads Settings.screenMode and Settings.screenRotation; the order matters.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Stores and saves the chosen screen mode and rotation, and closes the screen.
 */
public class OkClickListener implements View.OnClickListener {
	
	private final GameSettingScreen activity;
	
	public OkClickListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Settings.screenMode = activity.screenModeSelection;
		Settings.screenRotation = activity.rotationSelection;
		SettingsData.saveSettings(activity);
		activity.finish();
	}
}
