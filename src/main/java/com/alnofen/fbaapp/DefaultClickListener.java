/*
 * Hands the reset to GameSettingCombiKey.syncSettings, which restores the default masks of one
 * button per key.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Puts the masks back to one button per key.
 */
public class DefaultClickListener implements View.OnClickListener {
	
	private final GameSettingCombiKey activity;
	
	public DefaultClickListener(GameSettingCombiKey activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.syncSettings();
	}
}
