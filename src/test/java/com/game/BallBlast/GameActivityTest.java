/*
 * Launches the game through GameLaunch and checks what GameActivity hands on: the launch flag in
 * preferences, the Privacy view, ad manager calls, the splash timer, reward and interstitial
 * flows, the back key, and lifecycle and input events sent to UnityPlayer. Forwarded calls are
 * read back with GameLaunch.calls from the log lines MiAdManager and UnityPlayer write, so a call
 * counts only if it was logged.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameLaunch.calls;
import static com.game.BallBlast.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.StartActivity;
import com.math.test.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void launchStoresItShowsPrivacyAsksForAdsAndEndsSplash() {
        GameActivity game = launch().get();

        // the launch flag: the file and key names are hidden and read ""
        assertEquals(1, game.getSharedPreferences("com.game.BallBlast", Context.MODE_PRIVATE).getInt("", 0));
        ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
        // The Privacy view is the last child added to the decor view, so it sits above the game.
        assertEquals("Privacy", ((TextView) window.getChildAt(window.getChildCount() - 1)).getText().toString());
        // initApp must come first, because MiAdManager serves nothing before it, and showAdSplash
        // is only logged when serving was already allowed at that point.
        assertEquals(Arrays.asList("initApp", "init", "showAdSplash"), calls("MiAdManager"));

        boolean[] created = {false};
        // The callback fires after exactly 3000 ms of main-looper time: still false at 2999, true
        // at 3000.
        UnitySplashSDK.getInstance().onCreate(game, () -> created[0] = true);
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        // Before the splash ends, the music object counts as having background music.
        assertTrue(ReflectionHelpers.getField(music, "mHasBGM"));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(2999));
        assertFalse(created[0]);
        main.idleFor(Duration.ofMillis(1));
        assertTrue(created[0]);
        // the splash ended and music was asked for: its default track's name is hidden, so it stays silent
        assertFalse(ReflectionHelpers.getField(music, "mHasBGM"));
    }

    @Test
    public void rewardReachesTheGameAndReleasesTheLoading() {
        GameActivity game = launch().get();
        // The launched game lets the ad manager serve, so the reward arrives as 1.
        game.ShowRewardAd();
        assertEquals(1, Helper.adResult);

        // Resetting to -1 shows that the second call writes the result again, rather than the
        // first value merely remaining.
        Helper.adResult = -1;
        game.ShowRewardAd();
        assertEquals(1, Helper.adResult);

        Loading loading = Loading.getInstance();
        // The loading is already showing when showRewardAdWithLoading runs; the result still
        // arrives, and each of the three reward calls sends exactly one Unity message.
        loading.show(l -> { });
        Helper.adResult = -1;
        GameActivity.showRewardAdWithLoading(game, loading);
        assertEquals(1, Helper.adResult);
        assertEquals(3, Collections.frequency(calls("UnityPlayer"), "UnitySendMessage"));
    }

    @Test
    public void failedRewardGivesZero() {
        GameActivity game = launch().get();
        // A callback answering false makes the ad manager refuse, so onFailed runs and the game
        // gets 0, still through one Unity message.
        StartActivity.onlineStartTimeCallback = () -> false;
        game.ShowRewardAd();
        assertEquals(0, Helper.adResult);
        assertEquals(1, Collections.frequency(calls("UnityPlayer"), "UnitySendMessage"));
    }

    @Test
    public void interstitialReachesTheSdk() {
        GameActivity game = launch().get();
        game.showInterstitial();
        // showInsert is only logged when serving is allowed, so this also shows that the launch
        // enabled it.
        assertTrue(calls("MiAdManager").contains("showInsert"));
    }

    @Test
    public void backKeyQuitsThroughTheSdk() {
        GameActivity game = launch().get();
        // Back goes through MiAdManager.exit, which finishes the activity.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void lifecycleAndInputReachThePlayerAndMusicFollows() {
        ActivityController<GameActivity> controller = launch();
        GameActivity game = controller.get();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BackgroundMusic music = BackgroundMusic.getInstance(game);
        music.playBackgroundMusic("track.mp3", true);
        MediaPlayer player = ReflectionHelpers.getField(music, "mBackgroundMediaPlayer");
        // Clearing the log drops the launch-time UnityPlayer lines, so the list below holds only
        // this test's calls.
        ShadowLog.clear();

        controller.pause();
        assertFalse(music.isBackgroundMusicPlaying());
        controller.stop().start().resume();
        assertTrue(music.isBackgroundMusicPlaying());
        controller.windowFocusChanged(false);
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        controller.destroy();

        // pause and resume each appear twice over the pause, stop, start and resume steps.
        // lowMemory appears for both onTrimMemory and onLowMemory, and injectEvent for both the
        // key and the touch.
        assertEquals(Arrays.asList("pause", "pause", "resume", "resume", "windowFocusChanged", "configurationChanged",
                "lowMemory", "lowMemory", "injectEvent", "injectEvent", "destroy"), calls("UnityPlayer"));
        // Destroying the activity releases the music player, so its shadow reaches END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
