/*
 * Checks that Loading.show runs its callback only while hidden, that observe arms a hide on the
 * next view added to the window, and that i18n falls back to the given name.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    @Test
    public void showRunsOnceUntilHiddenAndObserveHidesOnTheNextView() {
        GameActivity game = launch().get();
        Loading loading = Loading.getInstance();
        int[] runs = {0};
        Loading.LoadingCallback callback = l -> runs[0]++;

        loading.show(callback);
        loading.show(callback);
        assertEquals(1, runs[0]);
        loading.hide();
        loading.show(callback);
        assertEquals(2, runs[0]);

        assertTrue(loading.observe());
        ((ViewGroup) game.getWindow().getDecorView()).addView(new View(game));
        loading.show(callback);
        assertEquals(3, runs[0]);
    }

    @Test
    public void i18nGivesTheNameBackWhenNoStringMatches() {
        launch();
        assertEquals("Watch Ad", Loading.getInstance().i18n("Watch Ad"));
    }
}
