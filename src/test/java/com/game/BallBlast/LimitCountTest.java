/*
 * Pins down LimitCount's two gates, with each key counted and timed on its own: count passes on
 * every nth call, and limit passes once the time window has gone by.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitCountTest {
    @Test
    public void countPassesEveryNthCallOfAKey() {
        // With 3 as the middle argument, calls 3 and 6 of "reward" pass, while "interstitial"
        // starts its own count and fails its first call.
        LimitCount limits = new LimitCount(0, 3, 0);
        List<Boolean> passes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            passes.add(limits.count("reward"));
        }
        assertEquals(Arrays.asList(false, false, true, false, false, true), passes);
        assertFalse(limits.count("interstitial"));
    }

    @Test
    public void limitPassesOnceItsTimeHasGoneBy() throws InterruptedException {
        // With a 200 ms window the first two calls fail. After 250 ms a new key still fails its
        // first call, while "reward" passes once and then fails again, so a pass starts the window
        // over.
        LimitCount limits = new LimitCount(200, 1, 0);
        assertFalse(limits.limit("reward"));
        assertFalse(limits.limit("reward"));
        Thread.sleep(250);
        assertFalse(limits.limit("interstitial"));
        assertTrue(limits.limit("reward"));
        assertFalse(limits.limit("reward"));
    }

    @Test
    public void passIsRefusedWhenTheReferenceClassCannotBeRead() {
        launch();
        assertFalse(new LimitCount(0, 1, 0).pass());
    }
}
