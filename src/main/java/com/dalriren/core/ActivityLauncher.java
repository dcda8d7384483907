/*
 * Lazily created singleton that starts an activity from an Intent and reports the outcome as a
 * boolean. It returns false for a null context or intent, or when startActivity throws.
 */
package com.dalriren.core;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

	private static ActivityLauncher instance;
	private ActivityLauncher() {
	}
	
	public static ActivityLauncher getInstance() {
		if (instance == null) {
			instance = new ActivityLauncher();
		}
		return instance;
	}
	
	public boolean startActivitySafely(Context context, Intent launch) {
		boolean result = false;
		if (context != null && launch != null) {		
			try {
		        context.startActivity(launch);
		        result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}
}
