/*
 * Backs a GridView with GridItem entries and fills each cell's icon through an AsyncImageLoader.
 * getView tags the cell with its position, shows a default icon and starts an async load of the
 * item's URL. GridImageCallback later finds the cell by that tag. The constructor installs a
 * GridScrollListener that pauses loading during scrolls and calls loadVisibleImages when idle.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Vector;

public class ImageGridAdapter extends BaseAdapter {
	private Vector<GridItem> items = new Vector<GridItem>();
	/**
	 * Field initializers, including scrollListener below, run before the constructor body, so
	 * scrollListener already exists when it is registered.
	 */
	ImageLoadListener loadListener = new GridImageCallback(this);
	
	private LayoutInflater inflater;
	
	AsyncImageLoader imageLoader;
	
	GridView gridView;
	
	private Context context;
	
	public ImageGridAdapter(Context context, GridView gridView) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new AsyncImageLoader();
		this.context = context;
		this.gridView = gridView;
		this.gridView.setOnScrollListener(scrollListener);
	}
	
	/**
	 * Callers must call notifyDataSetChanged themselves after clearing or adding items.
	 */
	public void clearItems() {
		this.items.clear();
	}
	
	public void addItem(String id, String title, String imageUrl, String subtitle) {
		GridItem item = new GridItem();
		item.id = id;
		item.title = title;
		item.imageUrl = imageUrl;
		item.subtitle = subtitle;
		this.items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing; a negative position still
		// throws.
		return position >= getCount() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.jifen_book_item_adapter, null);
		
		GridItem item = items.get(position);
		// The tag is an Integer, so findViewWithTag with the same position matches it through
		// equals.
		convertView.setTag(Integer.valueOf(position));
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.sItemIcon);
		imageView.setBackgroundResource(R.drawable.icon);
		
		this.imageLoader.loadAsync(Integer.valueOf(position), item.imageUrl, this.loadListener);
		return convertView;
	}
	
	AbsListView.OnScrollListener scrollListener = new GridScrollListener(this);
	
	public void loadVisibleImages() {
		int firstVisible = this.gridView.getFirstVisiblePosition();
		int lastVisible = this.gridView.getLastVisiblePosition();
		
		// Clamps the last index to the data; e.g. a reported 12 with 10 items becomes 9.
		if (lastVisible >= getCount()) {
			lastVisible = getCount() - 1;
		}
		
		this.imageLoader.setVisibleRange(firstVisible, lastVisible);
		this.imageLoader.resume();
	}
}
