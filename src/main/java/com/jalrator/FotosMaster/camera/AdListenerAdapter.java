/*
 * Ad listener tied to the main activity whose load-failed and loaded callbacks both do nothing.
 */
package com.jalrator.FotosMaster.camera;

import com.google.android.gms.ads.AdListener;

class AdListenerAdapter extends AdListener {
	final MainActivity activity;

	AdListenerAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdLoaded() {
	}
}
