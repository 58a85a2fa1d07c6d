/*
 * Plain holder of the values MyGallery draws for one entry; GameDetail builds one per save slot,
 * with no picture.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;

/**
 * One item of MyGallery: its label, the label's colour and a picture (null for none).
 */
public class GalleryItem
{
	String title;
	int textColor;
	Bitmap bitmap;
	
	public GalleryItem(String title, int textColor, Bitmap bitmap)
	{
		this.title = title;
		this.textColor = textColor;
		this.bitmap = bitmap;
	}
}
