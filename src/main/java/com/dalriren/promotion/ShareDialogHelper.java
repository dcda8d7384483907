/*
 * Lazily created singleton that shows a share prompt as an alert dialog; its positive button gets
 * a ShareClickListener, which reuses the dialog's title and message ids for the chooser title and
 * the shared text.
 */
package com.dalriren.promotion;

import android.app.Activity;
import android.app.AlertDialog;

public class ShareDialogHelper {

	private static ShareDialogHelper instance;

	private ShareDialogHelper() {
	}

	public static ShareDialogHelper getInstance() {
		if (instance == null) {
			instance = new ShareDialogHelper();
		}
		return instance;
	}

	/**
	 * Yes shares the message with the app's store link; no only closes the dialog.
	 */
	public void showShareDialog(Activity activity, String packageName, int yesId, int noId,
			int iconId, int titleId, int messageId, boolean cancelable) {
		new AlertDialog.Builder(activity).setIcon(iconId).setTitle(titleId).setMessage(messageId)
				.setCancelable(cancelable)
				.setPositiveButton(yesId, new ShareClickListener(activity, packageName, titleId, messageId))
				.setNegativeButton(noId, null).show();
	}
}
