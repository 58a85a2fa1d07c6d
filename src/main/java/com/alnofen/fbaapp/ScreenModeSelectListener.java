/*
 * Stores the spinner position unchanged as GameSettingScreen.screenModeSelection; OkClickListener
 * later copies it into Settings.screenMode.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen screen mode.
 */
public class ScreenModeSelectListener implements AdapterView.OnItemSelectedListener {
	
	private final GameSettingScreen activity;
	
	public ScreenModeSelectListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.screenModeSelection = position;
	}
	
	/**
	 * With nothing selected, the previous value stays in place.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
