/*
 * Stand-in for the update-check SDK the app links against (not served by any registry). Update
 * checks are not rebuilt here: both calls do nothing and make no network call.
 */
package com.umeng.update;

import android.content.Context;

public class c {

    public static void a(boolean enabled) {
    }

    public static void a(Context context) {
    }
}
