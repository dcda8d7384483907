/*
 * Dialog button handler that opens its package's store listing through StoreHelper, whatever
 * button index it is given.
 */
package com.dalriren.store;

import android.content.Context;
import android.content.DialogInterface;

class RatingClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String packageName;
	RatingClickListener(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StoreHelper.getInstance().openStoreListing(context, packageName);
	}
}
