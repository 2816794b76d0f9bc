package com.jalrator.FotosMaster.camera;

/**
 * Per-request job. It waits while the loader is paused, then loads if still allowed.
 */
class ImageLoadTask implements Runnable {
	final AsyncImageLoader loader;
	private final String url;
	private final Integer position;
	private final ImageLoadListener listener;
	
	ImageLoadTask(AsyncImageLoader loader, String url, Integer position, ImageLoadListener listener) {
		this.loader = loader;
		this.url = url;
		this.position = position;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		//不活动则阻塞到活动
		if (loader.active == false) {
			DebugLog.log("prepare to load");
			synchronized (loader.lock) {
				try {
					// Released by resume() through notifyAll on the same lock; checked again here, as
					// resume() may have run since the check above.
					if (loader.active == false) {
						loader.lock.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		//不阻塞则实际加载
		if (loader.active && loader.loadEnabled) {
			loader.loadInto(this.url, this.position, this.listener);
		}
		
		//在当前可见范围内则加载
		if (loader.active && this.position <= loader.lastVisible && this.position >= loader.firstVisible) {
			// Loads only if the position is inside the range last set by loadVisibleImages.
			loader.loadInto(this.url, this.position, this.listener);
		}
	}
}
