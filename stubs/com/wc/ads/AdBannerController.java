// Stand-in for the ad SDK's banner controller (com.wc.ads): clicks are logged, not sent; every slot is as enabled
// as the caller's default; recorded ids are kept in a set.
package com.wc.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdBannerController {
    private static final String TAG = "AdBannerController";

    public static String KEY = "banner";

    public static class Holder {
        public static final AdBannerController INSTANCE = new AdBannerController();
    }

    public final Set<String> records = new HashSet<>();

    public void onClick(Activity activity) {
        Log.i(TAG, "onClick " + activity);
    }

    public void reportClick(Activity activity, String slotId, String event, String key, String adId, String extra, int delay) {
        Log.i(TAG, "reportClick " + slotId + " " + event + " " + key + " " + adId + " " + extra + " " + delay);
    }

    public boolean isEnabled(String placement, int type, boolean defaultValue) {
        return defaultValue;
    }

    public void record(String value) {
        records.add(value);
    }
}
