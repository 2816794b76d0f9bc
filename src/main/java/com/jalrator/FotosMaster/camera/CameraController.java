/*
 * Opens, configures, zooms and switches the device camera for GridCamActivity, feeding its preview
 * into the activity's gpuImage. startPreview opens the camera through the activity's cameraHelper,
 * picks a preview size and focus mode, then hands the camera over with its orientation and
 * mirroring; releaseCamera undoes this. The flag a_2.a is set false before each open and true
 * after each release. zoom and switchCamera do nothing while the activity is stopped.
 */
package com.jalrator.FotosMaster.camera;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.jalrator.FotosMaster.image.CameraInfoHolder;
import jp.co.cyberagent.android.gpuimage.a_2;

import java.util.List;

class CameraController {
	
	final GridCamActivity activity;

	Camera camera;
	private int cameraId;
	/**
	 * Current zoom step, changed only by zoom; it is not reset when the camera is reopened.
	 */
	public int zoomLevel;

	CameraController(GridCamActivity activity) {
		this.activity = activity;
		cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	private void startPreview(int cameraId) {
		a_2.a = false;

		camera = openCamera(cameraId);
		// openCamera yields null on any failure, and the method then stops without configuring, so
		// camera stays null.
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();

		// 720x480 is set only when the device lists it; other devices keep their default size.
		if (parameters.getSupportedPreviewSizes().contains(camera.new Size(720, 480))) {
			parameters.setPreviewSize(720, 480);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);

		int screenOrientation = activity.cameraHelper.getCameraDisplayOrientation(activity, this.cameraId);
		CameraInfoHolder cameraInfoHolder = new CameraInfoHolder();
		activity.cameraHelper.getCameraInfo(this.cameraId, cameraInfoHolder);

		// Front-facing cameras are mirrored horizontally.
		boolean flipHorizontal = cameraInfoHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		activity.gpuImage.setUpCamera(camera, screenOrientation, flipHorizontal, false);
	}

	private Camera openCamera(int cameraId) {
		Camera result = null;
		try {
			result = activity.cameraHelper.openCamera(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Leaves camera null; with no camera open it only marks the camera free.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}

		camera = null;
		a_2.a = true;
	}

	public void restartCamera() {
		startPreview(cameraId);
	}

	public void zoom(int direction) {
		if (!activity.stopped && camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			boolean isSupportZoom = parameters.isZoomSupported();
			int maxZoom = parameters.getMaxZoom();

			if (isSupportZoom) {
				try {
					int level;
					// A direction of 0 zooms in by 3 steps; any other value zooms out by 3,
					// clamped at 0, so a level of 2 becomes 0.
					if (direction == 0) {
						level = zoomLevel + 3;
					} else {
						level = zoomLevel - 3;
						if (level < 0) {
							level = 0;
						}
					}

					// A refused zoom leaves zoomLevel as it was.
					if (maxZoom > level) {
						zoomLevel = level;
						parameters.setZoom(zoomLevel);
						camera.setParameters(parameters);
						Log.d("asdasd", "Is support Zoom " + parameters.isZoomSupported());
					} else {
						Toast.makeText(activity, "is max zoom", Toast.LENGTH_SHORT).show();
					}

					// Checked after any update, so reaching step 0 on the way out also shows the
					// min message.
					if (parameters.getZoom() == 0) {
						Toast.makeText(activity, "is min zoom", Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity, "is not support zoom", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void stopCamera() {
		releaseCamera();
	}

	public void switchCamera() {
		if (!activity.stopped) {
			releaseCamera();
			activity.usingBackCamera = !activity.usingBackCamera;
			// Cycles through all cameras, e.g. with two cameras id 0 goes to 1 and back to 0;
			// usingBackCamera simply toggles alongside it.
			cameraId = (cameraId + 1) % activity.cameraHelper.getNumberOfCameras();
			startPreview(cameraId);
		}
	}
}
