/*
 * Edits combination keys as a grid of 10 rows and 6 columns, where each row stands for one
 * key-mask slot in SettingsData and each column for one entry of SettingsData.buttonMasks.
 * onCreate finds the views through initViews and then calls refreshKeyImages, which decodes the
 * stored masks into keyStates and picks the on or off images. collectKeyFlags goes the other way
 * and ORs the masks of the checked cells back into both keyMasks and activeKeyMasks. syncSettings
 * rebuilds the slots from the button masks and redraws. A touch that lands outside the window
 * closes the activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class GameSettingCombiKey extends Activity {
	
	/**
	 * Speed slider, repeat checkbox and the save, clear and default buttons are set up in onCreate
	 * from the values in Settings.
	 */
	SeekBar seekBar;
	Button saveButton;
	Button clearButton;
	Button defaultButton;
	CheckBox checkBox;

	/**
	 * rowCount and columnCount size keyCells, keyStates and the loops below.
	 */
	final int rowCount = 10;
	final int columnCount = 6;
	
	/**
	 * One header image per row, lit when any cell in that row is set; keyPressed holds that
	 * per-row flag and is allocated in initViews.
	 */
	ImageView keyImages [];
	ImageView keyCells [][] = new ImageView [rowCount][columnCount];
	boolean keyPressed [];
	/**
	 * keyStates[row][column] is true when the row's mask shares a bit with buttonMasks[column];
	 * refreshKeyImages and collectKeyFlags translate between it and SettingsData.
	 */
	boolean keyStates [][] = new boolean [rowCount][columnCount];
	
	final int keyImageIds []={R.id.game_setting_combi_key_a_letter, 
			R.id.game_setting_combi_key_b_letter, R.id.game_setting_combi_key_c_letter, R.id.game_setting_combi_key_d_letter,
			R.id.game_setting_combi_key_e_letter, R.id.game_setting_combi_key_f_letter, R.id.game_setting_combi_key_g_letter,
			R.id.game_setting_combi_key_h_letter,  R.id.game_setting_combi_key_i_letter, R.id.game_setting_combi_key_j_letter
	};
		
	final int cellIds [][]={
			{R.id.game_setting_combi_key_a_cell0, R.id.game_setting_combi_key_a_cell1,
				R.id.game_setting_combi_key_a_cell2, R.id.game_setting_combi_key_a_cell3,
				R.id.game_setting_combi_key_a_cell4, R.id.game_setting_combi_key_a_cell5},
				
	        {R.id.game_setting_combi_key_b_cell0, R.id.game_setting_combi_key_b_cell1,
	        	R.id.game_setting_combi_key_b_cell2, R.id.game_setting_combi_key_b_cell3,
		        R.id.game_setting_combi_key_b_cell4, R.id.game_setting_combi_key_b_cell5},
	        
	        {R.id.game_setting_combi_key_c_cell0, R.id.game_setting_combi_key_c_cell1,
	        	R.id.game_setting_combi_key_c_cell2, R.id.game_setting_combi_key_c_cell3,
	        	R.id.game_setting_combi_key_c_cell4, R.id.game_setting_combi_key_c_cell5},
	        	
	        {R.id.game_setting_combi_key_d_cell0, R.id.game_setting_combi_key_d_cell1,
	        	R.id.game_setting_combi_key_d_cell2, R.id.game_setting_combi_key_d_cell3,
	        	R.id.game_setting_combi_key_d_cell4, R.id.game_setting_combi_key_d_cell5},
	        	
	        {R.id.game_setting_combi_key_e_cell0, R.id.game_setting_combi_key_e_cell1,
	        	 R.id.game_setting_combi_key_e_cell2, R.id.game_setting_combi_key_e_cell3,
	        	 R.id.game_setting_combi_key_e_cell4, R.id.game_setting_combi_key_e_cell5},
	        	 
	        {R.id.game_setting_combi_key_f_cell0,R.id.game_setting_combi_key_f_cell1,
		         R.id.game_setting_combi_key_f_cell2, R.id.game_setting_combi_key_f_cell3,
		         R.id.game_setting_combi_key_f_cell4, R.id.game_setting_combi_key_f_cell5},
		         
	        {R.id.game_setting_combi_key_g_cell0, R.id.game_setting_combi_key_g_cell1,
	        	R.id.game_setting_combi_key_g_cell2, R.id.game_setting_combi_key_g_cell3,
	        	R.id.game_setting_combi_key_g_cell4, R.id.game_setting_combi_key_g_cell5},
	        	
	        {R.id.game_setting_combi_key_h_cell0, R.id.game_setting_combi_key_h_cell1,
	        	R.id.game_setting_combi_key_h_cell2, R.id.game_setting_combi_key_h_cell3,
	        	R.id.game_setting_combi_key_h_cell4, R.id.game_setting_combi_key_h_cell5},
	        	
	        {R.id.game_setting_combi_key_i_cell0, R.id.game_setting_combi_key_i_cell1,
	        	R.id.game_setting_combi_key_i_cell2, R.id.game_setting_combi_key_i_cell3,
	        	R.id.game_setting_combi_key_i_cell4, R.id.game_setting_combi_key_i_cell5},
	        	
	        {R.id.game_setting_combi_key_j_cell0, R.id.game_setting_combi_key_j_cell1,
	        	R.id.game_setting_combi_key_j_cell2, R.id.game_setting_combi_key_j_cell3,
	        	R.id.game_setting_combi_key_j_cell4, R.id.game_setting_combi_key_j_cell5 } };

	/**
	 * Row header images, indexed by row, so every array here must hold rowCount entries in row
	 * order.
	 */
	final int offImageIds[] = {
			com.example.pp.R.drawable.combi_1_off, com.example.pp.R.drawable.combi_2_off,
			com.example.pp.R.drawable.combi_3_off, com.example.pp.R.drawable.combi_4_off,
			com.example.pp.R.drawable.button_a_off, com.example.pp.R.drawable.button_b_off,
			com.example.pp.R.drawable.button_c_off, com.example.pp.R.drawable.button_d_off, com.example.pp.R.drawable.button_e_off,
			com.example.pp.R.drawable.button_f_off };
		
	final int onImageIds[] = {
			com.example.pp.R.drawable.combi_1_on, com.example.pp.R.drawable.combi_2_on, 
			com.example.pp.R.drawable.combi_3_on, com.example.pp.R.drawable.combi_4_on,
			com.example.pp.R.drawable.button_a_on, com.example.pp.R.drawable.button_b_on,
			com.example.pp.R.drawable.button_c_on, com.example.pp.R.drawable.button_d_on,
			com.example.pp.R.drawable.button_e_on, com.example.pp.R.drawable.button_f_on};
		
	/**
	 * Cell images are indexed by column, so each column shows the same button picture in every
	 * row.
	 */
	final int offCellIds[] = {
			com.example.pp.R.drawable.button_a_off, com.example.pp.R.drawable.button_b_off,
			com.example.pp.R.drawable.button_c_off, com.example.pp.R.drawable.button_d_off,
			com.example.pp.R.drawable.button_e_off, com.example.pp.R.drawable.button_f_off };
		
	final int onCellIds[] = {
			com.example.pp.R.drawable.button_a_on, com.example.pp.R.drawable.button_b_on,
			com.example.pp.R.drawable.button_c_on, com.example.pp.R.drawable.button_d_on,
			com.example.pp.R.drawable.button_e_on, com.example.pp.R.drawable.button_f_on };
	
	/**
	 * Row containers, indexed by row; setLayoutsVisible shows or hides only entries 4 to 9.
	 */
	final int layoutIds [] = {
			R.id.game_setting_combi_key_line_a, 
			R.id.game_setting_combi_key_line_b, R.id.game_setting_combi_key_line_c, R.id.game_setting_combi_key_line_d,
			R.id.game_setting_combi_key_line_e, R.id.game_setting_combi_key_line_f, R.id.game_setting_combi_key_line_g,
			R.id.game_setting_combi_key_line_h,  R.id.game_setting_combi_key_line_i, R.id.game_setting_combi_key_line_j
	};
	
	/**
	 * Event coordinates are relative to the window, so a point counts as outside only when it lies
	 * beyond the decor view by more than the scaled window touch slop; with slop 16 and width 400,
	 * x = -20 is outside while x = 410 is not.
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
	
	boolean ready = false;
	
	/**
	 * Clears any color filter on the loaded drawable before the caller puts it in an ImageView.
	 */
	public Drawable loadClearedDrawable(int imageId) {
		
		Drawable drawable = getResources().getDrawable(imageId);
		drawable.setColorFilter(null);
		return drawable;
	}
	
	/**
	 * Rows 0 to 3 map to slots 12 to 15 and are zeroed; row i from 4 to 9 maps to slot i+2 and
	 * takes buttonMasks[i-4] while that button exists. With Settings.buttonCount 4, rows 4 to 7
	 * get masks 0 to 3 and rows 8 and 9 get 0.
	 */
	void syncSettings() {
		
		for (int i=0; i<rowCount; i++) {
			
			if (i < 4) {
				
				SettingsData.keyMasks [i+12] = 0;
				SettingsData.activeKeyMasks [i+12] = 0;
			} else

				if (Settings.buttonCount > (i - 4)) {
					
					SettingsData.keyMasks [i+6-4] = SettingsData.buttonMasks[i-4];
					SettingsData.activeKeyMasks [i+6-4] = SettingsData.buttonMasks[i-4];
				} else {
					
					SettingsData.keyMasks [i+6-4] = 0;
					SettingsData.activeKeyMasks [i+6-4] = 0;
				}
		}
		
		// Redraw so the grid reflects the masks just written.
		refreshKeyImages();
	}
	
	void setLayoutsVisible(boolean v) {
		
		// Only rows 4 to 9 are toggled; rows 0 to 3 always stay visible.
		for (int i=0; i<6; i++) 
			if (v) {
				
				LinearLayout line = (LinearLayout)findViewById(layoutIds[i+4]);
				line.setVisibility(View.VISIBLE);
			} else {
				
				LinearLayout line = (LinearLayout)findViewById(layoutIds[i+4]);
				line.setVisibility(View.GONE);
			}
	}
	
	/**
	 * Needs initViews to have run first, because keyPressed and the image views are only created
	 * there.
	 */
	void refreshKeyImages () {
		
		for (int i=0; i<rowCount; i++) {
			
			keyPressed[i]=false;
		}

		for (int i=0; i<rowCount; i++) {
			
			int keyFlags;
			
			// Uses the same row-to-slot mapping as syncSettings and collectKeyFlags: row 2 reads
			// slot 14, and row 5 reads slot 7.
			if (i < 4) {
				
				keyFlags =  SettingsData.keyMasks[i+12];
			} else {
				
				keyFlags =  SettingsData.keyMasks[i+6-4];
			}
			
			for (int j=0; j<columnCount; j++) {
				
				keyStates[i][j] = ((SettingsData.buttonMasks[j] & keyFlags) != 0);
			}
		}
	
		// A row header turns on if at least one of its six cells is set.
		for (int i=0; i<rowCount; i++)
			
			for (int j=0; j<columnCount; j++) {
				
				if (keyStates[i][j])
					
					keyPressed[i] = true;
			}

		for (int i=0; i<rowCount; i++) {
			
			if (keyPressed[i])
				
				keyImages[i].setImageDrawable(loadClearedDrawable(onImageIds[i]));
			else
				keyImages[i].setImageDrawable(loadClearedDrawable(offImageIds[i]));
		}
		
		for (int i=0; i<rowCount; i++)
		
			for (int j=0; j<columnCount; j++) {
			
				if (keyStates[i][j])
					
					keyCells[i][j].setImageDrawable(loadClearedDrawable(onCellIds[j]));
				else 
					keyCells[i][j].setImageDrawable(loadClearedDrawable(offCellIds[j]));
			}
	}
	
	/**
	 * Writes each row as the OR of the button masks of its checked cells; a row with no checked
	 * cell stores 0 in both arrays.
	 */
	void collectKeyFlags() {
		
		for (int i=0; i<rowCount ; i++) {
		
			int flags=0;
				
			for (int j=0; j<columnCount; j++) if (keyStates[i][j]) flags|=SettingsData.buttonMasks[j];
				
			if (i < 4) {
				
				SettingsData.keyMasks[i+12] = flags;
				SettingsData.activeKeyMasks[i+12] = flags;
			} else {
				
				SettingsData.keyMasks[i+6-4] = flags;
				SettingsData.activeKeyMasks[i+6-4] = flags;
			}
		}
	}
	
	/**
	 * Looks up every view by id and starts all cells unset and off, so refreshKeyImages must
	 * follow to show the stored masks.
	 */
	void initViews () {
		
		keyImages = new ImageView [rowCount];
		keyPressed = new boolean [rowCount];
		
		for (int i=0; i<rowCount; i++) {
			
			keyImages[i] = (ImageView)findViewById(keyImageIds[i]);
			keyImages[i].setClickable(true);
			if (i > 9) {
				
				keyImages[i].setVisibility(View.GONE);
				LinearLayout line = (LinearLayout)findViewById(layoutIds[i]);
				line.setVisibility(View.GONE);
			}
		}
		
		for (int i=0; i<rowCount; i++)
			
			for (int j=0; j<columnCount; j++) {
				
				keyCells[i][j] = (ImageView)findViewById(cellIds[i][j]);
				keyCells[i][j].setClickable(true);
				keyStates[i][j] = false;
			}
	
		for (int i=0; i<rowCount; i++) {
		
			keyImages[i].setImageDrawable(loadClearedDrawable(offImageIds[i]));
		}
	
		// One shared listener serves all 60 cells.
		KeyCellClickListener cellListener = new KeyCellClickListener(this);
		
		for (int i=0; i<rowCount ; i++)
			
			for (int j=0; j<columnCount; j++)  {
				
				keyCells[i][j].setImageDrawable(loadClearedDrawable(offCellIds[j]));
				keyCells[i][j].setOnClickListener(cellListener);
			}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		AppController.getInstance().addActivity(this);
		
		// Must come before setContentView, or Android refuses the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(com.example.pp.R.layout.game_setting_combi_key);
		
		// The views must exist before refreshKeyImages draws into them.
		initViews();
		
		refreshKeyImages();

		seekBar = (SeekBar)findViewById(R.id.game_setting_combi_keys_speed);
		// The speed range is 0 to 16, and the stored Settings.combiKeySpeed is shown as the start
		// position.
		seekBar.setMax(16);
		seekBar.setProgress(Settings.combiKeySpeed);
		
		checkBox = (CheckBox)findViewById(R.id.game_setting_combi_keys_repeat);
		checkBox.setChecked(Settings.combiKeyRepeat);
		
		saveButton = (Button)findViewById(R.id.game_setting_combi_keys_save);
		saveButton.setOnClickListener(new SaveClickListener(this));
		
		clearButton = (Button)findViewById(R.id.game_setting_combi_keys_clear);
		clearButton.setOnClickListener(new ClearClickListener(this));
		
		defaultButton = (Button)findViewById(R.id.game_setting_combi_keys_default);
		defaultButton.setOnClickListener(new DefaultClickListener(this));

		// Rows 4 to 9 start hidden, so only the first four rows are visible when the screen opens.
		setLayoutsVisible(false);
		
		ready = true;
		
		TextView skinLabel = (TextView)findViewById(R.id.game_setting_textview_label9);
		skinLabel.setOnClickListener(new LabelClickListener(this, skinLabel));
		
		Window window = getWindow();
		
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only the initial press is tested, so a drag that starts inside and leaves the window
		// does not close it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			if (isOutsideWindow(this, event)) {
			
				finish ();
			}
		}
		
		return super.onTouchEvent(event);
	}

}
