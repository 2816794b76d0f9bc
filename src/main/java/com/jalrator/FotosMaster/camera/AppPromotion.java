/*
 * Builds and shows a promotion dialog of apps fetched from a server, plus share and rate actions
 * for this app. The constructor stores the context and sets the static server address. loadItems
 * starts a background ItemLoader that fills items, and showDialog copies whatever items holds at
 * that moment into a grid. The grid and button listeners call back into this object's dialog,
 * context, shareApp and rateApp.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppPromotion {
	/**
	 * Appended to the URLs of items whose type is not market when they are opened.
	 */
	public static String marketSuffix = "";
	List<ImageInfo> items = new ArrayList<ImageInfo>();
	/**
	 * Static, so the most recently constructed instance decides where every ItemLoader posts.
	 */
	static String serverUrl;
	Context context;
	Dialog dialog;

	public AppPromotion(Context context, String serverUrl) {
		this.context = context;
		AppPromotion.serverUrl = serverUrl;
	}

	final void shareApp() {
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_SUBJECT, "Share");
		it.putExtra(
				Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id="
						+ context.getPackageName());
		context.startActivity(Intent.createChooser(it, "Share"));
	}

	/**
	 * Ensures a Temp folder under external storage, then returns at once while the loader thread
	 * fills items.
	 */
	public void loadItems() {
		File file = new File(Environment.getExternalStorageDirectory() + "/Temp/");
		if (!file.exists()) {
			file.mkdir();
		}
		ItemLoader itemLoader = new ItemLoader(this);
		itemLoader.start();
	}

	public void showDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.dialog, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		ImageGridAdapter adapter = new ImageGridAdapter(context, gridView);
		gridView.setAdapter(adapter);

		// Items loaded after this copy is made are not shown until the dialog is built again.
		adapter.clearItems();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			adapter.addItem(items.get(i).getName(), items.get(i)
					.getDescription(), items.get(i).getImageUrl(), items.get(i)
					.getJifen());
		}
		adapter.notifyDataSetChanged();

		dialog = new Dialog(context, R.style.processDialog);

		Button shareButton = (Button) contentView.findViewById(R.id.button4);
		shareButton.setOnClickListener(new ShareClickListener(this));
		Button exitButton = (Button) contentView.findViewById(R.id.button1);
		exitButton.setOnClickListener(new ExitClickListener(this));
		Button rateButton = (Button) contentView.findViewById(R.id.button3);
		rateButton.setOnClickListener(new RateClickListener(this));

		dialog.setCancelable(false);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		dialog.show();
	}

	public void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Naming the store activity sends the link to the Play Store app, and NEW_TASK lets a
		// non-activity context start it.
		intent.setClassName("com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	
}
