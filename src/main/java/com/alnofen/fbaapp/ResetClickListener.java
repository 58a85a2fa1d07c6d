/*
 * Selects position 0 in both spinners; their select listeners then store screen mode 0 and
 * rotation 0 - 1 = -1.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Puts both spinners back to the defaults: the first screen mode and rotation -1.
 */
public class ResetClickListener implements View.OnClickListener {
	
	private final GameSettingScreen activity;
	
	public ResetClickListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.screenModeSpinner.setSelection(0);
		activity.rotationSpinner.setSelection(0);
	}
}
