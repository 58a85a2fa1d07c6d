/*
 * Builds KeySelect's layout in code: a vertical column with a focusable prompt that carries
 * KeyPressListener, followed by Clear and Cancel buttons wired to their listeners.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * KeySelect's screen: a focused prompt that takes the next key press, a Clear and a Cancel button.
 */
public class KeySelectView extends LinearLayout
{
	public KeySelectView(Context context, KeySelect activity, KeyPressListener keyListener,
			ClearKeyListener clearListener, CancelKeyListener cancelListener)
	{
		super(context);
		setOrientation(VERTICAL);
		
		TextView prompt = new TextView(context);
		prompt.setText(R.string.key_select_prompt);
		prompt.setTextSize(24);
		prompt.setPadding(16, 32, 16, 32);
		// Focusable, in touch mode too, because key events go to the focused view; without this
		// the prompt would not receive the press.
		prompt.setFocusable(true);
		prompt.setFocusableInTouchMode(true);
		prompt.setOnKeyListener(keyListener);
		addView(prompt);
		
		Button clear = new Button(context);
		clear.setText(R.string.clear);
		clear.setOnClickListener(clearListener);
		addView(clear);
		
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(cancelListener);
		addView(cancel);
		
		// Focus is requested last, after all three views are added, so the prompt rather than a
		// button holds it.
		prompt.requestFocus();
	}
}
