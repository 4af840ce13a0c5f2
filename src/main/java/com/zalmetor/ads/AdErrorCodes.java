/*
 * For example, (40001, "") gives "ad error 40001", and a non-empty msg adds ": msg".
 */
package com.zalmetor.ads;

import android.text.TextUtils;

public class AdErrorCodes
{
	public static String getMessage(int code, String msg)
	{
		return "ad error " + code + (TextUtils.isEmpty(msg) ? "" : ": " + msg);
	}
}
