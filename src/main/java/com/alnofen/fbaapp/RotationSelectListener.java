/*
 * Stores the rotation spinner's choice in GameSettingScreen.rotationSelection, shifted down by
 * one.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen rotation: the position less one, so the first entry is -1.
 */
public class RotationSelectListener implements AdapterView.OnItemSelectedListener {
	
	private final GameSettingScreen activity;
	
	public RotationSelectListener(GameSettingScreen activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 gives -1, position 1 gives 0, and position 2 gives 1.
		activity.rotationSelection = position - 1;
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
