/*
 * Tells one listener when a view held by the activity's UnityPlayer attaches to and detaches from
 * a window. attach reads a UnityPlayer field from the activity's direct superclass and a view
 * field from that player by reflection, then turns attach and detach into onSplashShow and
 * onSplashHide. If a field is missing or the view is null, show fires at once and hide fires 3
 * seconds later. The listener lives on a shared instance made on first use; an event with no
 * listener set is dropped.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gameld.escdh.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    public interface SplashListener {
        void onSplashHide();

        /**
         * Default does nothing, so callers need to implement only onSplashHide.
         */
        default void onSplashShow() {
        }
    }

    private SplashListener splashListener;

    public static SplashScreen attach(Activity activity) {
        try {
            // Only the activity's direct superclass is searched.
            Field playerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerField.setAccessible(true);

            UnityPlayer player = (UnityPlayer) playerField.get(activity);

            Field viewField = player.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            viewField.setAccessible(true);

            View view = (View) viewField.get(player);
            if (view == null) {
                // A null view is treated like a missing field, so the timed fallback runs.
                throw new IllegalAccessException();
            }

            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    onHide();
                }
            });

        } catch (NoSuchFieldException | IllegalAccessException e) {
            onShow();
            // Fallback: hide 3000 ms after the show above, on the current activity's main looper.
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }

        // Returns the shared instance whether or not the reflection worked.
        return getInstance();
    }

    private static SplashScreen instance;
    private final static Object LOCKER = new Object();


    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }


    private static void onHide() {
        // The listener is read when the event happens, so one set after attach but before the
        // event still receives it.
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) {
            listener.onSplashShow();
        }
    }


    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

}
