/*
 * Opens the promoted app for a tapped grid cell, matched to items by position.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AppPromotion promotion;

	ItemClickListener(AppPromotion promotion) {
		this.promotion = promotion;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Market items open their URL unchanged in the Play Store app; other items get
		// marketSuffix appended and go to any app that can view the link.
		if (promotion.items.get(position).getType().equals("market")) {
			// Failures such as no matching activity are swallowed, so a tap may do nothing.
			try {
				Uri uri = Uri.parse(promotion.items.get(position).getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setClassName("com.android.vending",
						"com.android.vending.AssetBrowserActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				promotion.context.startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			try {
				Uri uri = Uri.parse(promotion.items.get(position).getUrl()
						+ AppPromotion.marketSuffix);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				promotion.context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
}
