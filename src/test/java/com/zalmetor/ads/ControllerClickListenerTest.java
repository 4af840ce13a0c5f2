/*
 * Checks that ControllerClickListener hands a click to PanelController.handleClick, seen through
 * the controller's log line, which includes its own toString.
 */
package com.zalmetor.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.wc.ads.PanelController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ControllerClickListenerTest {
    @Test
    public void clickHandsTheControllerOn() {
        PanelController controller = new PanelController();
        new ControllerClickListener(controller).onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals("handleClick " + controller, ShadowLog.getLogsForTag("PanelController").get(0).msg);
    }
}
