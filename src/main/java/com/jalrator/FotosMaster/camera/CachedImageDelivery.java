/*
 * Posted by loadInto when the soft-reference cache still holds the drawable. run hands it to the
 * listener only while the loader is active, so a delivery arriving during a pause is dropped.
 */
package com.jalrator.FotosMaster.camera;

import android.graphics.drawable.Drawable;

class CachedImageDelivery implements Runnable {
	final AsyncImageLoader loader;
	private final ImageLoadListener listener;
	private final Integer position;
	private final Drawable drawable;
	
	CachedImageDelivery(AsyncImageLoader loader, ImageLoadListener listener, Integer position, Drawable drawable) {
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
