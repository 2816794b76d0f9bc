package com.jalrator.FotosMaster.image;

/**
 * The facing and mounting orientation of one camera.
 */
public class CameraInfoHolder {
	public int facing;
	public int orientation;
}
