/*
 * Click handler for the play button that drives the PuzzleGame state machine: a tap pauses a game
 * in PLAYING and resumes one in PAUSE. In every other state (INVALID, READY, SUCCESS) it plays a
 * click sound and starts a new game, then shows and animates the play button.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Handler;
import android.view.View;

import com.dalriren.core.AnimationHelper;
import com.dalriren.core.SoundPlayer;

class PlayClickListener implements View.OnClickListener {
    final GameActivity activity;
    PlayClickListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        PuzzleGame.State state = activity.game.getState();
        if (state.equals(PuzzleGame.State.PLAYING)) {
            activity.game.pause();                        	
        } else if (state.equals(PuzzleGame.State.PAUSE)) {
            activity.game.resume();                        	
        } else {
            // play sound
            SoundPlayer player = new SoundPlayer(activity, 
                    false, SoundPlayer.RELEASE_ON_COMPLETE, R.raw.click1);
            // RELEASE_ON_COMPLETE frees this one-shot player once the click finishes, so a player
            // created on each tap is released after it plays.
            player.play();

            // start calls setReady first when the state is not READY, so a game restarted from
            // SUCCESS gets reset moves and time before it is shuffled.
            activity.game.start();
            activity.setPlayLocked(true);
            activity.playButton.setVisibility(View.VISIBLE);
            AnimationHelper.animate(activity.playButton, 1f, 1f, 0f, 1f, 200, false);
            // The Handler is bound to the calling thread's Looper, and the runnable runs there
            // after 3000 ms.
            new Handler().postDelayed(new ClickDelayRunnable(this), 3000);    
        }					
    }
}
