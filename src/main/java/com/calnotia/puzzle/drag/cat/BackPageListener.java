package com.calnotia.puzzle.drag.cat;

import android.view.View;

/**
 * Click listener that moves the activity's pager one page back from the current level.
 */
class BackPageListener implements View.OnClickListener {
    final GamesListActivity activity;
    BackPageListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // At level 0 this asks for page -1, which ViewPager clamps to the first page.
        activity.pager.setCurrentItem(activity.level - 1);
    }
}
