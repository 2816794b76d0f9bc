package com.jalrator.FotosMaster;

import android.app.Application;

/**
 * The application. MainActivity records the screen's size here at start.
 */
public class CameraContext extends Application {
	public static int screenWidth;
	public static int screenHeight;
}
