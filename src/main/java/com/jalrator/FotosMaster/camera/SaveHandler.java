/*
 * Shows a save-success toast with the dialog's context for any message it receives, without
 * checking the message's what value.
 */
package com.jalrator.FotosMaster.camera;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveHandler extends Handler {

	final PreviewDialog dialog;

	SaveHandler(PreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(this.dialog.context, "save success ..",
				Toast.LENGTH_SHORT).show();

	}

}
