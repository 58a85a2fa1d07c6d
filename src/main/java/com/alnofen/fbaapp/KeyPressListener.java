/*
 * Attached to the prompt of KeySelectView, it stores the raw Android key code of the next key
 * press in SettingsData.keyCodes for the chosen player and slot, saves, and finishes.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * The key pressed becomes the player's key for this slot; it is saved and the screen closes.
 */
public class KeyPressListener implements View.OnKeyListener
{
	private final Context context;
	private final KeySelect activity;
	
	public KeyPressListener(Context context, KeySelect activity)
	{
		this.context = context;
		this.activity = activity;
	}
	
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Only ACTION_DOWN is handled; the up event of the same press returns false and is left to
		// the system.
		if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
		SettingsData.keyCodes[activity.playerIndex][activity.keyIndex] = keyCode;
		SettingsData.saveSettings(context);
		activity.finish();
		return true;
	}
}
