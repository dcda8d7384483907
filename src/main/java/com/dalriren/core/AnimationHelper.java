/*
 * Starts a scale animation on a view with the given start and end factors on each axis and the
 * given duration.
 */
package com.dalriren.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {

	/**
	 * Scales the view about its centre.
	 */
	public static void animate(View view, float fromX, float toX, float fromY, float toY, long duration, boolean fillAfter) {
		ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		// With fillAfter false the view returns to its unscaled size once the animation ends.
		animation.setFillAfter(fillAfter);
		view.startAnimation(animation);
	}
}
