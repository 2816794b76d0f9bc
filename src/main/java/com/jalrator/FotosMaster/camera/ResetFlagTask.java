/*
 * Timer task that clears the main activity's exitPending flag when it fires on the timer's thread.
 */
package com.jalrator.FotosMaster.camera;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final MainActivity activity;

	ResetFlagTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
