// Stand-in for the push service's client library: the device check passes, and registering
// stands for the push service's answer with a new registration id, kept in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFS = "gcm";
	private static final String REG_ID = "regId";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Checks that the device can use the push service. */
	public static void checkDevice(Context context) {
	}

	/** The stored registration id, "" when there is none. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(REG_ID, "");
	}

	/** Registers the app for the given senders. */
	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString(REG_ID, UUID.randomUUID().toString()).commit();
	}

	/** Unregisters the app: the id is forgotten. */
	public static void unregister(Context context) {
		prefs(context).edit().remove(REG_ID).commit();
	}
}
