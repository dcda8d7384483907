/*
 * Lazily created singleton that opens store pages: a package's listing, a publisher's apps, and a
 * rating dialog whose positive button opens that listing. Both pages are market-scheme view
 * intents handed to ActivityLauncher, and its boolean result goes back to the caller.
 */
package com.dalriren.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalriren.core.ActivityLauncher;

public class StoreHelper {

	private static StoreHelper instance;

	private StoreHelper() {
	}

	public static StoreHelper getInstance() {
		if (instance == null) {
			instance = new StoreHelper();
		}
		return instance;
	}

	public boolean openStoreListing(Context context, String packageName) {
		return open(context, "market://details?id=" + packageName);
	}

	public boolean openDeveloperPage(Context context, String developer) {
		// Puts pub: before the developer name in a market search URI, which asks for that
		// publisher's apps.
		return open(context, "market://search?q=pub:" + developer);
	}

	private boolean open(Context context, String uri) {
		return ActivityLauncher.getInstance().startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/**
	 * Yes opens the store listing of the package; no only closes the dialog.
	 */
	public void showRatingDialog(Activity activity, String packageName, int yesId, int noId,
			int iconId, int titleId, int messageId, boolean cancelable) {
		new AlertDialog.Builder(activity).setIcon(iconId).setTitle(titleId).setMessage(messageId)
				.setCancelable(cancelable)
				.setPositiveButton(yesId, new RatingClickListener(activity, packageName))
				.setNegativeButton(noId, null).show();
	}
}
