/*
 * On any broadcast, opens url with a view intent aimed at the service's browserPackage and
 * browserActivity. It starts the intent as a new task, then unregisters the receiver held in
 * service.receiver through the captured context.
 */
package com.jalrator.FotosMaster.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class StoreLaunchReceiver extends BroadcastReceiver {
	final GCMIntentService service;
	private final String url;
	private final Context context;
	StoreLaunchReceiver(GCMIntentService service, String url, Context context) {
		this.service = service;
		this.url = url;
		this.context = context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Open Now!");
		Uri uri = Uri.parse(this.url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName(service.browserPackage, service.browserActivity);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(it);
		this.context.unregisterReceiver(service.receiver);
	}

}
