/*
 * Holds the front and back image views of one inflated grid cell, so SymbolAdapter can reuse a
 * cell view through its tag without looking the views up again.
 */
package com.jalrator.FotosMaster.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ImageView;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
class ViewHolder {
	ImageView frontImage;
	ImageView backImage;
	final SymbolAdapter owner;

	ViewHolder(SymbolAdapter adapter) {
		owner = adapter;
	}
}
