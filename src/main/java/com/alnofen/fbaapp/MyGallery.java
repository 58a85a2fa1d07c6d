/*
 * Horizontal scroll strip of thumbnails with labels, laid out so that four items fill the visible
 * width. setItems stores the data and listeners and forces a relayout; onLayout rebuilds every
 * item view whenever the width changes; selectItem moves the highlight background from one
 * thumbnail to another. The thumbnail and label lists are rebuilt together, so an index is valid
 * in both.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyGallery extends HorizontalScrollView 
{	
	private Context context;
	private LayoutInflater inflater;
	private List<GalleryItem> items;
	private List<ImageView> thumbViews = new ArrayList<ImageView>();
	private List<TextView> labelViews = new ArrayList<TextView>();
	/**
	 * -1 means nothing is highlighted; otherwise it indexes thumbViews.
	 */
	private int selectedIndex = -1;
	private int columns = 4;
	private int lastWidth;
	private int itemWidth;
	private int initialIndex = 0;
	private int animationDuration = 200;
	private float scale = 1.2f;
	private int offset = -5;
	private View.OnClickListener itemClickListener;
	private View.OnLongClickListener itemLongClickListener;
	
	public MyGallery(Context context)
	{
	    super(context);
	    this.context = context;
	}
	
	public MyGallery(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    this.context = context; 
	}
	
	public MyGallery(Context context, AttributeSet attrs, int defStyle)
	{
	    super(context,attrs,defStyle);
	    this.context = context;
	}
	
	/**
	 * Hands the strip its items, the highlighted index and the listeners, and lays it out again.
	 */
	public void setItems(List<GalleryItem> items, int index, View.OnClickListener clickListener,
			View.OnLongClickListener longClickListener)
	{
		this.items = items;
		this.initialIndex = index;
		this.itemClickListener = clickListener;
		this.itemLongClickListener = longClickListener;
		this.inflater = LayoutInflater.from(context);
		// No real width equals -1, so the next onLayout always rebuilds with the new items.
		lastWidth = -1;
		requestLayout();
	}
	
	private void rebuildItems() 
	{
    	removeAllViews();
    	thumbViews.clear();
    	labelViews.clear();
    	// The old thumbnails were just removed, so the highlight is reset rather than left
    	// pointing into the cleared list.
    	selectedIndex = -1;
    	LinearLayout linearLayout = new LinearLayout(context);
    	linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
    	for (int i=0;i<items.size();i++) 
    	{
    		GalleryItem item = items.get(i);
    		FrameLayout frameLayout = (FrameLayout)inflater.inflate(R.layout.gallery_item, null);
    		// Each item is a quarter of the width at a 16:9 ratio in integer math; at width 1080,
    		// itemWidth is 270 and the height is 270*9/16 = 151.
    		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(itemWidth,(itemWidth*9/16)));
			ImageView imageView = (ImageView)frameLayout.findViewById(R.id.thumb);
			// The tag carries the item's position, so the shared click listeners can tell which
			// thumbnail was used.
			imageView.setTag(i);
			imageView.setOnClickListener(this.itemClickListener);
			imageView.setOnLongClickListener(itemLongClickListener);    			
			TextView textView = (TextView)frameLayout.findViewById(R.id.label);
			textView.setText(item.title);
			textView.setTextColor(item.textColor);
			imageView.setImageBitmap(item.bitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY); 
			linearLayout.addView(frameLayout);
			this.thumbViews.add(imageView);
			this.labelViews.add(textView);
			// Each new item is highlighted in turn and the previous one cleared, so only the last
			// item is lit until the selection below replaces it.
			this.selectItem(i);
    	}
    	this.addView(linearLayout);
    	this.selectItem(this.initialIndex);
	}
	
	/**
	 * The index must be within thumbViews; selecting the item that is already selected does
	 * nothing.
	 */
	public void selectItem(Integer index) 
	{
		if (index != selectedIndex) 
		{
			if (selectedIndex != -1) 
			{
				ImageView oldItem = thumbViews.get(selectedIndex);
				oldItem.setBackgroundResource(0);
			}
			
			ImageView newItem = thumbViews.get(index);
			newItem.setBackgroundResource(com.example.pp.R.drawable.thumb_selected);
			selectedIndex = index;
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{		      
	    super.onLayout(changed, l, t, r, b);
	    // Only a width change triggers a rebuild, so ordinary scrolling and relayouts at the same
	    // size keep the existing views.
	    if (lastWidth != getWidth()) 
	    {
	    	lastWidth = getWidth();
	    	itemWidth = lastWidth/columns;
	    	rebuildItems();
        }
	}
}
