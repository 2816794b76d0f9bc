package com.jalrator.FotosMaster.camera;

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

import com.a.a.b.d_2;
import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.BitmapUtils;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import java.util.ArrayList;

public class SymbolFragment extends CameraFragment implements
		AdapterView.OnItemClickListener {

	final String tag = "SymbolFragment";
	GridView gridView;
	SymbolAdapter adapter;
	int clickedPosition;
	com.a.a.b.g imageLoader;

	private BroadcastReceiver receiver = new ActionReceiver(this);

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_symbol, container,
				false);
		this.bindGridView(rootView);
		this.setupGrid();
		this.setupAdapter();
		return rootView;
	}

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
		if (data != null) {
			if (requestCode == 1) {
				String picPath = data.getStringExtra("picpath");
				int position = data.getIntExtra("position", -1);
				CameraSymbol symbol = adapter.getItemAt(position);
				AppContextHolder.getInstance().clearSymbolPhoto(symbol);
				symbol.setPicPath(picPath);
				adapter.notifyDataSetChanged();

			} else if (requestCode == 2 && resultCode == -1) {
				Uri selectedImage = data.getData();
				String picPath = BitmapUtils.getRealPathFromUri(this.b(),
						selectedImage);
				CameraSymbol symbol = adapter.getItemAt(0);
				symbol.setPicPath(picPath);
				adapter.notifyDataSetChanged();
			}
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
	public void f() {
		super.f();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mct.bodysymapp.actionChangeCuBe");
		filter.addAction("com.mct.bodysymapp.actionChangeSymbol");
		filter.addAction("com.mct.bodysymapp.actionClareAll");
		filter.addAction("com.mct.bodysymapp.actionOpenGallery");
		filter.addAction("com.mct.bodysymapp.aciontView");
		filter.addAction("com.mct.bodysymapp.actionRotateLeft");
		filter.addAction("com.mct.bodysymapp.actionRotateRight");
		filter.addAction("com.mct.bodysymapp.actionOpenCamera");
		this.b().registerReceiver(receiver, filter);
	}

	// Stops listening and releases the grid's bitmaps.
	@Override
	public void j() {
		this.b().unregisterReceiver(receiver);
		AppContextHolder.getInstance().clearPhotos(adapter.getItems());
		AppContextHolder.getInstance().clearFrontBitmaps(adapter.getItems());
		super.j();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		this.clickedPosition = position;
		PicControlDialog dialog = new PicControlDialog(this.b());
		dialog.show();
	}

	public void setupGrid() {

		this.gridView.setOnItemClickListener(this);
		com.a.a.b.h config = new com.a.a.b.j(
				cameraContext)
				.a(3)
				.b(4)
				.a().a(new com.a.a.a.b.a.c(2 * 1024 * 1024))// 2m
				.a(d_2.t()).b();
		this.imageLoader = com.a.a.b.g.a();
		imageLoader.a(config);

	}

	public void setupAdapter() {
		this.gridView.setDrawingCacheEnabled(true);
		this.gridView.setNumColumns(AppContextHolder.cubeNum);
		adapter = new SymbolAdapter(this, this.cameraContext);

		ArrayList<CameraSymbol> list = AppContextHolder.getInstance().createSymbols(
				AppContextHolder.cubeNum);
		adapter.setItems(list);
		this.gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
