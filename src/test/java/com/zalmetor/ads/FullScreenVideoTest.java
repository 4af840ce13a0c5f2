/*
 * Drives both full-screen video load listeners and their interaction listeners with ads built from
 * a media extra map, checking result codes, loader log lines and banner records. As seen here, a
 * shown ad gives 1, 5 and 2 at once, the first bar click adds 4, and a skipped or missing ad gives
 * 3 only after the main looper runs. A load error gives 3 at once.
 */
package com.zalmetor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdBannerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {
    private static final String APP = "com.example.shooter";

    /**
     * A real activity is needed because the installed-app check asks its PackageManager.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FullScreenAdLoader loader = new FullScreenAdLoader(activity, "reward");
    private final List<Integer> results = new ArrayList<>();

    @Test
    public void primaryAdIsReadShownAndReported() {
        FullScreenVideoLoadListener listener = new FullScreenVideoLoadListener(loader, activity, results::add);
        listener.onFullScreenVideoAdLoad(ad(APP));
        // The package_name field becomes resultKey, and a package name counts as local.
        assertEquals(APP, listener.resultKey);
        assertTrue(listener.isLocal);
        assertShownAndReported();

        FullScreenVideoInteractionListener interaction = new FullScreenVideoInteractionListener(listener);
        interaction.onAdVideoBarClick();
        interaction.onAdVideoBarClick();
        // Two bar clicks add only one 4.
        assertEquals(Arrays.asList(1, 5, 2, 4), results);
    }

    @Test
    public void secondaryAdIsShownAndClearedOnClose() {
        FullScreenVideoLoadListenerAlt listener = new FullScreenVideoLoadListenerAlt(loader, activity, results::add);
        listener.onFullScreenVideoAdLoad(ad(APP));
        assertShownAndReported();
        // After showing, the loader holds no secondary ad.
        assertNull(loader.secondaryVideoAd);

        FullScreenVideoInteractionListenerAlt interaction = new FullScreenVideoInteractionListenerAlt(listener);
        interaction.onAdVideoBarClick();
        interaction.onAdVideoBarClick();
        assertEquals(Arrays.asList(1, 5, 2, 4), results);
    }

    @Test
    public void cachePreferredSkipsTheAdUnlessItsAppIsMissing() {
        loader.preferCache = true;
        FullScreenVideoLoadListener listener = new FullScreenVideoLoadListener(loader, activity, results::add);
        // With preferCache on, a URL key is not a package name, so the ad is skipped and 3 arrives
        // only after idling.
        listener.onFullScreenVideoAdLoad(ad("https://example.com/shooter"));
        assertEquals(Collections.emptyList(), results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(3), results);

        results.clear();
        // A package whose app is not installed is shown, giving 1, 5 and 2 at once.
        listener.onFullScreenVideoAdLoad(ad(APP));
        assertEquals(Arrays.asList(1, 5, 2), results);

        results.clear();
        PackageInfo installed = new PackageInfo();
        installed.packageName = APP;
        // Once that app is installed, the same ad is skipped again with a posted 3.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        listener.onFullScreenVideoAdLoad(ad(APP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(3), results);
    }

    @Test
    public void missingAdAndLoadErrorGiveThree() {
        FullScreenVideoLoadListenerAlt listener = new FullScreenVideoLoadListenerAlt(loader, activity, results::add);
        listener.onFullScreenVideoAdLoad(null);
        shadowOf(Looper.getMainLooper()).idle();
        listener.onError(40001, "no fill");
        assertEquals(Arrays.asList(3, 3), results);
        // The first loader line ends with the code and "ad error 40001", without the SDK's "no
        // fill" text.
        assertTrue(ShadowLog.getLogsForTag("FullScreenAdLoader").get(0).msg.endsWith(" 3 ad error 40001"));
    }

    @Test
    public void firstClickIsReportedToTheSdkOnceWhenSwitchedOn() {
        // The switch is static, so finally restores it before other tests run.
        AdSwitches.clickReportEnabled = true;
        try {
            FullScreenVideoLoadListener listener = new FullScreenVideoLoadListener(loader, activity, results::add);
            listener.onFullScreenVideoAdLoad(ad(APP));
            FullScreenVideoInteractionListener interaction = new FullScreenVideoInteractionListener(listener);
            interaction.onAdVideoBarClick();
            interaction.onAdVideoBarClick();
        } finally {
            AdSwitches.clickReportEnabled = false;
        }
        assertEquals(2, ShadowLog.getLogsForTag("AdBannerController").size());
        // The second of the two banner controller lines is the click report, carrying the package
        // and ad id 42; the second click adds no line.
        assertTrue(ShadowLog.getLogsForTag("AdBannerController").get(1).msg.contains(" " + APP + " 42 "));
    }

    private void assertShownAndReported() {
        assertEquals(Arrays.asList(1, 5, 2), results);
        assertEquals(2, ShadowLog.getLogsForTag("FullScreenAdLoader").size());
        // The banner controller records both the ad id and the package of a shown ad.
        assertTrue(loader.bannerController.records.containsAll(Arrays.asList("42", APP)));
    }

    /**
     * Puts package_name and ad_id under the same keys that StringDecoder reads back.
     */
    private static TTFullScreenVideoAd ad(String key) {
        Map<String, Object> info = new HashMap<>();
        info.put(StringDecoder.FIELD_KEY, key);
        info.put(StringDecoder.FIELD_AD_ID, "42");
        return new TTFullScreenVideoAd(info);
    }
}
