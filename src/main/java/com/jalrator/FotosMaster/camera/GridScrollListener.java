/*
 * Pauses the adapter's image loader while the grid is flung or dragged. When scrolling goes idle,
 * the adapter passes the visible range to the loader and resumes it. onScroll is empty, so
 * visibility is read only at idle.
 */
package com.jalrator.FotosMaster.camera;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener {
	final ImageGridAdapter adapter;
	GridScrollListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			DebugLog.log("SCROLL_STATE_FLING");
			this.adapter.imageLoader.pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			DebugLog.log("SCROLL_STATE_IDLE");
			this.adapter.loadVisibleImages();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.adapter.imageLoader.pause();
			break;
		}
	}

}
