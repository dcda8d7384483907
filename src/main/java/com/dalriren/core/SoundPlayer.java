/*
 * Wraps a MediaPlayer for one raw sound resource. The constructor creates the player, sets looping
 * and optionally installs the caller's completion listener, and play starts it unless it is
 * already playing. If creation fails, the error is printed and player stays null, so play then
 * does nothing.
 */
package com.dalriren.core;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

	public static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETE = new ReleaseListener();
	/** No listener of the caller's: the LoopListener that setLooping sets stays. */
	public static final MediaPlayer.OnCompletionListener DEFAULT_MODE = null;
	
	MediaPlayer player;
	MediaPlayer.OnCompletionListener completionListener;

	public SoundPlayer() {
	}
	
	public SoundPlayer(Context context, boolean loop, MediaPlayer.OnCompletionListener listener, int resId) {
		completionListener = listener;
		// A null context or a resId of 0 skips creation and leaves player null.
		if (context != null && resId != 0) {
			try {
				player = MediaPlayer.create(context, resId);
				setLooping(loop);
				// This runs after setLooping, so the caller's listener replaces the LoopListener
				// that setLooping just installed.
				if (completionListener != null) {
					player.setOnCompletionListener(completionListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void play() {
		try {
			// Because playback is not restarted while it is running, a second call during playback
			// has no effect.
			if (player != null && !player.isPlaying()) {
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setLooping(boolean looping) {
		if (player != null) {
			player.setLooping(looping);
			// This replaces any completion listener, including one given to the constructor, so
			// calling setLooping later drops that listener.
			player.setOnCompletionListener(new LoopListener(this, looping));
		}
	}

}
