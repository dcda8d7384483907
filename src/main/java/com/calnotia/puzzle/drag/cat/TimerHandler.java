/*
 * Handler that runs two self-rescheduling loops for the activity. Message 0 refreshes the time
 * label every 100 ms while the game is PLAYING, and message 1 blinks the progress drawable before
 * calling finishAnimation.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final GameActivity activity;
    TimerHandler(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 0.1 second refresh timer
                activity.timeText.setText(activity.game.getElapsedText());
                // Once the state leaves PLAYING the loop stops, and a new message 0 has to be sent
                // to restart it.
                if (activity.game.getState().equals(PuzzleGame.State.PLAYING)) {
                    sendEmptyMessageDelayed(0, 100);
                }
                break;
            case 1:
                // blink animation step, toggles the drawable level six times
                int lvl = activity.progressDrawable.getLevel() > 1 ? 1 : 2;
                activity.progressDrawable.setLevel(lvl);
                activity.progressTicks++;
                // Six steps at 200 ms take about 1.2 s. If progressTicks is not set back below 6
                // before the next blink, that blink ends after a single step.
                if (activity.progressTicks < 6) {
                    sendEmptyMessageDelayed(1, 200);
                } else {
                    activity.finishAnimation();
                }
                break;
            default:
        }
    }
}
