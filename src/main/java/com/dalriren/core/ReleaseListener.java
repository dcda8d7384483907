package com.dalriren.core;

import android.media.MediaPlayer;

/**
 * Releases the player once its sound has played.
 */
class ReleaseListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Unlike LoopListener, this clears no owner field after releasing.
		mp.release();
	}
}
