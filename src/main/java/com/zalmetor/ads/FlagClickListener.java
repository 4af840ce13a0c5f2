/*
 * Reads the global debug-mode switch whenever its view is clicked.
 */
package com.zalmetor.ads;

import android.view.View;

public class FlagClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
		boolean isDebug = AdSwitches.debugMode;
	}
}
