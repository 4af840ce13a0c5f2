/*
 * Turns an ad's media extra info map into JSON text and reads single fields back from it.
 * extractInfo gives "" for a null map, and field gives "" when the text is not JSON or lacks the
 * field, so an empty info string reads as empty fields.
 */
package com.zalmetor.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StringDecoder
{
	// 广告附加信息中的字段名
	static final String FIELD_KEY = "package_name";
	static final String FIELD_AD_ID = "ad_id";

	// 不做解码，与 StringFog.decrypt 相同
	public static String decode(byte[] data, byte[] key)
	{
		return new String(data, StandardCharsets.UTF_8);
	}

	public static String extractInfo(TTFullScreenVideoAd ad)
	{
		Map<String, Object> info = ad.getMediaExtraInfo();
		return info == null ? "" : new JSONObject(info).toString();
	}

	// 广告推广的应用包名
	public static String extractKey(String info)
	{
		return field(info, FIELD_KEY);
	}

	public static String extractAdId(String info)
	{
		return field(info, FIELD_AD_ID);
	}

	// 包名而非网址
	public static boolean isLocalKey(String key)
	{
		return key != null && key.matches("[A-Za-z]\\w*(\\.[A-Za-z]\\w*)+");
	}

	private static String field(String info, String name)
	{
		try
		{
			return new JSONObject(info).optString(name);
		}
		catch(Throwable e)
		{
			return "";
		}
	}
}
