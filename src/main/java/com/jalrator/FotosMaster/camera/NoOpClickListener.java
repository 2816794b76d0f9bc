/*
 * Dialog button handler whose click does nothing; it keeps a main activity reference it never
 * uses.
 */
package com.jalrator.FotosMaster.camera;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	NoOpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
