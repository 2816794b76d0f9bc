/*
 * On any broadcast, opens url with a view intent addressed to a fixed store package and activity.
 * The intent starts as a new task, which a non-activity context requires. Then service.receiver is
 * unregistered through the captured context.
 */
package com.jalrator.FotosMaster.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class StoreOpenReceiver extends BroadcastReceiver {
	final GCMIntentService service;
	private final String url;
	private final Context context;
	
	StoreOpenReceiver(GCMIntentService service, String url, Context context) {
		this.service = service;
		this.url = url;
		this.context = context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Open Now!");
		Uri uri = Uri.parse(this.url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(it);
		this.context.unregisterReceiver(service.receiver);
	}
}
