/*
 * Overlays a full-screen image and a spinner on the Unity player view, then removes them three
 * seconds later after calling a creation callback. onCreate takes the player from a
 * UnityPlayerActivity and adds the image through onShowSplash and the spinner through
 * SetProgressBar. It then posts the delayed hide on the main looper. The views live in fields of a
 * lazily created singleton, and onHideSplash nulls them so a later onShowSplash can add the image
 * again.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gameld.escdh.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {


    public ImageView bgView = null;

    public UnityPlayer mUnityPlayer = null;

    public ProgressBar progressBar;
    public ICreateCallback callback;
    /**
     * The instance is created on first call, with a second null check inside the lock so that
     * racing threads create only one.
     */
    public static UnitySplashSDK mInstance;
    public static UnitySplashSDK getInstance() {
        // 如果同一时间，多个线程到达这里，那么对这些线程，就可能出现阻塞现象
        if (mInstance == null) {
            synchronized (UnitySplashSDK.class) {
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建Progressbar，用于等待初始化时候显示
     */
    public void SetProgressBar(final Activity activity)
    {
       // The spinner is added only when the splash image exists, so onShowSplash must run first.
       if (bgView == null) {
           return;
       }
       StringFog.decrypt(new byte[]{}, new byte[]{});
       StringFog.decrypt(new byte[]{}, new byte[]{});
       activity.getLocalClassName();

       // The context is UnityPlayer.currentActivity, not the activity parameter.
       progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
       progressBar.setIndeterminate(false);
       FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));

       p.gravity = Gravity.CENTER;

       DisplayMetrics metrics = new DisplayMetrics();
       activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
       int screenOrientation = activity.getResources().getConfiguration().orientation;
       int offset = dpToPx(200);
       if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
           offset = dpToPx(120);
       }
       // With centered gravity in a FrameLayout, a negative bottom margin shifts the child down by
       // that margin: 200 dp in portrait and 120 dp in landscape.
       p.bottomMargin = -offset;
       progressBar.setLayoutParams(p);

       mUnityPlayer.addView(progressBar);
       mUnityPlayer.bringChildToFront(progressBar);

    }

    /**
     * dp转px。
     */
    private int dpToPx(final int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 40 dp at density 1.5 gives 60.5,
        // which becomes 60.
        return (int) (dp * density + 0.5f);
    }


    public void onCreate(Activity activity, ICreateCallback callback)
    {
        // The activity must be a UnityPlayerActivity, or the cast throws.
        UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) activity;
        mUnityPlayer = unityPlayerActivity.mUnityPlayer;
        onShowSplash();
        SetProgressBar(activity);
        this.callback = callback;
        Handler mainHandle = new Handler(Looper.getMainLooper());
        // After 3000 ms on the main thread, the callback runs first, and its exceptions are
        // swallowed so the splash is still hidden.
        mainHandle.postDelayed(new Runnable() {
            @Override
            public void run() {

                try{  if (callback != null) {
                    callback.created();
                }}
                catch (Exception e) {
                }
                onHideSplash();
            }
        },3000);

    }

    public void onHideSplash() {
        try {
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            // Views are removed on the UI thread; the guard above makes a repeat call do nothing
            // once bgView is null.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    // Clearing the field lets onShowSplash add a fresh image later.
                    bgView = null;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onShowSplash() {
        // The guard stops a second image from being stacked over the first.
        if (bgView != null) {
            return;
        }
        try {

            int identifier = UnityPlayer.currentActivity.getResources().getIdentifier(
                    StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            // getIdentifier returns 0 when no such resource exists, so no image is added and
            // SetProgressBar then skips the spinner too.
            if (identifier == 0) {
                return;
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(identifier);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image fills the player view and is raised above its other children.
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * created is called at most once per onCreate, from the delayed task, before the splash is
     * removed.
     */
    public interface ICreateCallback{
        void created();
    }

}
