/*
 * Click listener that shows the first pager page.
 */
package com.calnotia.puzzle.drag.cat;

import android.view.View;

class EasyLevelListener implements View.OnClickListener {
    final GamesListActivity activity;
    EasyLevelListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Page positions are levels, so easy is page 0, normal 1 and hard 2.
        activity.pager.setCurrentItem(0);
    }
}
