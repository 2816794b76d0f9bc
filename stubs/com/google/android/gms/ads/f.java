// Stand-in for the ad service's interstitial ad: no ad network is reachable here, so a load
// always fails with "no fill" and no ad is ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	public static final int ERROR_CODE_NO_FILL = 3;
	private a_2 listener;

	public f(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b_2 request) {
		if (listener != null) {
			listener.a(ERROR_CODE_NO_FILL);
		}
	}

	/** Whether an ad is loaded and ready. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad. */
	public void b() {
	}
}
