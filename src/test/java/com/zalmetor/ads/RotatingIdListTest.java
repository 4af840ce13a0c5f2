/*
 * Checks that RotatingIdList returns the last numeric id on every next call, keeps it when given a
 * non-numeric update, and returns -1 when built with 1.
 */
package com.zalmetor.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotatingIdListTest {
    @Test
    public void updatedIdComesBackEachTime() {
        RotatingIdList ids = new RotatingIdList(0);
        ids.update("7");
        assertEquals(7, ids.next());
        assertEquals(7, ids.next());
        ids.update("seven");
        assertEquals(7, ids.next());
    }

    @Test
    public void listMadeWithModeOneGivesMinusOne() {
        RotatingIdList ids = new RotatingIdList(1);
        ids.update("7");
        assertEquals(-1, ids.next());
    }
}
