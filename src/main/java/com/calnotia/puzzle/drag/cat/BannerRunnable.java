/*
 * Runnable that, when run, shows a banner ad through AdHelper inside the activity's banner
 * container view.
 */
package com.calnotia.puzzle.drag.cat;

class BannerRunnable implements Runnable {
    final GameActivity activity;
    BannerRunnable(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AdHelper.showBanner(activity, activity.bannerContainer);				
    }
}
