/*
 * Dialog that shows a size-bounded copy of the grid capture, with save, share and back buttons.
 * The constructor keeps the source bitmap, onCreate finds the views, and onStart decodes
 * previewBitmap to fit the screen. Saving runs SaveRunnable on a new thread, which recycles the
 * bitmaps itself and signals completion through handler. Clearing shouldRecycle keeps onStop from
 * recycling previewBitmap while that thread uses it. Every button click and onStop reset
 * SharedState.previewing, so MainActivity accepts the next preview request.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.CameraContext;
import com.jalrator.FotosMaster.SharedState;
import com.jalrator.FotosMaster.image.BitmapUtils;

public class PreviewDialog extends Dialog implements View.OnClickListener {
	Context context= null;
	private ImageView imageView;
	private ImageButton shareButton;
	private ImageButton backButton;
	private ImageButton saveButton;
	Bitmap previewBitmap;
	Bitmap sourceBitmap;
	ProgressDialog saveDialog;
	Handler handler;
	
	/**
	 * True until a save starts; onStop recycles previewBitmap only while it is true.
	 */
	private boolean shouldRecycle = true;

	public PreviewDialog(Context context, int theme, Bitmap sourceBitmap) {
		super(context, theme);
		// Handler binds to the looper of the constructing thread, so SaveHandler's toast runs
		// there.
		this.handler =new SaveHandler(this);
		this.context = context;
		this.sourceBitmap = sourceBitmap;

	}

	private ProgressDialog createSaveDialog(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("saving picture..");
		return progressDialog;
	}

	public void initViews() {
		imageView = (ImageView) findViewById(R.id.view_image);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		saveButton = (ImageButton) findViewById(R.id.btn_save);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	public void showPreview() {
		// The bounds are the screen size minus 100 in each direction; a 1080 by 1920 screen gives
		// 980 by 1820.
		previewBitmap = BitmapUtils.decodeBytesBounded(
				BitmapUtils.toPngBytes(this.sourceBitmap),
				CameraContext.screenWidth - 100, CameraContext.screenHeight - 100);
		imageView.setImageBitmap(previewBitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Must be set before dismiss, because dismissing leads to onStop, which would
			// otherwise recycle the bitmap the save thread is about to write.
			shouldRecycle = false;
			saveDialog = createSaveDialog(context);
			saveDialog.show();
			new Thread(new SaveRunnable(this)).start();
			this.dismiss();
			break;

		case R.id.btn_share:
			Intent shareIntent = AppContextHolder
					.getInstance().createShareIntent(context, previewBitmap);
			context.startActivity(shareIntent);
			this.dismiss();
			break;

		case R.id.btn_back:
			this.dismiss();
			break;

		
		}
		// Reached after every click, so previewing is cleared whether the dialog saved, shared or
		// closed.
		SharedState.previewing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_preview);
		this.initViews();
		this.bindListeners();

	}

	@Override
	protected void onStart() {
		super.onStart();
		this.showPreview();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only previewBitmap is recycled here; sourceBitmap is recycled only by the save path.
		if(shouldRecycle){
			AppContextHolder.getInstance().recycleBitmap(this.previewBitmap);
		}
		SharedState.previewing = false;
	}
}
