/*
 * Writes a message at debug level under the fixed tag DebugUtil.
 */
package com.jalrator.FotosMaster.camera;

import android.util.Log;

public class DebugLog {
	public static void log(String info) {
		Log.d("DebugUtil", info);
	}
}
