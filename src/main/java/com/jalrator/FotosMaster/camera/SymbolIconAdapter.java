/*
 * Shows the symbol list as a grid of square icons. Each SymbolBean's getValue() is used as a
 * drawable resource id. The bitmap is looked up in AppContextHolder's cache under that id as a
 * string; on a miss it is decoded at 60x60 bounds and stored there. Until setSymbols is called,
 * getCount reports zero.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.BitmapUtils;
import com.jalrator.FotosMaster.modle.SymbolBean;

import java.util.ArrayList;

class SymbolIconAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<SymbolBean> symbols;
		
	public SymbolIconAdapter(SymbolSelectDialog dialog, Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Throws if setSymbols has not been called or position is out of range.
	 */
	public SymbolBean getItemAt(int position) {
		return this.symbols.get(position);
	}

	public void setSymbols(ArrayList<SymbolBean> symbols) {
		this.symbols = symbols;
	}

	@Override
	public int getCount() {
		return symbols == null ? 0 : symbols.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		IconViewHolder holder;
		
		// A recycled view shorter than the parent is not reused; a fresh one is inflated instead.
		if (convertView == null || convertView.getHeight() < parent.getHeight()) {
			view = inflater.inflate(R.layout.symabol_small_item, null, false);
			
			// Icons are a sixth of the parent's width on each side, e.g. 120 px in a 720 px grid.
			int symbolHeight = parent.getWidth() / 6;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(symbolHeight, symbolHeight);
			holder = new IconViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.image_symbol);
			holder.icon.setLayoutParams(params);
			view.setTag(holder);
		}
		else {
			view = convertView;
			holder = (IconViewHolder) view.getTag();
		}
		
		SymbolBean symbol = this.symbols.get(position);
		
		Bitmap smallBitmap = AppContextHolder.getInstance().getCache().get(symbol.getValue() + "");
		if (smallBitmap == null) {
			smallBitmap = BitmapUtils.decodeSampledResource(context.getResources(), symbol.getValue(), 60, 60);
			AppContextHolder.getInstance().getCache().put(symbol.getValue() + "", smallBitmap);
		}
		holder.icon.setImageBitmap(smallBitmap);
		
		return view;
	}

}
