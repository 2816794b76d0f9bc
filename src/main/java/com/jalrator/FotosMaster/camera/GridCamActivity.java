/*
 * Camera screen for a single grid cell. onCreate reads the cell's position and its serialized
 * CameraSymbol from the starting intent. It shows that cell's front bitmap from AppContextHolder
 * over the GPUImage surface. The camera itself lives in CameraController, which restarts it on
 * each resume and stops it on each pause; the orientation listener is switched on and off in the
 * same steps.
 */
package com.jalrator.FotosMaster.camera;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.CameraHelper;
import com.jalrator.FotosMaster.modle.CameraSymbol;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Takes the photo for one cell: the camera's preview with the cell's piece of the symbol over it.
 * The photo goes back as "picpath" with the cell's "position".
 */
public class GridCamActivity extends CameraActivity implements View.OnClickListener {
	CameraHelper cameraHelper;
	GPUImage gpuImage;
	boolean stopped = false;
	/** True while the back camera is in use. */
	boolean usingBackCamera = true;
	int pendingOrientation;
	int position;

	CameraController cameraController;
	private GridOrientationListener orientationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// The position is -1 when the extra is missing. A frontKey with no stored bitmap leaves
		// the overlay blank.
		position = getIntent().getIntExtra("position", -1);
		CameraSymbol symbol = (CameraSymbol) getIntent().getSerializableExtra("symabol");
		ImageView frontImage = (ImageView) findViewById(R.id.image_front);
		frontImage.setImageBitmap(AppContextHolder.getInstance().getFrontBitmap(symbol.getFrontKey()));

		cameraHelper = new CameraHelper();
		gpuImage = new GPUImage(this);
		gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
		cameraController = new CameraController(this);
		orientationListener = new GridOrientationListener(this, this);

		findViewById(R.id.btn_shutter).setOnClickListener(this);
		findViewById(R.id.btn_zoomIn).setOnClickListener(this);
		findViewById(R.id.btn_zoomOut).setOnClickListener(this);
		findViewById(R.id.btn_switch).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		orientationListener.enable();
		cameraController.restartCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopped = true;
		orientationListener.disable();
		cameraController.stopCamera();
	}

	public void takePicture() {
		// Has no null check of its own, so the camera must already be open when this is called.
		cameraController.camera.takePicture(null, null, new GridPictureCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shutter:
			// The camera is null when opening failed, and the shutter then does nothing. Otherwise
			// the shutter only starts an autofocus, and GridAutoFocusListener carries on from its
			// result.
			if (cameraController.camera != null) {
				cameraController.camera.autoFocus(new GridAutoFocusListener(this));
			}
			break;
		case R.id.btn_zoomIn:
			// Argument 0 zooms in and 1 zooms out.
			cameraController.zoom(0);
			break;
		case R.id.btn_zoomOut:
			cameraController.zoom(1);
			break;
		case R.id.btn_switch:
			cameraController.switchCamera();
			break;
		}
	}
}
