/*
 * Game activity built on the Unity player that links Unity-side calls to the ad layer in GameSdk.
 * On creation it stores a flag in SharedPreferences named after the package, then starts ad and
 * splash setup. Reward ads run behind a Loading overlay. They report the outcome to Helper and to
 * Unity and hide the overlay either way. Interstitial and quit requests go straight to GameSdk.
 */
package com.game.BallBlast;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.gameld.escdh.mi.StringFog;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity  {
    @Override
    public void onCreate(Bundle bundle) {
        // Called before super.onCreate because window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            // The file name is the package name plus a suffix; commit writes synchronously, so the
            // flag is stored before ad setup begins.
            SharedPreferences preferences = getSharedPreferences(packageInfo.packageName + StringFog.decrypt(new byte[]{}, new byte[]{}), android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs the privacy popup, ad init and splash ad, then the Unity splash SDK.
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }



        public void ShowRewardAd() {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            // doShowRewardAd receives the Loading instance and must hide it in both callbacks.
            Loading.getInstance().show(loading -> doShowRewardAd(loading));
        }

        private void doShowRewardAd(Loading loading) {
            GameSdk.showRewardAd(this, new MyAdCallback() {
                @Override
                public void onFailed() {
                    // Helper receives 0 on failure and 1 on success, before Unity is messaged and
                    // the overlay hidden.
                    Helper.setADCallback(0);
                    UnityPlayer.UnitySendMessage( StringFog.decrypt(new byte[]{}, new byte[]{}) ,  StringFog.decrypt(new byte[]{}, new byte[]{}) , "" );
                    loading.hide();
                }
                @Override
                public void onSuccess() {
                    Helper.setADCallback(1);
                    UnityPlayer.UnitySendMessage( StringFog.decrypt(new byte[]{}, new byte[]{}) ,  StringFog.decrypt(new byte[]{}, new byte[]{}) , "" );
                    loading.hide();
                }
            });
        }

        public void showInterstitial() {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            GameSdk.showInterstitial();
        }

    @Override
    public void AD_QuitGame(){
        GameSdk.exit(this);
    }


        /**
         * Entry point for callers that already have a Loading instance, skipping the show step in
         * ShowRewardAd.
         */
        public static void showRewardAdWithLoading(GameActivity activity, Loading loading) {
            activity.doShowRewardAd(loading);
        }



}
