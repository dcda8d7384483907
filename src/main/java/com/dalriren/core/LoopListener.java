package com.dalriren.core;

import android.media.MediaPlayer;

/**
 * Starts the sound again while looping, else releases the player.
 */
class LoopListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer owner;
	final boolean looping;
	LoopListener(SoundPlayer owner, boolean looping) {
		this.owner = owner;
		this.looping = looping;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (looping) {
			mp.start();
		} else {
			mp.release();
			// Clearing the owner's field stops it from using a player that has been released.
			owner.player = null;
		}
	}
}
