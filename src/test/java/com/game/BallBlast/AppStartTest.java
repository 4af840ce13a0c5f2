/*
 * Checks the cold start: the manifest's application is GameApplication, the launcher StartActivity
 * finishes after starting GameActivity, and GameActivity puts its UnityPlayer first in the content
 * view.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.mi.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensGameActivityShowingTheUnityPlayer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // Building GameActivity from the recorded intent gives it exactly what StartActivity sent.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // assertSame requires the very player object, not just a view of the same type.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
    }
}
