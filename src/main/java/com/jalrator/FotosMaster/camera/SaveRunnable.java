/*
 * Background save for PreviewDialog: it writes previewBitmap through AppContextHolder, then
 * recycles the preview and source bitmaps. It then posts a message to the dialog's handler for the
 * toast and dismisses the progress dialog. Recycling comes after the write so the save reads a
 * live bitmap.
 */
package com.jalrator.FotosMaster.camera;

import android.os.Message;

import com.jalrator.FotosMaster.AppContextHolder;

class SaveRunnable implements Runnable {

	final PreviewDialog dialog;

	SaveRunnable(PreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		synchronized (this.dialog.previewBitmap) {
			AppContextHolder.getInstance()
					.saveBitmap(this.dialog.context, this.dialog.previewBitmap);
		}
		AppContextHolder.getInstance().recycleBitmap(
		 this.dialog.previewBitmap);
		AppContextHolder.getInstance().recycleBitmap(
		 this.dialog.sourceBitmap);

		Message message = this.dialog.handler.obtainMessage();
		message.what = 1;
		message.sendToTarget();
		this.dialog.saveDialog.dismiss();
	}

}
