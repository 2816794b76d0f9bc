/*
 * Tracks device orientation in the activity's pendingOrientation. Each known reading is shifted by
 * 90 degrees and normalized by AppContextHolder.normalizeOrientation. A value is written and
 * printed only when it differs from the stored one.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import com.jalrator.FotosMaster.AppContextHolder;

class GridOrientationListener extends OrientationEventListener {
	final GridCamActivity activity;

	GridOrientationListener(GridCamActivity activity, Context context) {
		// OrientationEventListener delivers no events until enable() is called on it.
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		int roundOrientation = orientation;
		// ORIENTATION_UNKNOWN is passed on unshifted. A reading of 10 becomes 100 before
		// normalizing.
		if (roundOrientation != ORIENTATION_UNKNOWN) {
			roundOrientation += 90;
		}
		roundOrientation = AppContextHolder.normalizeOrientation(roundOrientation);
		if (roundOrientation != this.activity.pendingOrientation) {
			this.activity.pendingOrientation = roundOrientation;
			
			System.out.println(this.activity.pendingOrientation+"--------roundOrientation---------");
		}
	}

}
