// Stand-in for the ad SDK's panel controller (com.wc.ads): a click on the panel is logged.
package com.wc.ads;

import android.util.Log;

public class PanelController {
    public static void handleClick(PanelController controller) {
        Log.i("PanelController", "handleClick " + controller);
    }
}
