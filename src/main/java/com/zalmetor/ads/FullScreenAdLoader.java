/*
 * Per-placement state shared by the full-screen video listeners: two AdConfig stores, a
 * single-thread executor for background work, a main-looper Handler, the banner controller
 * singleton and the two latest video ads. notifyCallback posts the code through the Handler, so
 * the callback runs on the main thread after the caller has returned. A null callback is dropped.
 * reportEvent only writes a log line under the loader's tag.
 */
package com.zalmetor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdBannerController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FullScreenAdLoader
{
	private static final String TAG = "FullScreenAdLoader";

	public FullScreenAdLoader(Context context, String placement)
	{
		this.placement = placement;
		primaryConfig = new AdConfig(context, "ad_config_primary");
		fallbackConfig = new AdConfig(context, "ad_config_fallback");
	}

	// 上报服务器不在本项目中，只记录日志
	public void reportEvent(Activity activity, String slotId, String adId, String event, int type, String info)
	{
		Log.i(TAG, "reportEvent " + slotId + " " + adId + " " + event + " " + type + " " + info);
	}

	public static void notifyCallback(FullScreenAdLoader loader, AdCallback callback, int code)
	{
		// Without this check a null callback would be posted and fail later inside
		// AdResultRunnable.run.
		if(callback != null)
			loader.handler.post(new AdResultRunnable(callback, code, 0));
	}

	public final AdConfig primaryConfig;
	public final AdConfig fallbackConfig;
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdBannerController bannerController = AdBannerController.Holder.INSTANCE;

	public TTFullScreenVideoAd primaryVideoAd;
	public TTFullScreenVideoAd secondaryVideoAd;

	public boolean preferCache = false;
	public final String placement;
}
