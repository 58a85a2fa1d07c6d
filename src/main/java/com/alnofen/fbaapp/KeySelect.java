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
    	// Missing extras give key 0 and player 0. A missing "key" string shows as "null" in the
    	// title.
    	keyIndex=getIntent().getIntExtra("keyIndex",0);
    	playerIndex=getIntent().getIntExtra("playerIndex",0);
    	String key=getIntent().getStringExtra("key");  
    	String title=getResources().getString(R.string.key_select0);
    	setTitle(title+": "+key);

    	FirstKeyListener i1=new FirstKeyListener (this,this);
    	SecondKeyListener i2=new SecondKeyListener (this,this);
    	ThirdKeyListener i3=new ThirdKeyListener (this,this);
    	
        setContentView(new KeySelectView(KeySelect.this,this,i1,i2,i3),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
