package com.jalrator.FotosMaster.camera;

import com.google.android.gms.ads.a_2;

/**
 * Ad listener whose overridden callbacks all do nothing.
 */
class AdListenerAdapter extends a_2 {
	final MainActivity activity;

	AdListenerAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int errorCode) {
	}

	@Override
	public void d() {
	}
}
