/*
 * Uses the visibility of the row at layoutIds[4] as the state of the whole group: when it is
 * visible, setLayoutsVisible(false) is called, otherwise setLayoutsVisible(true).
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.TextView;

/**
 * Shows rows 4 to 9 when they are hidden, and hides them when they show.
 */
public class LabelClickListener implements View.OnClickListener {
	
	private final GameSettingCombiKey activity;
	private final TextView label;
	
	public LabelClickListener(GameSettingCombiKey activity, TextView label) {
		this.activity = activity;
		this.label = label;
	}
	
	public void onClick(View v) {
		View firstRow = activity.findViewById(activity.layoutIds[4]);
		activity.setLayoutsVisible(firstRow.getVisibility() != View.VISIBLE);
	}
}
