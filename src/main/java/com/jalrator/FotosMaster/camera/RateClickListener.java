/*
 * Promotion dialog button handler that dismisses the dialog, then opens this app's store page for
 * rating.
 */
package com.jalrator.FotosMaster.camera;

import android.view.View;

class RateClickListener implements View.OnClickListener {
	final AppPromotion promotion;

	RateClickListener(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void onClick(View view) {
		promotion.dialog.dismiss();
		promotion.rateApp();
	}
}
