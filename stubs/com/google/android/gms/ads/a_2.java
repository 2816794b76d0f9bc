// Stand-in for the ad service's listener base: callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
	/** An ad failed to load. */
	public void a(int errorCode) {
	}

	/** An ad was loaded. */
	public void d() {
	}
}
