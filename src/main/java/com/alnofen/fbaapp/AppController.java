/*
 * Keeps the single Application object reachable through a static field, together with a list of
 * every activity that registered itself, so that onTerminate can finish each one and then empty
 * the list.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: it keeps every activity that registers itself, so that Quit can close them all.
 */
public class AppController extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static AppController instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Each screen calls this from its own onCreate; the list keeps entries in the order they were
     * added, duplicates included.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onTerminate() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        super.onTerminate();
    }
}
