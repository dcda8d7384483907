/*
 * Dismiss handler for the success dialog: it finishes the game activity unless the game is back in
 * PLAYING, so a game that was started before the dismissal keeps running.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.DialogInterface;
import android.util.Log;

class SuccessDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;
    SuccessDismissListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.i(GameActivity.TAG, "success dialog dismissing, and activity will finish...");
        if (!activity.game.getState().equals(PuzzleGame.State.PLAYING)) {
            activity.finish();
        }
    }

}
