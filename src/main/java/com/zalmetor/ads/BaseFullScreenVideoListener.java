/*
 * Abstract base holding an untyped slotId for full-screen video listeners.
 */
package com.zalmetor.ads;

public abstract class BaseFullScreenVideoListener
{
	public Object slotId;
}
