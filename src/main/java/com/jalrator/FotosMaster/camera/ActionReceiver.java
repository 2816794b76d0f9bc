/*
 * Handles the grid's broadcast actions for one SymbolFragment, turning each into changes to the
 * shared AppContextHolder state and to the fragment's adapter and grid. When the cell count or
 * symbol changes, the cached front bitmaps and photos of the current items are cleared before
 * setupAdapter replaces the adapter. The clears must therefore run while the old adapter and its
 * list are still in place. The camera and rotate actions act on the item at
 * fragment.clickedPosition, which onItemClick stores before the control dialog sends them. The
 * preview action captures the grid's drawing cache and passes a reduced copy to PreviewDialog.
 */
package com.jalrator.FotosMaster.camera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.image.BitmapUtils;
import com.jalrator.FotosMaster.modle.CameraSymbol;
import com.jalrator.FotosMaster.modle.SymbolBean;

class ActionReceiver extends BroadcastReceiver {
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.mct.bodysymapp.actionChangeCuBe")) {
			// -1 marks a missing extra, so a cube-change broadcast without a count is ignored and
			// nothing is cleared or rebuilt.
			int cubeNum = intent.getIntExtra("cubeNum", -1);
			if (cubeNum != -1) {
				AppContextHolder.getInstance().setCubeNum(cubeNum);
				AppContextHolder.getInstance().clearFrontBitmaps(fragment.adapter.getItems());
				AppContextHolder.getInstance().clearPhotos(fragment.adapter.getItems());
				fragment.setupAdapter();
			}

		} else if (action.equals("com.mct.bodysymapp.actionChangeSymbol")) {
			SymbolBean symbol = intent.getParcelableExtra("symabolSmall");
			// A symbol without text is selected by its id and symbolText is set to null; otherwise
			// only symbolText is replaced and symbolId keeps whatever it held before.
			if (symbol != null && symbol.getSymbolText() == null) {
				AppContextHolder.symbolText = null;
				AppContextHolder.symbolId = symbol.getSymbolId();

			} else {
				AppContextHolder.symbolText = symbol.getSymbolText();
			}
			AppContextHolder.getInstance().clearFrontBitmaps(fragment.adapter.getItems());
			AppContextHolder.getInstance().clearPhotos(fragment.adapter.getItems());
			fragment.setupAdapter();
		} else if (action.equals("com.mct.bodysymapp.actionClareAll")) {
			// Clear-all drops only the photos and keeps the cached front bitmaps, unlike the cube
			// and symbol branches, then rebuilds the item list.
			AppContextHolder.getInstance().clearPhotos(fragment.adapter.getItems());
			fragment.setupAdapter();
		} else if (action.equals("com.mct.bodysymapp.actionOpenGallery")) {
			AppContextHolder.getInstance().openGallery(fragment);
		} else if (action.equals("com.mct.bodysymapp.aciontView")) {
			// Turns off the adapter's showCuts flag and redraws the grid before its drawing cache
			// is read below.
			fragment.adapter.setShowCuts(false);
			fragment.adapter.notifyDataSetChanged();
			fragment.gridView.invalidate();
			// Works only because setupAdapter enabled the drawing cache on this grid.
			Bitmap resultBitmap = fragment.gridView.getDrawingCache();

			// RGB_565 uses 2 bytes per pixel instead of 4, and inSampleSize 2 halves each side. A
			// 1080 by 1920 capture therefore decodes to 540 by 960 at about 1 MB instead of about
			// 8 MB.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 2;

			// Round-trips the capture through PNG bytes so the decode options above can apply,
			// giving a bitmap separate from the grid's drawing cache.
			byte[] previewBytes = BitmapUtils.toPngBytes(resultBitmap);
			Bitmap previewBitmap = BitmapFactory.decodeByteArray(previewBytes,
					0, previewBytes.length, options);

			PreviewDialog dialog = new PreviewDialog(fragment.getActivity(),
					R.style.MyDialogStyle, previewBitmap);
			dialog.show();

		} else if (action.equals("com.mct.bodysymapp.actionOpenCamera")) {
			// Request code 1 is what SymbolFragment.onActivityResult matches when it puts the
			// returned picture back at the position passed here.
			CameraSymbol symbol = fragment.adapter
					.getItemAt(fragment.clickedPosition);
			Intent takePicIntent = new Intent(fragment.getActivity(),
					GridCamActivity.class);
			takePicIntent.putExtra("symabol", symbol);
			takePicIntent.putExtra("position", fragment.clickedPosition);
			fragment.startActivityForResult(takePicIntent, 1);

		} else if (action.equals("com.mct.bodysymapp.actionRotateLeft")) {
			CameraSymbol symbol = fragment.adapter
					.getItemAt(fragment.clickedPosition);
			String picPath = symbol.getPicPath();
			if (picPath != null) {
				// Only a photo held in AppContextHolder's cache is rotated; when getPhotoBitmap
				// returns null the tap has no effect.
				Bitmap bitmap = AppContextHolder.getInstance().getPhotoBitmap(picPath);
				if (bitmap != null) {
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					Matrix matrix = new Matrix();
					// Rotates a quarter turn counter-clockwise about the centre. createBitmap
					// sizes the result to the rotated bounds, so a 400 by 300 photo becomes 300 by
					// 400.
					matrix.setRotate(-90, width / 2, height / 2);
					Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							width, height, matrix, true);

					// Stores the rotated bitmap under the same path, so the next getView for this
					// cell finds it instead of the old one.
					AppContextHolder.getInstance().removePhotoBitmap(picPath);
					AppContextHolder.getInstance().putPhotoBitmap(picPath, resultBitmap);
					fragment.adapter.notifyDataSetChanged();
				}
			}

		} else if (action.equals("com.mct.bodysymapp.actionRotateRight")) {
			CameraSymbol symbol = fragment.adapter
					.getItemAt(fragment.clickedPosition);
			String picPath = symbol.getPicPath();
			if (picPath != null) {
				Bitmap bitmap = AppContextHolder.getInstance().getPhotoBitmap(picPath);
				if (bitmap != null) {
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					Matrix matrix = new Matrix();
					// Same as the left rotation but a quarter turn clockwise.
					matrix.setRotate(90, width / 2, height / 2);
					Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							width, height, matrix, true);

					AppContextHolder.getInstance().removePhotoBitmap(picPath);
					AppContextHolder.getInstance().putPhotoBitmap(picPath, resultBitmap);
					fragment.adapter.notifyDataSetChanged();
				}
			}

		}
	}

	/**
	 * Supplies the adapter, grid, activity and clicked position that every branch reads; it is set
	 * once in the constructor.
	 */
	final SymbolFragment fragment;

	ActionReceiver(SymbolFragment fragment) {
		this.fragment = fragment;
	}
}
