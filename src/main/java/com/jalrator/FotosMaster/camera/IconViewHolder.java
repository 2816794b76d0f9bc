/*
 * Keeps a cell's icon view in the view's tag so SymbolIconAdapter avoids findViewById on reuse.
 */
package com.jalrator.FotosMaster.camera;

import android.widget.ImageView;

class IconViewHolder {
	final SymbolIconAdapter adapter;
	ImageView icon;
	
	IconViewHolder(SymbolIconAdapter adapter) {
		this.adapter = adapter;
	}
}
