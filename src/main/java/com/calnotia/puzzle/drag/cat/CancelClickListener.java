/*
 * Dialog button handler that cancels the dialog and then finishes the game activity, whichever
 * button index was pressed.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    CancelClickListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
