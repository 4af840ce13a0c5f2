/*
 * Shows a full-screen overlay on the current Unity activity that pauses the Unity player, shows a
 * centered spinner and a caption chosen by language, and takes all touches until it is hidden. A
 * single shared instance, made on the first getInstance call, finds the activity's UnityPlayer by
 * reflection; if that fails, show does nothing. show builds the view on the UI thread and starts a
 * main-looper timeout that hides the overlay and resumes the player. hide cancels that timeout and
 * queues the removal. show(LoadingCallback) uses isLoading to refuse a second entry until hide
 * clears it, and observe hides the overlay when the next child view is added to the decor view.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gameld.escdh.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

/**
 * Loading View
 */
public class Loading {

    /**
     * Receives the shared instance once show has queued the overlay, still inside the lock held by
     * show(LoadingCallback).
     */
    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    /**
     * The overlay now in the decor view, or null when there is none; createLoadingView sets it on
     * the UI thread and hideLoadingView clears it.
     */
    private FrameLayout loadingView;

    /**
     * Stays null when the reflection in the constructor fails, and then show returns without doing
     * anything.
     */
    private UnityPlayer mUnityPlayer;

    /**
     * Entry guard for show(LoadingCallback); every hide(boolean) call clears it, even when no
     * overlay exists.
     */
    private boolean isLoading = false;

    /**
     * Tied to the main looper, so delayTask runs on the UI thread where hideLoadingView can touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            // Timeout path: removes the overlay and resumes the player, the same as hide(true).
            hideLoadingView(true);
        }
    };

    public Loading() {
        Class<?> activityClz = UnityPlayer.currentActivity.getClass();
        try {
            // Walks up from the activity's class until a class name matches the one from
            // StringFog.decrypt. If none matches, activityClz ends as null, getDeclaredField
            // throws NullPointerException, the catch swallows it and mUnityPlayer stays null.
            while (activityClz != null && !activityClz.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                activityClz = activityClz.getSuperclass();
            }
            Field field = activityClz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // Reads the private field from the live activity instance.
            mUnityPlayer = (UnityPlayer) field.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignore) {
        }
    }

    private void createLoadingView() {
        // The player is paused before the overlay goes up; only hideLoadingView(true) resumes it.
        mUnityPlayer.pause();

        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        loadingView.setLayoutParams(params);
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(
                UnityPlayer.currentActivity,
                null,
                android.R.attr.progressBarStyle
        );
        progressBar.setIndeterminate(true);
        // Looks up a drawable by name at runtime; getIdentifier returns 0 when there is no such
        // resource, so the platform spinner is kept.
        int resourceId = UnityPlayer.currentActivity.getResources().getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),
                UnityPlayer.currentActivity.getPackageName()
        );
        if (resourceId > 0) {
            progressBar.setIndeterminateDrawable(
                    UnityPlayer.currentActivity.getResources().getDrawable(resourceId)
            );
        }
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        loadingView.addView(progressBar);

        TextView loadingText = new TextView(UnityPlayer.currentActivity);
        // compare by language, the system locale usually carries a country too
        Locale locale = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        if (locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        loadingText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingText.setTextSize(18);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.CENTER;
        // The 80-pixel top margin, in raw pixels, not dp, pushes the caption below the centered
        // spinner.
        textParams.setMargins(0, 80, 0, 0);
        loadingText.setLayoutParams(textParams);
        loadingView.addView(loadingText);

        // Clickable, so touches on the overlay are used up here and do not reach the game view
        // beneath.
        loadingView.setClickable(true);

        decorView().addView(loadingView);

        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads from both building one.
     */
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;
    private static final Object LOCKER = new Object();

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * When isResume is false the player stays paused; show uses this to swap in a new overlay
     * without letting the game run.
     */
    private synchronized void hideLoadingView(boolean isResume) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (isResume) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        // Clearing this lets show build a fresh overlay and turns later hide calls into no-ops.
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Finds a string resource named by a prefix from StringFog.decrypt plus name in lower case,
     * with each space replaced. For example "Watch Ad" becomes the prefix plus "watch", the
     * replacement, then "ad". If no such resource exists, name is returned unchanged.
     */
    public String i18n(String name) {
        Resources res = UnityPlayer.currentActivity.getResources();

        @SuppressLint("DiscouragedApi") int id = res.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + name.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})),
                StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (id > 0) {
            return res.getString(id);
        }
        return name;
    }

    public boolean observe() {
        // Returns false only when the decor view is null. The listener replaces any hierarchy
        // listener already on the decor view.
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
                // Removes itself first so it fires only once. Any child counts, including the
                // overlay that createLoadingView adds.
                rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }
        // An overlay already exists: it is rebuilt on the UI thread with the player kept paused.
        // The timeout is not re-armed, so the earlier timer keeps running.
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingView();
            }
        });
        // A fresh overlay gets 5000 ms; if hide never comes, delayTask removes it and resumes the
        // player.
        timeout(5000);
        return this;
    }

    public Loading timeout(int duration) {
        // Drops any pending timeout, so only the latest duration, in ms from now, counts; chaining
        // timeout after show replaces the 5000 ms.
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, duration);
        return this;
    }

    public void hide(boolean resume) {
        // Cleared before the null check, so show(LoadingCallback) works again even when there is
        // no overlay to remove.
        isLoading = false;
        if (loadingView == null) {
            return;
        }
        // Cancels the pending timeout so it cannot run a second hide later.
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }

    public void show(LoadingCallback callback) {
        // Quick check without the lock; it is repeated inside because another thread may have set
        // the flag in between.
        if (isLoading) return;

        synchronized (LOCKER) {
            if (isLoading) return;

            isLoading = true;
            show();
            // Runs while LOCKER is held and after show has only queued creation, so the overlay
            // may not be on screen yet.
            callback.onLoading(this);
        }
    }
}
