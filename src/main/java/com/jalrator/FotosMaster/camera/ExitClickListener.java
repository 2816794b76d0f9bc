/*
 * Promotion dialog button handler that dismisses the dialog and finishes the activity; it requires
 * the promotion's context to be an Activity.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Activity;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final AppPromotion promotion;

	ExitClickListener(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void onClick(View view) {
		promotion.dialog.dismiss();
		((Activity) promotion.context).finish();
	}
}
