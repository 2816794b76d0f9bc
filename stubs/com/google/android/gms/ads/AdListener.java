// Stand-in for the ad service's listener base: callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad failed to load. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** An ad was loaded. */
	public void onAdLoaded() {
	}
}
