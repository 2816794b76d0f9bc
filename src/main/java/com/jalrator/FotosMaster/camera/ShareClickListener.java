/*
 * Promotion dialog button handler that dismisses the dialog, then opens a share chooser with this
 * app's store link.
 */
package com.jalrator.FotosMaster.camera;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final AppPromotion promotion;

	ShareClickListener(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void onClick(View view) {
		promotion.dialog.dismiss();
		promotion.shareApp();
	}
}
