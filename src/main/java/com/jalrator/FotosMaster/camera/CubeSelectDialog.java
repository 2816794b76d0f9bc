/*
 * Shows a dialog with three buttons inflated from activity_cube. A click broadcasts the
 * change-cube action with cubeNum 4, 5 or 6 and then dismisses the dialog. The constructor builds
 * and wires everything, so showDialog only has to show it.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class CubeSelectDialog implements View.OnClickListener {

	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Context context;
	private Dialog dialog;
	private LayoutInflater inflater;

	public CubeSelectDialog(Context context) {
		super();

		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent because the Dialog becomes the container through setContentView.
		View content = this.inflater.inflate(R.layout.activity_cube, null,
				false);
		this.btn4 = (Button) content.findViewById(R.id.btn_4);
		this.btn5 = (Button) content.findViewById(R.id.btn_5);
		this.btn6 = (Button) content.findViewById(R.id.btn_6);
		this.btn4.setOnClickListener(this);
		this.btn5.setOnClickListener(this);
		this.btn6.setOnClickListener(this);
		this.dialog = new Dialog(context);
		dialog.setContentView(content);
		setupDialog();
	}

	private void setupDialog() {
		this.dialog.setTitle("select Cube num");
		this.dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * The parent view is not used.
	 */
	public void showDialog(View parent) {
		this.dialog.show();
	}

	@Override
	public void onClick(View v) {

		Intent dialogIntent = new Intent();
		dialogIntent.setAction("com.mct.bodysymapp.actionChangeCuBe");
		// An id outside the three cases still sends the broadcast, just without a cubeNum extra.
		switch (v.getId()) {
		case R.id.btn_4:
			dialogIntent.putExtra("cubeNum", 4);
			break;
		case R.id.btn_5:
			dialogIntent.putExtra("cubeNum", 5);
			break;
		case R.id.btn_6:
			dialogIntent.putExtra("cubeNum", 6);
			break;
		}
		this.context.sendBroadcast(dialogIntent);
		this.dialog.dismiss();
	}

}
