/*
 * Carries a result code to an AdCallback as a Runnable, so that FullScreenAdLoader.notifyCallback
 * can post it to its main-thread Handler.
 */
package com.zalmetor.ads;

import com.android.gs.mi.AdCallback;

public class AdResultRunnable implements Runnable
{
	// 第三个参数在此不使用
	public AdResultRunnable(AdCallback adCallback, int code, int unused)
	{
		this.callback = adCallback;
		this.code = code;
	}

	@Override
	public void run()
	{
		callback.result(code);
	}

	public final AdCallback callback;
	public final int code;
}
