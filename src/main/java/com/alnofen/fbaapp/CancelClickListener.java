/*
 * Finishes the screen-settings activity without copying its spinner selections into Settings, so
 * nothing chosen there is saved.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Closes the screen and stores nothing.
 */
public class CancelClickListener implements View.OnClickListener {
	
	private final GameSettingScreen activity;
	
	public CancelClickListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
