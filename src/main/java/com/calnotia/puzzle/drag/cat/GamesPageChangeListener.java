package com.calnotia.puzzle.drag.cat;

import android.support.v4.view.ViewPager;

/**
 * The shown page is the level; the title follows it.
 */
class GamesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GamesListActivity activity;
    GamesPageChangeListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        // level must track the page, since the back and next buttons step from it.
        activity.level = position;
        activity.titleView.setText(activity.getTitleText());
    }
}
