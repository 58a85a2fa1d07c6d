/*
 * Copies the seek bar's progress and the check box state into Settings, then rebuilds the masks
 * and saves everything.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Stores the speed, the repeat and the masks, saves them and closes the screen.
 */
public class SaveClickListener implements View.OnClickListener {
	
	private final GameSettingCombiKey activity;
	
	public SaveClickListener(GameSettingCombiKey activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Settings.combiKeySpeed = activity.seekBar.getProgress();
		Settings.combiKeyRepeat = activity.checkBox.isChecked();
		// collectKeyFlags runs before saveSettings, so whatever it writes from the grid is
		// included in the saved settings.
		activity.collectKeyFlags();
		SettingsData.saveSettings(activity);
		activity.finish();
	}
}
