/*
 * Dialog-style activity for choosing a screen mode and a rotation from two spinners filled with
 * string-array resources. The starting selections come from Settings.screenMode and
 * Settings.screenRotation and are kept in screenModeSelection and rotationSelection for the
 * selection listeners and the OK, cancel and reset buttons. A touch that starts outside the window
 * closes it.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class GameSettingScreen extends Activity {
	
	Spinner screenModeSpinner;
	Spinner rotationSpinner;
	Button okButton;
	Button cancelButton;
	Button resetButton;
	
	/**
	 * Working copies of the choices, seeded from Settings in onCreate.
	 */
	int screenModeSelection;
	int rotationSelection;
	
	/**
	 * A point counts as outside only when it lies beyond the decor view by more than the scaled
	 * window touch slop.
	 */
	private boolean isOutsideWindow(Activity act, MotionEvent event)
    {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int slop = ViewConfiguration.get(act).getScaledWindowTouchSlop();
        Window window = act.getWindow();
        return (x < -slop) || (y < -slop)
        || (x > (window.getDecorView().getWidth()+slop))
        || (y > (window.getDecorView().getHeight()+slop));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		AppController.getInstance().addActivity(this);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(com.example.pp.R.layout.game_setting_screen);

		screenModeSelection = Settings.screenMode;
		rotationSelection = Settings.screenRotation;

		screenModeSpinner = (Spinner)findViewById(R.id.game_setting_spinner0);
		String  []screenArr=getResources().getStringArray(com.example.pp.R.array.screen_modes);
		ArrayAdapter<String> screenModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,screenArr);
		screenModeSpinner.setAdapter(screenModeAdapter);
		// Sets the layout for items in the open drop-down list, while simple_spinner_item styles
		// the closed spinner.
		screenModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		screenModeSpinner.setSelection(screenModeSelection);
		screenModeSpinner.setOnItemSelectedListener(new ScreenModeSelectListener (this));
		
		rotationSpinner = (Spinner)findViewById(R.id.game_setting_spinner1);
		String  []rotateScreenArr=getResources().getStringArray(com.example.pp.R.array.screen_rotations);
		ArrayAdapter<String> rotationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, rotateScreenArr);	
		rotationSpinner.setAdapter(rotationAdapter);
		rotationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The rotation list is shifted by one position from the stored value, so a
		// Settings.screenRotation of -1 selects item 0 and a rotation of 0 selects item 1.
		rotationSpinner.setSelection(rotationSelection+1);
		rotationSpinner.setOnItemSelectedListener(new RotationSelectListener (this));

		okButton = (Button)findViewById(R.id.game_setting_save);
		okButton.setOnClickListener(new OkClickListener (this));

		cancelButton = (Button)findViewById(R.id.game_setting_clear);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		resetButton = (Button)findViewById(R.id.game_setting_default);
		resetButton.setOnClickListener(new ResetClickListener(this));
		
		Window window = getWindow();
		
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			if (isOutsideWindow(this, event)) {
			
				finish ();
			}
		}
		
		return super.onTouchEvent(event);
	}

}
