/*
 * Dialog button handler that builds a plain-text send intent holding a message resource followed
 * by the app's store link for the given package, then starts it through a chooser titled with
 * another resource.
 */
package com.dalriren.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalriren.core.ActivityLauncher;

class ShareClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String packageName;
	final int titleId;
	final int messageId;
	ShareClickListener(Context context, String packageName, int titleId, int messageId) {
		this.context = context;
		this.packageName = packageName;
		this.titleId = titleId;
		this.messageId = messageId;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				context.getString(messageId) + " https://play.google.com/store/apps/details?id=" + packageName);
		// The boolean from ActivityLauncher is dropped here, and the button index passed in is not
		// used.
		ActivityLauncher.getInstance().startActivitySafely(context, Intent.createChooser(send, context.getString(titleId)));
	}
}
