package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen screen mode.
 */
public class FirstSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	
	private final GameSettingScreen activity;
	
	public FirstSpinnerSelectListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.firstSelection = position;
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
