package com.jalrator.FotosMaster.image;

import android.app.Activity;
import android.hardware.Camera;

/**
 * The device's cameras, by id.
 */
public class CameraHelper {
	public int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public void getCameraInfo(int id, CameraInfoHolder holder) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		holder.facing = info.facing;
		holder.orientation = info.orientation;
	}

	/**
	 * The preview's rotation for the display's rotation and the camera's mounting; a front
	 * camera's preview is mirrored, so its rotation turns the other way.
	 */
	public int getCameraDisplayOrientation(Activity activity, int id) {
		int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
		CameraInfoHolder info = new CameraInfoHolder();
		getCameraInfo(id, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}
}
