/*
 * Callback for the ad manager: an ad opened, or its loading failed or timed out.
 */
package com.zennero.ict;

public interface AdListener 
{
	void onAdOpened();

	void onAdFailed();
}
