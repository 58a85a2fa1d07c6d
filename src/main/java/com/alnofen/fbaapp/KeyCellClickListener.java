/*
 * Finds the tapped view among the 10 by 6 keyCells by identity and flips the matching keyStates
 * entry.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Toggles the tapped cell, collects the masks and redraws the grid.
 */
public class KeyCellClickListener implements View.OnClickListener {
	
	private final GameSettingCombiKey activity;
	
	public KeyCellClickListener(GameSettingCombiKey activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Taps that arrive before the activity sets ready are ignored and change nothing.
		if (!activity.ready) return;
		for (int i=0; i<10; i++)
			for (int j=0; j<6; j++)
				if (activity.keyCells[i][j] == v)
					activity.keyStates[i][j] = !activity.keyStates[i][j];
		activity.collectKeyFlags();
		activity.refreshKeyImages();
	}
}
