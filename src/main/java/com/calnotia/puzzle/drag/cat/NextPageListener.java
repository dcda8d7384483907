/*
 * Click listener that moves the pager one page past the current level.
 */
package com.calnotia.puzzle.drag.cat;

import android.view.View;

class NextPageListener implements View.OnClickListener {
    final GamesListActivity activity;
    NextPageListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Past the last page, ViewPager clamps to the last item.
        activity.pager.setCurrentItem(activity.level + 1);
    }
}
