package com.calnotia.puzzle.drag.cat;

/**
 * Shows the banner ad in the container held by the activity.
 */
class LaunchRunnable implements Runnable {
    final GameActivity activity;
    LaunchRunnable(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AdHelper.showBanner(activity, activity.bannerContainer);				
    }
}
