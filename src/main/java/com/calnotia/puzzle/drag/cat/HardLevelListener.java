/*
 * Click listener that shows the third pager page, the hard level.
 */
package com.calnotia.puzzle.drag.cat;

import android.view.View;

class HardLevelListener implements View.OnClickListener {
    final GamesListActivity activity;
    HardLevelListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Position 2 is the last of the three level pages.
        activity.pager.setCurrentItem(2);
    }
}
