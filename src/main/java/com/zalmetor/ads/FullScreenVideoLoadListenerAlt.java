/*
 * Receives load results for a full-screen video ad kept in the loader's secondary slot. An error
 * is reported with its message and returned as code 3. A loaded ad has its info, key and ad id
 * extracted, may be held back when the loader prefers cache, and is otherwise given the secondary
 * interaction listener and shown. The fields hold the per-ad state that listener reads and
 * updates.
 */
package com.zalmetor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdBannerController;

public class FullScreenVideoLoadListenerAlt extends BaseFullScreenVideoListener
{
	public FullScreenVideoLoadListenerAlt(FullScreenAdLoader loader, Activity activity, AdCallback adCallback)
	{
		super();
		this.loader = loader;
		this.activity = activity;
		this.callback = adCallback;
	}

	public void onError(int code, String msg)
	{
		// A non-zero code is turned into text through the error-code table; code 0 uses the
		// message passed in.
		String err = (code != 0) ? AdErrorCodes.getMessage(code, "") : msg;
		loader.reportEvent(activity, (String)slotId, "", StringDecoder.decode(new byte[0], new byte[0]) , 3, err);
		if(callback != null)
			callback.result(3);
	}

	public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
	{
		// The slot is assigned before the null check, so a null result also clears any earlier
		// secondary ad.
		loader.secondaryVideoAd = ad;
		if(ad == null)
		{
			if(callback != null)
				loader.handler.post(new AdResultRunnable(callback, 3, 1));
			return;
		}

		// Order matters: key and ad id are both derived from the raw info, and the local check
		// uses the key.
		rawInfo = StringDecoder.extractInfo(ad);
		resultKey = StringDecoder.extractKey(rawInfo);
		adId = StringDecoder.extractAdId(rawInfo);
		isLocal = StringDecoder.isLocalKey(resultKey);

		if(loader.preferCache)
		{
			String key = AdBannerController.KEY;
			// The same cache check as the primary slot, but the banner controller is asked with
			// value 5; a pass returns code 3 without showing the ad.
			if(AdBannerController.Holder.INSTANCE.isEnabled(loader.placement, 5, true) && (!isLocal || AppChecker.isAvailable(activity, resultKey)))
			{
				FullScreenAdLoader.notifyCallback(loader, callback, 3);
				return;
			}
		}

		loader.secondaryVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListenerAlt(this));
		loader.secondaryVideoAd.showFullScreenVideoAd(activity);
	}

	/**
	 * 视频广告素材加载到本地回调
	 */
	public void onFullScreenVideoCached()
	{

	}


	/**
	 * 视频广告素材加载到本地回调
	 */
	public void onFullScreenVideoCached(TTFullScreenVideoAd ad)
	{

	}

	public final FullScreenAdLoader loader;
	public final Activity activity;
	public final AdCallback callback;

	/**
	 * Guards set by the interaction listener so each click action runs at most once for this load.
	 */
	public boolean clicked = false;
	public boolean clickReported = false;
	public boolean videoRequested = false;

	public String adId = "";
	public String rawInfo = "";
	public String resultKey = "";

	public boolean isLocal = false;
}
