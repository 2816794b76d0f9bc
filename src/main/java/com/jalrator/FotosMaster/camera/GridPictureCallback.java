/*
 * Turns captured picture bytes into a rotated bitmap, saves it and returns its name as the
 * activity result. The bytes are decoded within the screen size divided by AppContextHolder.scale.
 * A front-camera image is mirrored and rotated by -270 degrees; a back-camera image is rotated 90
 * degrees. The name is the current time in milliseconds, sent with the activity's position.
 */
package com.jalrator.FotosMaster.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.CameraContext;
import com.jalrator.FotosMaster.image.BitmapUtils;

class GridPictureCallback implements Camera.PictureCallback {
	final GridCamActivity activity;
	
	GridPictureCallback(GridCamActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap bitmap = BitmapUtils.decodeBytesBounded(data,
				CameraContext.screenWidth / AppContextHolder.scale,
				CameraContext.screenHeight / AppContextHolder.scale);
		
		// Sizes are one less than the bitmap's, so e.g. a 480x640 decode yields a 479x639 result.
		int width = bitmap.getWidth() - 1;
		int height = bitmap.getHeight() - 1;
		
		Matrix matrix = new Matrix();
		Bitmap newBitmap = null;
		if (!this.activity.usingBackCamera) {
			matrix.preScale(-1, 1);
			Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
			
			matrix.setRotate(-270, width/2, height/2);
			newBitmap = Bitmap.createBitmap(b, 0, 0, width, height, matrix, false);
		}
		else {
			matrix.setRotate(90, width/2, height/2);
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		}
		
		String filePath = String.valueOf(System.currentTimeMillis());
		AppContextHolder.getInstance().saveBitmap(filePath, newBitmap);
		
		Intent intent = new Intent();
		intent.putExtra("picpath", filePath);
		intent.putExtra("position",
				activity.position);
		// RESULT_FIRST_USER, not RESULT_OK, so callers must test for it.
		activity.setResult(Activity.RESULT_FIRST_USER, intent);
		
		//释放Bitmap资源
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
			System.gc();	
		}
		// Setting stopped keeps GridAutoFocusListener from taking another picture before finish
		// completes.
		activity.stopped = true;
		activity.finish();
	}

}
