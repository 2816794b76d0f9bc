/*
 * Applies finished loads to the grid's cell views. onImageLoaded finds the cell tagged with the
 * Integer position, as ImageGridAdapter.getView tags it, and sets the drawable as the icon
 * background. A null view means no cell currently carries that tag, so nothing changes.
 */
package com.jalrator.FotosMaster.camera;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class GridImageCallback implements ImageLoadListener {
	final ImageGridAdapter adapter;
	
	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadFailed(Integer position) {
		GridItem item = (GridItem) this.adapter.getItem(position);
		View view = this.adapter.gridView.findViewWithTag(item);
		if (view != null) {
			ImageView imageView = (ImageView)view.findViewById(R.id.sItemIcon);
			imageView.setBackgroundResource(R.drawable.icon);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onImageLoaded(Integer position,  Drawable drawable) {
		View view = adapter.gridView.findViewWithTag(position);
		if (view != null) {
			ImageView imageView = (ImageView) view.findViewById(R.id.sItemIcon);
			imageView.setBackgroundDrawable(drawable);
		}
	}

}
