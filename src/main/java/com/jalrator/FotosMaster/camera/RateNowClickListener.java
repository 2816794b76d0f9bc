/*
 * Both the dialog and the button index are ignored, so any dialog button given this listener
 * starts the rating.
 */
package com.jalrator.FotosMaster.camera;

import android.content.DialogInterface;

/**
 * Dialog button handler that only calls MainActivity.rateApp.
 */
class RateNowClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	RateNowClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.rateApp();
	}
}
