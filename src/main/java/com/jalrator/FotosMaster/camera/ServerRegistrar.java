package com.jalrator.FotosMaster.camera;

import android.content.Context;
import android.net.Uri;

/**
 * Tells the app's server a push registration id.
 */
public class ServerRegistrar {
	static String serverUrl = "http://promo.example/api/register.php";

	/**
	 * Sends the id and says whether the server took it: answered 200 with a body. Blocking, so
	 * it runs off the main thread.
	 */
	public static boolean register(Context context, String regId) {
		String url = Uri.parse(serverUrl).buildUpon().appendQueryParameter("regId", regId).toString();
		String result = new HttpPoster(url).post();
		return result != null && result.length() > 0;
	}
}
