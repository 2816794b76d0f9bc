/*
 * Timer task that starts the main activity from the loading screen, then finishes the loading
 * screen so back does not return to it.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final LoadingActivity activity;

	SplashTimerTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent();

		intent.setClass(activity.context, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
