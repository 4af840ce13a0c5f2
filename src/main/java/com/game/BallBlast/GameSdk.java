/*
 * Static layer between the game and the MiAdManager ad library. initialization registers two
 * callbacks on StartActivity, copies position IDs into the library's constants, and then calls
 * initApp. The remaining methods pass activity start, interstitial, reward video and exit requests
 * to the MiAdManager singleton. Reward results pass from the library's callback type to
 * MyAdCallback unchanged.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gameld.escdh.mi.StringFog;

public class GameSdk {



    public static  void initialization(Application app, Runnable runnable) {
        // The caller's runnable runs only when StartActivity invokes this callback, not during
        // initialization.
        StartActivity.sUserAgreedPrivacyCallback = () -> executeRunnable(runnable);
        StartActivity.onlineStartTimeCallback = () -> isOnlineStartTimeReached();
        // These constants are assigned before the initApp call below.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(app, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * Public route to executeRunnable; a null runnable throws NullPointerException.
     */
    public static void runRunnable(Runnable runnable){
        executeRunnable(runnable);
    }

    private static void executeRunnable(Runnable runnable) {
        runnable.run();
    }


    public static  void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    /**
     * 显示弹窗隐私政策，并调用自己的广告展示方式
     */
    public static void activityOnCreate(GameActivity activity) {
        // Order: privacy popup, manager init with fixed numeric arguments, then the splash ad.
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity, 80, 75);
        MiAdManager.getInstance().showAdSplash(activity);
    }

    public static  void showRewardAd(GameActivity activity, MyAdCallback myAdCallback) {
        // Each outcome reported by the library is passed to the matching MyAdCallback method.
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }

            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }
        });
    }

    /**
     * 退出游戏
     */
    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }


    //判断系统时间是否晚于2025年8月23日（北京时间）
    private static boolean isOnlineStartTimeReached() {
        // Compares device wall-clock time with a fixed epoch-millisecond threshold, so changing
        // the device clock changes the result.
        return System.currentTimeMillis() > 1755878400000L; // 2025年8月23日的时间戳
    }
}
