/*
 * Turns each incoming push intent into a notification, on the IntentService worker thread. The
 * text and url arrive as extras; a broadcast receiver built for the url is registered for
 * ACTION_OPEN, and tapping the notification sends that broadcast, so the receiver does the
 * opening.
 */
package com.jalrator.FotosMaster.camera;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the push service's messages. A message with a text and a url becomes a notification;
 * tapping it opens the url in the app the message names, or else in the store.
 */
public class GCMIntentService extends IntentService {
	/**
	 * The registered filter and the notification's broadcast must share this exact action string.
	 */
	static final String ACTION_OPEN = "com.jalrator.FotosMaster.camera.actionOpenPush";

	String browserPackage;
	String browserActivity;
	BroadcastReceiver receiver;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String text = intent.getStringExtra("message");
		String url = intent.getStringExtra("url");
		// Both extras are required; a message lacking either posts nothing.
		if (text == null || url == null) {
			return;
		}
		browserPackage = intent.getStringExtra("package");
		browserActivity = intent.getStringExtra("activity");
		Context context = getApplicationContext();
		// The named app is used only when package and activity both arrive; either one alone falls
		// back to StoreOpenReceiver.
		if (browserPackage != null && browserActivity != null) {
			receiver = new StoreLaunchReceiver(this, url, context);
		} else {
			receiver = new StoreOpenReceiver(this, url, context);
		}
		context.registerReceiver(receiver, new IntentFilter(ACTION_OPEN));

		PendingIntent openIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_OPEN), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setContentIntent(openIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new message replace the previous notification instead of
		// adding another.
		manager.notify(1, notification);
	}
}
