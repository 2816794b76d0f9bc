/*
 * Supplies the cells of SymbolFragment's GridView, one per CameraSymbol in the list the fragment
 * sets. Each cell is sized to the grid divided by cubeNum in both directions and gets a GridCell
 * with its row and column. A cell shows the symbol's photo, taken from AppContextHolder's cache or
 * loaded from file by the fragment's image loader, or else a generated front bitmap cached under a
 * position key. Items must be set before getView runs; getCount reports 0 while the list is null.
 */
package com.jalrator.FotosMaster.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.CameraContext;
import com.jalrator.FotosMaster.GridCell;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SymbolAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The same list object is returned by getItems to the AppContextHolder clear calls.
	 */
	private ArrayList<CameraSymbol> items;
	/**
	 * Written only by setShowCuts; getView does not read it.
	 */
	private boolean showCuts = true;
	private CameraContext context;
	private int cellHeight;
	private int cellWidth;
	final SymbolFragment fragment;

	public SymbolAdapter(SymbolFragment fragment, CameraContext context) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public CameraSymbol getItemAt(int i) {
		return this.items.get(i);
	}

	public ArrayList<CameraSymbol> getItems() {
		return this.items;
	}

	public void setItems(ArrayList<CameraSymbol> items) {
		this.items = items;
	}

	public void setShowCuts(boolean showCuts) {
		this.showCuts = showCuts;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids refer to slots rather than symbols.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Reuse a cell only while it still fills the grid's height.
		if (convertView == null || convertView.getHeight() < parent.getHeight()) {
			convertView = this.inflater.inflate(R.layout.symabol_cut_item,
					parent, false);
			viewHolder = new ViewHolder(this);
			// Example: a 900 by 1200 grid with cubeNum 3 gives 300 by 400 cells. Integer division
			// drops the remainder, so a width of 1000 gives 333 per cell.
			this.cellHeight = parent.getHeight() / AppContextHolder.cubeNum;
			this.cellWidth = parent.getWidth() / AppContextHolder.cubeNum;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					this.cellWidth, cellHeight);
			viewHolder.frontImage = (ImageView) convertView
					.findViewById(R.id.image_font);
			viewHolder.backImage = (ImageView) convertView
					.findViewById(R.id.image_back);
			viewHolder.frontImage.setLayoutParams(params);
			viewHolder.backImage.setLayoutParams(params);
			viewHolder.frontImage.setDrawingCacheEnabled(true);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GridCell cell = new GridCell();
		// Row-major layout: with cubeNum 3, position 7 is column 1 and row 2.
		cell.column = position % AppContextHolder.cubeNum;
		cell.row = position / AppContextHolder.cubeNum;
		cell.gridHeight = parent.getHeight();
		cell.gridWidth = parent.getWidth();
		cell.cellHeight = parent.getHeight() / AppContextHolder.cubeNum;
		cell.cellWidth = parent.getWidth() / AppContextHolder.cubeNum;

		CameraSymbol symbol = items.get(position);
		symbol.setCell(cell);
		String filePath = symbol.getPicPath();
		if (filePath != null) {
			Bitmap resultBitmap = AppContextHolder.getInstance().getPhotoBitmap(
					filePath);
			// On a cache miss, the photo is loaded asynchronously by the fragment's image loader,
			// which takes a file URI, hence the prefix.
			if (resultBitmap == null) {
				DisplayImageOptions displayOptions = DisplayImageOptions.createSimple();
				displayOptions.getDecodingOptions().inSampleSize = -100;
				displayOptions.getDecodingOptions().inScaled = true;

				this.fragment.imageLoader.displayImage("file://" + filePath,
						viewHolder.frontImage,
						displayOptions);
			} else {
				viewHolder.frontImage.setImageBitmap(resultBitmap);

			}

		} else {
			// The key depends only on the position, so a rebound cell in the same slot finds the
			// same cached front bitmap until clearFrontBitmaps drops it.
			symbol.setFrontKey(position + "_frontBitmapValues");

			Bitmap frontBitmap = AppContextHolder.getInstance()
					.getFrontBitmap(symbol.getFrontKey());

			if (frontBitmap == null) {
				frontBitmap = AppContextHolder.getInstance().createFrontBitmap(
						this.fragment.cameraContext, null, cell);
				// Only a non-null result is cached, so a failed creation is retried on the next
				// getView. The null is still set on the view, replacing whatever a reused cell
				// showed.
				if (frontBitmap != null) {
					AppContextHolder.getInstance().putFrontBitmap(symbol.getFrontKey(),
							frontBitmap);
				}

			}
			viewHolder.frontImage.setImageBitmap(frontBitmap);

		}
		return convertView;
	}
}
