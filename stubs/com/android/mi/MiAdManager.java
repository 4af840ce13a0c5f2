// Stand-in for the ad channel SDK's ad manager (com.android.mi): no ad is fetched or shown, each request is logged.
// Ads are served only once initApp has run and the game's online start time callback answers true.
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.game.BallBlast.MiAdCallback;

public class MiAdManager {
    private static final String TAG = "MiAdManager";
    private static final MiAdManager INSTANCE = new MiAdManager();

    private boolean initialized;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application app, String appId, String appKey, String channel, String extra) {
        initialized = true;
        Log.i(TAG, "initApp " + app.getPackageName() + " " + appId + " " + appKey + " " + channel + " " + extra);
    }

    public void init(Activity activity, int bannerPercent, int insertPercent) {
        Log.i(TAG, "init " + activity.getLocalClassName() + " " + bannerPercent + " " + insertPercent);
    }

    public void showAdSplash(Activity activity) {
        if (canServe()) {
            Log.i(TAG, "showAdSplash " + activity.getLocalClassName());
        }
    }

    public void showInsert() {
        if (canServe()) {
            Log.i(TAG, "showInsert");
        }
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        if (canServe()) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    private boolean canServe() {
        return initialized && StartActivity.onlineStartTimeCallback != null && StartActivity.onlineStartTimeCallback.getAsBoolean();
    }
}
