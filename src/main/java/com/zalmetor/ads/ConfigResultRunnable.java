/*
 * Holds a result string and passes it to a config callback when run, so the delivery can be handed
 * to a thread or executor.
 */
package com.zalmetor.ads;

import com.android.support.sdk.Gs;

public class ConfigResultRunnable implements Runnable
{
	public ConfigResultRunnable(Gs.ConfigCallback configCallback, String data)
	{
		this.callback = configCallback;
		result = data;
	}

	@Override
	public void run()
	{
		callback.onResult(result);
	}

	public final String result;
	public final Gs.ConfigCallback callback;
}
