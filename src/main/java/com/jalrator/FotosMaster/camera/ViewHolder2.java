package com.jalrator.FotosMaster.camera;

import android.widget.ImageView;

/**
 * Stored as the cell's view tag, so a reused cell skips findViewById.
 */
class ViewHolder2 {
	final SymbolAdapter2 adapter;
	ImageView icon;
	
	ViewHolder2(SymbolAdapter2 adapter) {
		this.adapter = adapter;
	}
}
