/*
 * Row binder for the game list's SimpleAdapter: a Bitmap aimed at an ImageView is set directly and
 * reported as handled.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/**
 * Binds a decoded icon into the row's ImageView, which SimpleAdapter can't; everything else is
 * left to SimpleAdapter.
 */
public class ThumbViewBinder implements SimpleAdapter.ViewBinder {

    final GameListAct activity;

    public ThumbViewBinder(GameListAct activity) {
        this.activity = activity;
    }

    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof ImageView && data instanceof Bitmap) {
            ((ImageView) view).setImageBitmap((Bitmap) data);
            return true;
        }
        // False lets SimpleAdapter bind as usual, for instance a drawable resource id such as the
        // default game icon.
        return false;
    }
}
