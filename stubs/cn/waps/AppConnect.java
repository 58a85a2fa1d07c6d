/*
 * Stand-in for the ad SDK the app links against (not served by any registry). Ads are not
 * rebuilt here: it makes no network call, shows no ad, and answers every config lookup with the
 * caller's default.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AppConnect {

    private static AppConnect instance;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        return getInstance(context);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    public void showBannerAd(Context context, LinearLayout layout) {
    }

    public void close() {
    }
}
