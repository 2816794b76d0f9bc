/*
 * Autofocus callback that takes the picture once focusing ends, whether or not focus succeeded,
 * unless the activity's stopped flag is set.
 */
package com.jalrator.FotosMaster.camera;

import android.hardware.Camera;
import android.util.Log;

class GridAutoFocusListener implements Camera.AutoFocusCallback {
	final GridCamActivity activity;
	
	GridAutoFocusListener(GridCamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Log.i("MainActivity", "takePicture----");
		if (this.activity.stopped == false) {
			this.activity.takePicture();
		}
	}

}
