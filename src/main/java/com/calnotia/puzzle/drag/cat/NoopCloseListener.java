/*
 * Ad close callback whose onClose does nothing, so the activity stays open after the ad closes.
 */
package com.calnotia.puzzle.drag.cat;

class NoopCloseListener implements AdManager.CloseCallback {
    final GameActivity activity;
    NoopCloseListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClose() {
    }
}
