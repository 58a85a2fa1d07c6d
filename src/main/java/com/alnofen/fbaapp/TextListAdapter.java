/*
 * ArrayAdapter that shows each string in the platform's simple_list_item_1 layout, one TextView
 * per row.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One line of text a row.
 */
public class TextListAdapter extends ArrayAdapter<String> {

    public TextListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
