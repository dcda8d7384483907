/*
 * Robolectric tests for the puzzle screen: each opens GameActivity on one stored game of a chosen
 * level, then drives it with clicks, synthetic drags and the paused main-looper clock, checking
 * tiles, timer text, swaps, the saved result and the dialog after a solve. The last two tests
 * check ScoreUtils' time and score rules directly.
 */
package com.calnotia.puzzle.drag.cat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calnotia.puzzle.drag.cat")
public class GameActivityTest
{
    /**
     * Saves the game first so the provider holds the row the solving test reads back, then passes
     * it as the "game" extra; setup() brings the activity up to resumed.
     */
    private ActivityController<GameActivity> controller(int level)
    {
        GameData game = new GameData(1, level, "Sleepy Cat", "image_cat1", 0, 0, 0);
        AdHelper.saveGames(RuntimeEnvironment.getApplication(), Arrays.asList(game));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    private static void idle(long millis)
    {
        // Runs every main-looper task falling due within this many milliseconds, which is how the
        // clock ticks and delayed steps are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int face(GameActivity activity)
    {
        // Reads back which drawable resource the play button was given, to tell the play face from
        // the pause face.
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    /** Tile i back in cell i, but for the first two, which trade cells. */
    private static void almostSolve(GameActivity activity)
    {
        for (int i = 0; i < activity.nodeViews.length; i++)
        {
            // Cells 0 and 1 get tiles 1 and 0, so a single swap of those two solves the board;
            // placeTiles then moves the views to match.
            activity.nodeViews[i].getNode().setCurrentIndex(i < 2 ? 1 - i : i);
        }
        activity.placeTiles();
    }

    /** Drags the tile of nodeViews[index] by dx tiles to the right. */
    private static void drag(GameActivity activity, int index, int dx)
    {
        NodeView view = activity.nodeViews[index];
        // The drop point is the start point shifted by dx tile widths, so dx 1 lands exactly one
        // cell to the right.
        float x = dx * view.getNode().getTileSize();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5 + x, 5, 0));
    }

    @Test
    public void openShowsThePictureCutIntoTilesAndTheBanner()
    {
        GameActivity activity = controller(1).get();
        // Level 1 is cut into 16 tiles, and before play each tile sits in its own cell.
        assertEquals(16, activity.board.getChildCount());
        assertEquals(7, activity.nodeViews[7].getNode().getCurrentIndex());
        assertNotNull(activity.pictureView.getDrawable());
        assertEquals("0:00.0", activity.timeText.getText().toString());
        // The banner only appears once queued main-looper work has run.
        idle(0);
        assertEquals(1, activity.bannerContainer.getChildCount());
    }

    @Test
    public void playShufflesRunsTheClockPausesAndResumes()
    {
        GameActivity activity = controller(2).get();
        activity.playButton.performClick();
        assertEquals(PuzzleGame.State.PLAYING, activity.game.getState());
        assertEquals(24, activity.nodeViews[24].getNode().getCurrentIndex());
        assertEquals("Moves: 0", activity.movesText.getText().toString());
        assertEquals(R.drawable.button_pause, face(activity));
        idle(1550);
        assertEquals("0:01.5", activity.timeText.getText().toString());

        activity.playButton.performClick();
        assertEquals(R.drawable.button_play, face(activity));
        // The 2200 ms spent paused add nothing: elapsed stays at 15 tenths and the text stays
        // frozen.
        idle(2200);
        assertEquals(15, activity.game.getElapsedTenths());
        assertEquals("0:01.5", activity.timeText.getText().toString());
        activity.playButton.performClick();
        assertEquals(PuzzleGame.State.PLAYING, activity.game.getState());
        // Resuming counts on from the held value; 1050 ms more brings the text to 0:02.5.
        idle(1050);
        assertEquals("0:02.5", activity.timeText.getText().toString());
    }

    @Test
    public void aTileDroppedOnAnotherSwapsWithItOnlyWhilePlaying()
    {
        GameActivity activity = controller(0).get();
        // Before play is pressed a drag is ignored, so tile 0 stays in cell 0.
        drag(activity, 0, 1);
        assertEquals(0, activity.nodeViews[0].getNode().getCurrentIndex());
        activity.playButton.performClick();
        almostSolve(activity);
        // Dragging tile 3 one cell right swaps it with tile 4 and counts one move; tiles 0 and 1
        // are still traded, so play goes on.
        drag(activity, 3, 1);
        assertEquals(4, activity.nodeViews[3].getNode().getCurrentIndex());
        assertEquals(3, activity.nodeViews[4].getNode().getCurrentIndex());
        assertEquals("Moves: 1", activity.movesText.getText().toString());
        assertEquals(PuzzleGame.State.PLAYING, activity.game.getState());
    }

    @Test
    public void solvingSavesTheResultBlinksAndShowsTheSuccessDialog()
    {
        GameActivity activity = controller(0).get();
        activity.playButton.performClick();
        // Three seconds of play are the 30 tenths saved with the result, and the single move earns
        // 3 stars.
        idle(3000);
        almostSolve(activity);
        // Tile 1 sits in cell 0, so moving it one cell right swaps it with tile 0 and every tile
        // is home.
        drag(activity, 1, 1);
        assertEquals(PuzzleGame.State.SUCCESS, activity.game.getState());
        Cursor games = activity.getContentResolver().query(DataContract.GamesTable.CONTENT_URI, null, null, null, null);
        games.moveToFirst();
        assertEquals(3, games.getInt(games.getColumnIndex("score")));
        assertEquals(30, games.getLong(games.getColumnIndex("time")));
        assertEquals(1, activity.getContentResolver().query(DataContract.HistoryTable.CONTENT_URI, null, null, null, null).getCount());

        // Half a second after the solve the progress drawable is at level 2 with no dialog yet; a
        // further second brings the success dialog.
        idle(500);
        assertEquals(2, activity.progressDrawable.getLevel());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Solved in 0:03.0 with 1 moves.", shadowOf(dialog).getMessage().toString());
        // The neutral button opens the developer's store search and finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals("market://search?q=pub:EXAMPLE_STUDIO", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAndTheBackgroundPausesSilently()
    {
        ActivityController<GameActivity> controller = controller(0);
        GameActivity activity = controller.get();
        activity.playButton.performClick();
        // Pausing the activity pauses the game, yet the button keeps its pause face; resuming
        // restarts play.
        controller.pause();
        assertEquals(PuzzleGame.State.PAUSE, activity.game.getState());
        assertEquals(R.drawable.button_pause, face(activity));
        controller.resume();
        assertEquals(PuzzleGame.State.PLAYING, activity.game.getState());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clockClampsToAnHourAndFormats()
    {
        GameActivity activity = controller(0).get();
        activity.playButton.performClick();
        // Moving the clock two hours ahead clamps elapsed time at 36000 tenths, 60 minutes, shown
        // as 60:00.0; 754 tenths format as 1:15.4.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 2 * 3600 * 1000);
        assertEquals(36000, activity.game.getElapsedTenths());
        assertEquals("60:00.0", activity.game.getElapsedText());
        assertEquals("1:15.4", ScoreUtils.formatTime(754));
    }

    @Test
    public void scoreAndBestResultRules()
    {
        // With the second argument 9, 18 and 36 still earn 3 and 2 stars, while 37 drops to 1.
        assertEquals(3, ScoreUtils.score(18, 9));
        assertEquals(2, ScoreUtils.score(36, 9));
        assertEquals(1, ScoreUtils.score(37, 9));
        GameData best = new GameData(1, 0, "N", "image_cat1", 2, 100, 20);
        // Reading the history values after the first two as time, score and moves, as the parcel
        // test's matching GameData shows: a higher score wins whatever the time, equal scores go
        // to the faster time, and equal score and time with more moves lose.
        assertTrue(ScoreUtils.isBetter(new HistoryData(1, 0, 500, 3, 9), best));
        assertTrue(ScoreUtils.isBetter(new HistoryData(1, 0, 99, 2, 30), best));
        assertFalse(ScoreUtils.isBetter(new HistoryData(1, 0, 100, 2, 30), best));
        assertFalse(ScoreUtils.isBetter(new HistoryData(1, 0, 10, 1, 9), best));
    }
}
