/*
 * Forwards every click on its view to the static click handler of the panel controller given at
 * construction, ignoring the clicked view itself.
 */
package com.zalmetor.ads;

import android.view.View;

import com.wc.ads.PanelController;

public class ControllerClickListener implements View.OnClickListener
{
	public ControllerClickListener(PanelController panelController)
	{
		controller = panelController;
	}

	@Override
	public void onClick(View view)
	{
		PanelController.handleClick(controller);
	}

	public final PanelController controller;
}
