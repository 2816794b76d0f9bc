/*
 * Posted by loadInto when loadDrawable throws. Unlike the other deliveries, run calls onLoadFailed
 * without checking whether the loader is active.
 */
package com.jalrator.FotosMaster.camera;

class FailedImageDelivery implements Runnable {
	final AsyncImageLoader loader;
	private final ImageLoadListener listener;
	private final Integer position;
	
	FailedImageDelivery(AsyncImageLoader loader, ImageLoadListener listener, Integer position) {
		this.loader = loader;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void run() {
		listener.onLoadFailed(this.position);
	}
}
