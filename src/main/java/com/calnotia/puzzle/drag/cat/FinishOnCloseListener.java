/*
 * Ad close callback that finishes the game activity as soon as the ad reports it has closed.
 */
package com.calnotia.puzzle.drag.cat;

class FinishOnCloseListener implements AdManager.CloseCallback {
    final GameActivity activity;
    FinishOnCloseListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
        activity.finish();    				
    }
}
