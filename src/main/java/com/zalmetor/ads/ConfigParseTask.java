/*
 * Parses a config response on a background thread and saves it per placement: a response whose
 * status fields mark it valid goes, minus two fields, to the loader's primary store, and any other
 * non-empty response goes unchanged to the fallback store.
 */
package com.zalmetor.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable
{
	public ConfigParseTask(ConfigResultCallback resultCallback, String resultDataStr)
	{
		this.parent = resultCallback;
		this.data = resultDataStr;
	}

	@Override
	public void run()
	{
		try
		{
			if(TextUtils.isEmpty(data))
				return;

			boolean isValid = false;

			// A response that is not JSON throws here and is dropped by the catch below, so
			// neither store is written.
			JSONObject resultJson = new JSONObject(data);
			// 校验返回数据
			int error = resultJson.optInt(StringDecoder.decode(new byte[0], new byte[0]), 0);
			isValid = error == 1;

			// The second status field decides: it defaults to 1 only when the first field equals
			// 1, so the first field's verdict stands only when the second is absent.
			int success = resultJson.optInt(StringDecoder.decode(new byte[0], new byte[0]), isValid ? 1 : 0);
			isValid = success == 1;

			if(isValid)
			{
				long configExpire = resultJson.optLong(StringDecoder.decode(new byte[0], new byte[0]), 0);
				// Only a positive expiry replaces the primary store's expiry; zero or an absent
				// field keeps the current one.
				if(configExpire > 0)
					parent.loader.primaryConfig.setExpireTime(configExpire);

				resultJson.remove( StringDecoder.decode(new byte[0], new byte[0]));
				resultJson.remove(StringDecoder.decode(new byte[0], new byte[0]));

				parent.loader.primaryConfig.save(parent.placement, resultJson.toString());
			}
			else
			{
				// 原始数据存入备用配置
				parent.loader.fallbackConfig.save(parent.placement, data);
			}
		}
		catch(Throwable e)
		{
		}
	}

	public final ConfigResultCallback parent;
	public final String data;
}
