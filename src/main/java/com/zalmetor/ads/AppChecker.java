/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 * NameNotFoundException is the only exception caught and read as "not installed", so other errors
 * still propagate.
 */
package com.zalmetor.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

public class AppChecker
{
	// 该包名的应用是否已安装
	public static boolean isAvailable(Activity activity, String packageName)
	{
		try
		{
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
