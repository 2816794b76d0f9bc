package com.jalrator.FotosMaster.camera;

import android.content.DialogInterface;

/**
 * Dialog button handler that only calls MainActivity.rateApp.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	RetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.rateApp();
	}
}
