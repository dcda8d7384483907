/*
 * Dialog button handler that opens the store listing for the package in
 * MainActivity.princessGamePackage, then finishes the game activity whichever button was pressed.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.DialogInterface;

import com.dalriren.store.StoreHelper;

class StoreClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    StoreClickListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoreHelper.getInstance().openStoreListing(activity, MainActivity.princessGamePackage);
        activity.finish();
    }
}
