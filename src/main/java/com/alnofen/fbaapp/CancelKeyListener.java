/*
 * Finishes KeySelect without touching SettingsData.keyCodes or saving, so the key slot keeps
 * whatever code it held before.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.View;

/**
 * Closes the screen and leaves the key as it was.
 */
public class CancelKeyListener implements View.OnClickListener
{
	private final Context context;
	private final KeySelect activity;
	
	public CancelKeyListener(Context context, KeySelect activity)
	{
		this.context = context;
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
