/*
 * Stores one text per placement in a private SharedPreferences file. A single expiry time covers
 * every placement in that file. Once it passes, load gives null for all of them until
 * setExpireTime is called again.
 */
package com.zalmetor.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按广告位保存的配置文本
 */
public class AdConfig
{
	private static final String EXPIRE_AT = ".expire_at";

	public AdConfig(Context context, String name)
	{
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void save(String placement, String text)
	{
		prefs.edit().putString(placement, text).apply();
	}

	public String load(String placement)
	{
		// 0 means no expiry was ever set, so stored texts never expire.
		long expireAt = prefs.getLong(EXPIRE_AT, 0);
		if(expireAt > 0 && System.currentTimeMillis() > expireAt)
			return null;
		return prefs.getString(placement, null);
	}

	// 有效期，单位秒，从设置时算起
	public void setExpireTime(long seconds)
	{
		prefs.edit().putLong(EXPIRE_AT, System.currentTimeMillis() + seconds * 1000).apply();
	}

	private final SharedPreferences prefs;
}
