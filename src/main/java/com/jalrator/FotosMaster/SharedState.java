package com.jalrator.FotosMaster;

/**
 * True while a preview of the grid is being made or shown.
 */
public class SharedState {
	public static boolean previewing = false;
}
