/*
 * Process-wide flags; the tests set clickReportEnabled directly and restore it afterwards.
 */
package com.zalmetor.ads;

public class AdSwitches
{
	public static boolean debugMode = false;

	public static boolean clickReportEnabled = false;

	public static boolean isClickReportEnabled()
	{
		return clickReportEnabled;
	}
}
