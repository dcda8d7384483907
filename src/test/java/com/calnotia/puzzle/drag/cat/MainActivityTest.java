/*
 * Robolectric tests for the start screen: each seeds the stored run count in shared preferences,
 * starts MainActivity and checks the layout, the count update, which prompt dialog the count
 * brings up, what the prompt buttons start, and the play, exit and more-games buttons. Dialogs and
 * started intents are read back through Robolectric shadows.
 */
package com.calnotia.puzzle.drag.cat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Preference key under which the run count is stored.
     */
    private static final String KEY = "RunningTimeOfcom.devcode.puzzle.drag.cat";

    private MainActivity start(int runCount)
    {
        // commit() writes synchronously, so the count is in place before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.calnotia.puzzle.drag.cat", 0).edit().putInt(KEY, runCount).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String prompt(int runCount)
    {
        // Clearing the shadow record first makes a start that shows no dialog return null instead
        // of a dialog from an earlier call.
        ShadowAlertDialog.reset();
        start(runCount);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    private AlertDialog click(int runCount, int button)
    {
        start(runCount);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startShowsBackgroundScaledButtonsAndCountsTheRun()
    {
        MainActivity activity = start(1);
        assertTrue(activity.findViewById(R.id.frameLayoutActivityMain).getBackground() instanceof BitmapDrawable);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(R.id.imageViewExit).getLayoutParams();
        // The expected width scales 300 by screen width over 700 and the top margin 600 by height
        // over 1000, truncated to int.
        float scaleX = activity.getResources().getDisplayMetrics().widthPixels / 700f;
        float scaleY = activity.getResources().getDisplayMetrics().heightPixels / 1000f;
        assertEquals((int) (300 * scaleX), params.width);
        assertEquals((int) (600 * scaleY), params.topMargin);
        // A stored run count of 1 is written back as 2.
        assertEquals(2, activity.getSharedPreferences("com.calnotia.puzzle.drag.cat", 0).getInt(KEY, 0));
    }

    @Test
    public void runCountChoosesThePrompt()
    {
        assertEquals("Rate us", prompt(0));
        assertEquals("Rate us", prompt(6));
        assertEquals("Rate us", prompt(340));
        assertEquals("Share", prompt(5));
        assertEquals("Share", prompt(34));
        assertNull(prompt(1));
    }

    @Test
    public void ratingYesOpensTheStoreListingAndNoCloses()
    {
        // Count 0 brings the rating dialog, whose yes button opens the listing of the app's own
        // package; count 20 also shows a dialog, and its no button closes it.
        click(0, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.calnotia.puzzle.drag.cat", intent.getDataString());
        assertFalse(click(20, AlertDialog.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void shareYesSendsTheTextWithTheStoreLinkAndNoCloses()
    {
        click(5, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent rides inside the chooser as EXTRA_INTENT, and its text ends with the
        // store link built from the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calnotia.puzzle.drag.cat"));
        assertFalse(click(17, AlertDialog.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void playOpensTheGamesList()
    {
        MainActivity activity = start(1);
        activity.findViewById(R.id.imageViewPlay).performClick();
        // Play finishes the start screen and starts the game list.
        assertTrue(activity.isFinishing());
        assertEquals(GamesListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitAndBackAskAndOnlyYesCloses()
    {
        MainActivity activity = start(1);
        activity.findViewById(R.id.imageViewExit).performClick();
        // Exit starts ExitActivity for result; the test runs that activity itself and hands its
        // result back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(73, request.requestCode);

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.findViewById(R.id.buttonNo).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        // A cancelled result leaves the start screen open.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        // Back brings up the same confirmation; yes finishes ExitActivity and, once its result and
        // data are delivered, the start screen as well.
        activity.onBackPressed();
        request = shadowOf(activity).getNextStartedActivityForResult();
        exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.findViewById(R.id.buttonYes).performClick();
        assertTrue(exit.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesOpensTheDeveloperPage()
    {
        MainActivity activity = start(1);
        activity.findViewById(R.id.imageViewMoreGames).performClick();
        // More games opens the developer's store search page.
        assertEquals("market://search?q=pub:DEVCODE", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
