/*
 * Unsets all 10 by 6 cells, then rebuilds the masks from them before redrawing, so the masks and
 * the images agree.
 */
package com.alnofen.fbaapp;

import android.view.View;

/**
 * Unsets every cell.
 */
public class ClearClickListener implements View.OnClickListener {
	
	private final GameSettingCombiKey activity;
	
	public ClearClickListener(GameSettingCombiKey activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		for (int i=0; i<10; i++)
			for (int j=0; j<6; j++)
				activity.keyStates[i][j] = false;
		activity.collectKeyFlags();
		activity.refreshKeyImages();
	}
}
