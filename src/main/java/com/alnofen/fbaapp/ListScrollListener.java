/*
 * Tracks whether a scroll is in progress, and only while it is, moves GameListAct.selection to the
 * first visible row and shows that row's title initial in overlayView.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AbsListView;

/**
 * While the list scrolls, the overlay shows the first letter of the first visible row's title and
 * the selection follows that row; the overlay hides when scrolling stops.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    private final GameListAct activity;
    private boolean scrolling;

    public ListScrollListener(GameListAct activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle, a touch scroll or a fling, counts as scrolling.
        scrolling = scrollState != SCROLL_STATE_IDLE;
        if (!scrolling) {
            activity.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll can be called without a gesture, so the flag keeps it from moving the
        // selection, and the size check keeps the index inside gameItems.
        if (!scrolling || firstVisibleItem >= activity.gameItems.size()) {
            return;
        }
        activity.selection = firstVisibleItem;
        String title = (String) activity.gameItems.get(firstVisibleItem).get("GameTitle");
        if (title.length() > 0) {
            // For example a title starting with lower-case s shows S.
            activity.overlayView.setText(title.substring(0, 1).toUpperCase());
            activity.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
