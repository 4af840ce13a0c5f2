/*
 * Handles playback events for the ad shown by a primary-slot load listener. It reports show, click
 * and completion through the loader and passes result codes 1, 4, 2 and 5 to the caller's callback
 * for show, click, close and completion. The ids and the click guard flags it reads and sets live
 * on that parent listener, which fills the ids before attaching this listener.
 */
package com.zalmetor.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdBannerController;

public class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
{
	public void onAdShow()
	{
		parent.loader.reportEvent(parent.activity, (String)parent.slotId, parent.adId, StringDecoder.decode(new byte[0], new byte[0]), 1, parent.resultKey);
		// 展示回调
		if(parent.callback != null)
			parent.callback.result(1);

		// Each show records both the ad id and the extracted key with the banner controller.
		parent.loader.bannerController.record(parent.adId);
		parent.loader.bannerController.record(parent.resultKey);
	}

	public void onAdVideoBarClick()
	{
		// The clicked flag limits all click handling to the first click seen by this parent
		// listener.
		if(!parent.clicked)
		{
			parent.clicked = true;

			parent.loader.reportEvent(parent.activity, (String)parent.slotId, parent.adId, StringDecoder.decode(new byte[0], new byte[0]), 4, parent.rawInfo);

			// 点击回调
			if(parent.callback != null)
				parent.callback.result(4);

			if(AdSwitches.isClickReportEnabled())
			{
				if(!parent.clickReported)
				{
					parent.clickReported = true;
					AdBannerController.Holder.INSTANCE.onClick(parent.activity);
				}

				// The follow-up click report also needs a non-empty key and, like the click notice
				// above, fires at most once.
				if( !parent.videoRequested && !TextUtils.isEmpty(parent.resultKey))
				{
					parent.videoRequested = true;
					AdBannerController.Holder.INSTANCE.reportClick(parent.activity, (String)parent.slotId, StringDecoder.decode(new byte[0], new byte[0]), parent.resultKey, parent.adId, StringDecoder.decode(new byte[0], new byte[0]), 10000);
				}
			}
		}
	}

	public void onAdClose()
	{
		if(parent.callback != null)
			parent.callback.result(2);
	}

	public void onVideoComplete()
	{
		// Completion is reported with an empty detail string, unlike show and click, which pass
		// the key or raw info.
		parent.loader.reportEvent(parent.activity, (String)parent.slotId, parent.adId, StringDecoder.decode(new byte[0], new byte[0]), 5, "");

		// 完成回调
		if(parent.callback != null)
			parent.callback.result(5);
	}

	public void onSkippedVideo()
	{
	}

	public final FullScreenVideoLoadListener parent;

	public FullScreenVideoInteractionListener(FullScreenVideoLoadListener listener)
	{
		super();
		this.parent = listener;
	}

}
