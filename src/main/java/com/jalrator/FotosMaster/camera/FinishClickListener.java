/*
 * Dialog button handler that finishes the main activity, whichever button triggered it.
 */
package com.jalrator.FotosMaster.camera;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	FinishClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
