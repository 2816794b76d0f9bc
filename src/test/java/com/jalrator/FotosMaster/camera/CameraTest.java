/*
 * Checks the cell camera screen against Robolectric's fake cameras. Each test starts from the main
 * screen and taps the take-picture button of cell 2. It then builds GridCamActivity from the
 * intent that tap started, so the overlay and the position pass through the real hand-off. The
 * tests cover the photo's round trip back into the cell, zoom limits and camera switching, a
 * camera that fails to open, and the preview rotation math.
 */
package com.jalrator.FotosMaster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.ImageView;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.CameraHelper;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
	MainScreenTest screen = new MainScreenTest();
	ShadowActivity.IntentForResult request;
	ActivityController<GridCamActivity> controller;
	GridCamActivity cam;

	/**
	 * Registers a fake camera with the given facing and mounting angle; this must happen before
	 * the screen opens one.
	 */
	static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
	}

	@Before
	public void openCameraForCellTwo() {
		// A back camera as id 0 and a front camera as id 1, both mounted at 90 degrees, which the
		// rotation checks below depend on.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 90);
		screen.startMain();
		screen.tapCell(2, R.id.btn_tackPic);
		request = shadowOf(screen.main).getNextStartedActivityForResult();
		controller = Robolectric.buildActivity(GridCamActivity.class, request.intent).setup();
		cam = controller.get();
	}

	@Test
	public void shutterTakesThePhotoThatComesBackIntoTheCell() {
		assertEquals(GridCamActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(2, cam.position);
		String frontKey = ((CameraSymbol) request.intent.getSerializableExtra("symabol")).getFrontKey();
		assertSame(AppContextHolder.getInstance().getFrontBitmap(frontKey),
				((BitmapDrawable) ((ImageView) cam.findViewById(R.id.image_front)).getDrawable()).getBitmap());
		Camera camera = cam.cameraController.camera;
		assertTrue(shadowOf(camera).isPreviewing());
		assertTrue(camera.getParameters().getSupportedPreviewSizes().contains(camera.getParameters().getPreviewSize()));

		cam.findViewById(R.id.btn_shutter).performClick();
		// Reporting focus success is enough for the screen to finish with result code 1, the
		// position and a picpath.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertTrue(cam.isFinishing());
		assertEquals(1, shadowOf(cam).getResultCode());
		Intent result = shadowOf(cam).getResultIntent();
		String picPath = result.getStringExtra("picpath");
		assertEquals(2, result.getIntExtra("position", -1));

		// Feeding that result to the main screen must store the picPath in cell 2 and show the
		// photo kept under that key as the cell's front.
		shadowOf(screen.main).receiveResult(request.intent, 1, result);
		MainScreenTest.idle();
		assertEquals(picPath, screen.fragment.adapter.getItemAt(2).getPicPath());
		assertSame(AppContextHolder.getInstance().getPhotoBitmap(picPath), screen.front(2));
	}

	@Test
	public void zoomStopsAtTheMaximumAndSwitchGoesToTheNextCamera() {
		Camera camera = cam.cameraController.camera;
		Camera.Parameters parameters = camera.getParameters();
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", "10");
		camera.setParameters(parameters);
		// Three clicks land on 9, so each step is 3. The fourth click is refused with a toast and
		// the zoom stays at 9. Zooming out goes back one step, to 6.
		for (int i = 0; i < 3; i++) {
			cam.findViewById(R.id.btn_zoomIn).performClick();
		}
		assertEquals(9, camera.getParameters().getZoom());
		cam.findViewById(R.id.btn_zoomIn).performClick();
		assertEquals("is max zoom", ShadowToast.getTextOfLatestToast());
		assertEquals(9, camera.getParameters().getZoom());
		cam.findViewById(R.id.btn_zoomOut).performClick();
		assertEquals(6, camera.getParameters().getZoom());

		// Switching releases the open camera and opens id 1, the front one.
		cam.findViewById(R.id.btn_switch).performClick();
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertFalse(cam.usingBackCamera);
	}

	@Test
	public void aCameraThatFailsToOpenLeavesTheControlsHarmless() {
		// Every open now throws, and pause then resume reopens through this helper, leaving the
		// controller with no camera. The clicks below must not throw.
		cam.cameraHelper = new CameraHelper() {
			@Override
			public Camera openCamera(int id) {
				throw new RuntimeException("camera in use");
			}
		};
		controller.pause().resume();
		assertNull(cam.cameraController.camera);
		for (int id : new int[] {R.id.btn_shutter, R.id.btn_zoomIn, R.id.btn_switch}) {
			cam.findViewById(id).performClick();
		}
		controller.pause();
	}

	@Test
	public void displayOrientationTurnsAgainstTheDisplayAndMirrorsTheFrontCamera() {
		CameraHelper helper = new CameraHelper();
		// At rotation 0, back is (90 - 0 + 360) % 360 = 90 and front is (360 - 90) % 360 = 270. At
		// ROTATION_90 degrees is 90, so back is (90 - 90 + 360) % 360 = 0 and front is (360 - 180)
		// % 360 = 180.
		assertEquals(90, helper.getCameraDisplayOrientation(cam, 0));
		assertEquals(270, helper.getCameraDisplayOrientation(cam, 1));
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertEquals(0, helper.getCameraDisplayOrientation(cam, 0));
		assertEquals(180, helper.getCameraDisplayOrientation(cam, 1));
	}
}
