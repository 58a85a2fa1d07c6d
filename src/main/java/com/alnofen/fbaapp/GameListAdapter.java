/*
 * A SimpleAdapter over the maps of the game rows that also keeps a reference to the list activity;
 * it adds no behaviour of its own.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The adapter of the game list.
 */
public class GameListAdapter extends SimpleAdapter {

    final GameListAct activity;

    public GameListAdapter(Context context, GameListAct activity, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
}
