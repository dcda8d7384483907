package com.calnotia.puzzle.drag.cat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to leave; yes returns OK with should_exit_game set, no returns without it.
 */
public class ExitActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    public void onClickButton(View view)
    {
        if (view.getId() == R.id.buttonYes)
        {
            // Any other button finishes with the default RESULT_CANCELED and no extra.
            setResult(RESULT_OK, new Intent().putExtra("should_exit_game", true));
        }
        finish();
    }
}
