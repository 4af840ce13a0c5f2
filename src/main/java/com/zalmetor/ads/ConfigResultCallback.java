/*
 * Answers a config request in two steps: the caller's callback gets the result at once, or this
 * placement's stored fallback config when the result is empty, and the raw result is then queued
 * on the loader's executor for parsing and storage.
 */
package com.zalmetor.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback
{
	public ConfigResultCallback(FullScreenAdLoader fullScreenAdLoader, Gs.ConfigCallback callback, String placement)
	{
		super();
		this.loader = fullScreenAdLoader;
		this.callback = callback;
		this.placement = placement;
	}

	@Override
	public void onResult(String resultDataStr)
	{
		if(callback != null)
		{
			String result = TextUtils.isEmpty(resultDataStr) ? loader.fallbackConfig.load(placement) : resultDataStr;
			callback.onResult(result);
		}

		// 在后台线程解析数据
		loader.executor.execute(new ConfigParseTask(this, resultDataStr));
	}

	public final Gs.ConfigCallback callback;
	public final String placement;
	public final FullScreenAdLoader loader;
}
