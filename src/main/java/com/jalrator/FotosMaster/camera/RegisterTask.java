/*
 * Background task that registers a push token with the server and, when that fails, unregisters
 * the device from GCM.
 */
package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

class RegisterTask extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;
	private final Context context;
	private final String token;

	RegisterTask(MainActivity activity, Context context, String token) {
		this.activity = activity;
		this.context = context;
		this.token = token;
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean registered = ServerRegistrar.register(context, token);
		if (!registered) {
			GCMRegistrar.unregister(context);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after the work ends, clearing the activity's reference to this
		// finished task.
		activity.registerTask = null;
	}
}
