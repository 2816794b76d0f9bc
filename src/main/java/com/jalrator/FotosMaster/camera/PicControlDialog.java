/*
 * Small dialog opened for a tapped grid cell, offering take picture, rotate left and rotate right.
 * Each button sends a broadcast action with no extras. ActionReceiver applies it to the fragment's
 * clickedPosition, then the dialog closes. Views are looked up in onStart, after onCreate has set
 * the layout that findViewById searches.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PicControlDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private Button takePicButton;
	private Button rotateLeftButton;
	private Button rotateRightButton;

	public PicControlDialog(Context context) {
		super(context);
		this.context = context;
	}

	private void initViews() {
		rotateLeftButton = (Button) this.findViewById(R.id.btn_rotateLeft);
		rotateRightButton = (Button) this.findViewById(R.id.btn_rotateRight);
		takePicButton = (Button) this.findViewById(R.id.btn_tackPic);
	} 

	private void bindListeners() {
		rotateLeftButton.setOnClickListener(this);
		rotateRightButton.setOnClickListener(this);
		takePicButton.setOnClickListener(this);
	}

	private void setupWindow() {
		this.setCanceledOnTouchOutside(true);
		this.setTitle("select item..");
	}

	@Override
	public void onClick(View v) {
		// The intents carry no position; the receiver reads the cell from the fragment's
		// clickedPosition.
		switch (v.getId()) {
		case R.id.btn_tackPic:
			Intent takePicIntent = new Intent(
					"com.mct.bodysymapp.actionOpenCamera");
			context.sendBroadcast(takePicIntent);
			break;

		case R.id.btn_rotateRight:
			Intent rotateRightIntent = new Intent(
					"com.mct.bodysymapp.actionRotateRight");
			context.sendBroadcast(rotateRightIntent);
			break;

		case R.id.btn_rotateLeft:
			Intent rotateLeftIntent = new Intent(
					"com.mct.bodysymapp.actionRotateLeft");
			context.sendBroadcast(rotateLeftIntent);
			break;

		}
		// Runs for every click, including ids that match no case.
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pic_control_dialog);
	}

	@Override
	protected void onStart() {
		// The view lookups, listener binding and window setup repeat each time onStart runs.
		super.onStart();
		this.initViews();
		this.bindListeners();
		this.setupWindow();

	}

}
