/*
 * Click listener that shows the second pager page, position 1, the normal level.
 */
package com.calnotia.puzzle.drag.cat;

import android.view.View;

class NormalLevelListener implements View.OnClickListener {
    final GamesListActivity activity;
    NormalLevelListener(GamesListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
