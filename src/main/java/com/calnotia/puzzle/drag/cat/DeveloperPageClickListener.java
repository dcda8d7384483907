/*
 * Dialog button handler that asks the store helper singleton to open the developer page for a
 * fixed developer id, then finishes the game activity whichever button was pressed.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.DialogInterface;

import com.dalriren.store.StoreHelper;

class DeveloperPageClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    DeveloperPageClickListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreHelper.getInstance().openDeveloperPage(activity, "EXAMPLE_STUDIO");
        activity.finish();
    }

}
