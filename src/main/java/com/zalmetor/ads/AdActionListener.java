/*
 * Receives a named action raised on a view, with its position and an integer payload.
 */
package com.zalmetor.ads;

import android.view.View;

public interface AdActionListener
{
	void onAction(String action, View root, int position, int data);
}
