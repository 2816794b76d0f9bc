/*
 * Base fragment that reads its host activity's Application as a CameraContext in onCreate;
 * cameraContext stays null before that.
 */
package com.jalrator.FotosMaster.camera;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalrator.FotosMaster.CameraContext;

public abstract class CameraFragment extends Fragment {
	public CameraContext cameraContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cameraContext = (CameraContext) getActivity().getApplication();
	}
}
