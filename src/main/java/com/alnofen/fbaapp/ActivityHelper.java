/*
 * Stores the activity passed to the constructor in a package-visible final field.
 */
package com.alnofen.fbaapp;

import android.app.Activity;

/**
 * Holds the activity it was made for.
 */
public class ActivityHelper {

    final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
