/*
 * Base activity that, in onCreate, stores the Application cast to CameraContext, so subclasses can
 * use cameraContext after super.onCreate.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Activity;
import android.os.Bundle;

import com.jalrator.FotosMaster.CameraContext;

public abstract class CameraActivity extends Activity {
	public CameraContext cameraContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cameraContext = (CameraContext) getApplication();
	}
}
