/*
 * Writes 0, the code for no key, into the chosen player's slot in SettingsData.keyCodes, persists
 * all settings and finishes KeySelect.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.View;

/**
 * Clears the player's key for this slot, saves and closes the screen.
 */
public class ClearKeyListener implements View.OnClickListener
{
	private final Context context;
	private final KeySelect activity;
	
	public ClearKeyListener(Context context, KeySelect activity)
	{
		this.context = context;
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		SettingsData.keyCodes[activity.playerIndex][activity.keyIndex] = 0;
		// Saved before finishing, so the cleared code is already stored when the screen closes.
		SettingsData.saveSettings(context);
		activity.finish();
	}
}
