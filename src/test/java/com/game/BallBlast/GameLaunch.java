/*
 * Test helpers. launch clears two game singletons, runs StartActivity, and builds GameActivity
 * from the intent StartActivity started, so every test begins with a fresh game. calls reduces a
 * tag's log lines to their first words so tests can compare order.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.mi.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as Android does: the launcher, then the activity that the app itself asks for. */
final class GameLaunch {
    private GameLaunch() {
    }

    static ActivityController<GameActivity> launch() {
        // the game's singletons outlive a test in Robolectric's sandbox; each launch starts them anew
        ReflectionHelpers.setStaticField(BackgroundMusic.class, "backgroundMusic", null);
        ReflectionHelpers.setStaticField(Loading.class, "instance", null);
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start and resume, so the returned activity is already resumed.
        return Robolectric.buildActivity(GameActivity.class, next).setup();
    }

    /** The first word of each line that a stand-in logged under its tag. */
    static List<String> calls(String tag) {
        // For example, "initApp pkg 1 2" becomes "initApp" and "showInsert" stays "showInsert".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
    }
}
