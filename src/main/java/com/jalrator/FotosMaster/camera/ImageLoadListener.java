/*
 * Callbacks the loader's deliveries invoke on the handler's thread, keyed by item position.
 */
package com.jalrator.FotosMaster.camera;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
	void onImageLoaded(Integer position, Drawable drawable);
	void onLoadFailed(Integer position);
}
