/*
 * Key-assignment screen that reads keyIndex and playerIndex (both 0 when the extras are absent)
 * and a key label from its intent, puts the label in the window title, and shows a KeySelectView
 * wired to key-press, clear and cancel listeners that each get this activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class KeySelect	extends Activity 
{
	int keyIndex;
	int playerIndex;
	
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	keyIndex=getIntent().getIntExtra("keyIndex",0);
    	playerIndex=getIntent().getIntExtra("playerIndex",0);
    	String key=getIntent().getStringExtra("key");  
    	String title=getResources().getString(R.string.key_select0);
    	setTitle(title+": "+key);

    	KeyPressListener keyListener=new KeyPressListener (this,this);
    	ClearKeyListener clearListener=new ClearKeyListener (this,this);
    	CancelKeyListener cancelListener=new CancelKeyListener (this,this);
    	
        // The view fills the width and wraps its content in height.
        setContentView(new KeySelectView(KeySelect.this,this,keyListener,clearListener,cancelListener),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
