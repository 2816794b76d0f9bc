/*
 * Fragment that owns the grid. It builds the grid and adapter and registers ActionReceiver for the
 * eight grid actions. A cell tap becomes clickedPosition plus a PicControlDialog, and the fragment
 * receives the camera and gallery results. In onCreateView, gridView is bound before setupGrid and
 * setupAdapter use it, and setupGrid starts the image loader before getView can call displayImage.
 * The receiver can call setupAdapter again, which replaces the adapter and item list each time.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.BitmapUtils;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import java.util.ArrayList;

public class SymbolFragment extends CameraFragment implements
		AdapterView.OnItemClickListener {

	final String tag = "SymbolFragment";
	GridView gridView;
	SymbolAdapter adapter;
	/**
	 * Set by onItemClick and read by ActionReceiver for the camera and rotate actions; it keeps
	 * its value until the next tap.
	 */
	int clickedPosition;
	ImageLoader imageLoader;

	/**
	 * Built during field initialisation with this fragment, but it reads the fragment's fields
	 * only when a broadcast arrives.
	 */
	private BroadcastReceiver receiver = new ActionReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_symbol, container,
				false);
		this.bindGridView(rootView);
		this.setupGrid();
		this.setupAdapter();
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, including any result code.
		if (data != null) {
			// Camera result: it carries the picture path and the grid position that ActionReceiver
			// sent. The symbol's previous photo is cleared before the new path is set. The result
			// code is not checked on this path.
			if (requestCode == 1) {
				String picPath = data.getStringExtra("picpath");
				int position = data.getIntExtra("position", -1);
				CameraSymbol symbol = adapter.getItemAt(position);
				AppContextHolder.getInstance().clearSymbolPhoto(symbol);
				symbol.setPicPath(picPath);
				adapter.notifyDataSetChanged();

			} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				Uri selectedImage = data.getData();
				String picPath = BitmapUtils.getRealPathFromUri(this.getActivity(),
						selectedImage);
				CameraSymbol symbol = adapter.getItemAt(0);
				symbol.setPicPath(picPath);
				adapter.notifyDataSetChanged();
			}
			// Logs total, maximum and free heap in MB. Each value is truncated to whole KB by long
			// division before the double division to MB.
			System.out.println((Runtime.getRuntime().totalMemory() / 1024 * 1.0)
					/ 1024 * 1.0
					+ "---A---"
					+ (Runtime.getRuntime().maxMemory() / 1024 * 1.0) / 1024
					* 1.0
					+ "--B-"
					+ (Runtime.getRuntime().freeMemory() / 1024 * 1.0) / 1024
					* 1.0);
		}

	}

	public void bindGridView(View rootView) {
		this.gridView = (GridView) rootView.findViewById(R.id.gridview_symbol);
	}

	// Starts listening for the grid's broadcast actions.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mct.bodysymapp.actionChangeCuBe");
		filter.addAction("com.mct.bodysymapp.actionChangeSymbol");
		filter.addAction("com.mct.bodysymapp.actionClareAll");
		filter.addAction("com.mct.bodysymapp.actionOpenGallery");
		filter.addAction("com.mct.bodysymapp.aciontView");
		filter.addAction("com.mct.bodysymapp.actionRotateLeft");
		filter.addAction("com.mct.bodysymapp.actionRotateRight");
		filter.addAction("com.mct.bodysymapp.actionOpenCamera");
		this.getActivity().registerReceiver(receiver, filter);
	}

	// Stops listening and releases the grid's bitmaps.
	@Override
	public void onDestroy() {
		this.getActivity().unregisterReceiver(receiver);
		AppContextHolder.getInstance().clearPhotos(adapter.getItems());
		AppContextHolder.getInstance().clearFrontBitmaps(adapter.getItems());
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored before the dialog opens, so the actions that dialog sends find the tapped
		// position.
		this.clickedPosition = position;
		PicControlDialog dialog = new PicControlDialog(this.getActivity());
		dialog.show();
	}

	public void setupGrid() {

		this.gridView.setOnItemClickListener(this);
		// Image loader with 3 threads, a 2 MB LRU memory cache and one cached size per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				cameraContext)
				.threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024))// 2m
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		this.imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	public void setupAdapter() {
		// The preview action reads this grid's drawing cache, which needs this flag.
		this.gridView.setDrawingCacheEnabled(true);
		this.gridView.setNumColumns(AppContextHolder.cubeNum);
		// Each call makes a new adapter and list, so ActionReceiver reads the old items for its
		// clears before calling this.
		adapter = new SymbolAdapter(this, this.cameraContext);

		ArrayList<CameraSymbol> list = AppContextHolder.getInstance().createSymbols(
				AppContextHolder.cubeNum);
		adapter.setItems(list);
		this.gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
