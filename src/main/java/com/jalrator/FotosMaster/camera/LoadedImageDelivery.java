/*
 * Posted after loadInto fetched a drawable through loadDrawable. run passes it, possibly null, to
 * onImageLoaded only while the loader is active, so results finishing during a pause are dropped.
 */
package com.jalrator.FotosMaster.camera;

import android.graphics.drawable.Drawable;

class LoadedImageDelivery implements Runnable {
	final AsyncImageLoader loader;
	private final ImageLoadListener listener;
	private final Integer position;
	private final Drawable drawable;
	
	LoadedImageDelivery(AsyncImageLoader loader, ImageLoadListener listener, Integer position, Drawable drawable) {
		this.loader = loader;
		this.listener = listener;
		this.position = position;
		this.drawable = drawable;
	}
	
	@Override
	public void run() {
		if (this.loader.active)
			this.listener.onImageLoaded(this.position, this.drawable);
	}
}
