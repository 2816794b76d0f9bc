/*
 * Dialog button handler that sends a broadcast with a custom clear-all action through the main
 * activity, whichever button was pressed.
 */
package com.jalrator.FotosMaster.camera;

import android.content.DialogInterface;
import android.content.Intent;

class ClearDataClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ClearDataClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction("com.mct.bodysymapp.actionClareAll");
		activity.sendBroadcast(intent);
	}
}
