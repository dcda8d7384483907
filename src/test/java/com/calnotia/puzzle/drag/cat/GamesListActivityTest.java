/*
 * Robolectric tests for the game list screen: the first start loads games from XML into the
 * provider, later starts read the provider, and the activity groups games by level into one pager
 * page each. Tests cover that path, the level controls, opening a game, live result updates, back
 * navigation, regrouping, and the XML and parcel forms of the data classes.
 */
package com.calnotia.puzzle.drag.cat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesListActivityTest
{
    private GamesListActivity start()
    {
        return Robolectric.buildActivity(GamesListActivity.class).setup().get();
    }

    /**
     * Marking the data as loaded makes the activity read the saved rows instead of loading the XML
     * again, as the later-run test shows.
     */
    private GamesListActivity startWithStored(GameData... games)
    {
        new GamesPrefs(RuntimeEnvironment.getApplication()).setGamesDataLoaded(true);
        AdHelper.saveGames(RuntimeEnvironment.getApplication(), Arrays.asList(games));
        return start();
    }

    private static String text(GamesListActivity activity, int page, int position, int id)
    {
        // Builds a fresh item view from the page's grid adapter, so it shows the adapter's data as
        // it is at the time of the call.
        GridView grid = (GridView) activity.mPages.get(page).getView().findViewById(R.id.games_grid);
        View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static List<String> names(List<GameData> games)
    {
        return games.stream().map(GameData::getName).toList();
    }

    @Test
    public void firstRunStoresTheXmlGamesAndShowsOnePagePerLevel()
    {
        GamesListActivity activity = start();
        assertEquals(3, activity.pager.getAdapter().getCount());
        // The XML holds 6 games over 3 levels, two at level 2; after the first run the loaded flag
        // is set and the provider has all 6 rows.
        assertEquals(2, activity.gamesByLevel.get(2).size());
        assertEquals("Sleepy Cat", text(activity, 0, 0, R.id.gameName));
        assertEquals("Not solved yet", text(activity, 0, 0, R.id.gameResult));
        assertTrue(new GamesPrefs(activity).isGamesDataLoaded());
        assertEquals(6, activity.getContentResolver().query(DataContract.GamesTable.CONTENT_URI, null, null, null, null).getCount());

        // A second start reads the provider, which orders by name within a level, so Happy Kitten
        // now comes before Sleepy Cat.
        assertEquals(Arrays.asList("Happy Kitten", "Sleepy Cat"), names(start().gamesByLevel.get(0)));
    }

    @Test
    public void laterRunsReadTheProviderByLevelThenName()
    {
        GamesListActivity activity = startWithStored(new GameData(1, 1, "Bee", "image_cat1", 0, 0, 0),
                new GameData(2, 0, "Zed", "image_cat2", 0, 0, 0), new GameData(3, 0, "Ant", "image_cat3", 2, 754, 30));
        // Rows come back by level, then name: Ant and Zed at level 0 before Bee at level 1; Ant's
        // score 2, 754 tenths and 30 moves read as 2★ 1:15.4 30 moves.
        assertEquals(Arrays.asList("Ant", "Zed", "Bee"), names(activity.gamesData));
        assertEquals("2★ 1:15.4 30 moves", text(activity, 0, 0, R.id.gameResult));
    }

    @Test
    public void anEmptyTableGivesNoGames()
    {
        // With the flag set but nothing saved there are no games and no pages.
        GamesListActivity activity = startWithStored();
        assertTrue(activity.gamesData.isEmpty());
        assertEquals(0, activity.pager.getAdapter().getCount());
    }

    @Test
    public void levelButtonsAndArrowsSwitchThePageAndTitle()
    {
        GamesListActivity activity = start();
        // Hard jumps to page 2, the back arrow then steps to level 1, and Easy followed by the
        // next arrow lands on Normal.
        activity.findViewById(R.id.buttonHard).performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals("Hard", activity.titleView.getText().toString());
        activity.findViewById(R.id.backPage).performClick();
        assertEquals(1, activity.level);
        activity.findViewById(R.id.buttonEasy).performClick();
        activity.findViewById(R.id.nextPage).performClick();
        assertEquals("Normal", activity.titleView.getText().toString());
    }

    @Test
    public void aGameOpensTheGameScreen()
    {
        GamesListActivity activity = start();
        GridView grid = (GridView) activity.mPages.get(1).getView().findViewById(R.id.games_grid);
        // Position 1 with id 4 on page 1 starts GameActivity carrying that game as its parcelable
        // extra.
        grid.performItemClick(null, 1, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Playful Paws", ((GameData) intent.getParcelableExtra("game")).getName());
    }

    @Test
    public void aSavedResultShowsOnItsPage()
    {
        GamesListActivity activity = start();
        ContentValues values = new ContentValues();
        values.put("score", 3);
        values.put("time", 95);
        values.put("steps", 12);
        // Updating a row directly and idling lets the change reach the list; 95 tenths show as
        // 0:09.5.
        activity.getContentResolver().update(DataContract.GamesTable.CONTENT_URI, values, "game_id = 2", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3★ 0:09.5 12 moves", text(activity, 0, 0, R.id.gameResult));
    }

    @Test
    public void backOpensAFreshMainScreen()
    {
        GamesListActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regroupingRefillsTheSameListsAndSkipsEmptyData()
    {
        GamesListActivity activity = start();
        ArrayList<GameData> easy = activity.gamesByLevel.get(0);
        activity.gamesData = Arrays.asList(new GameData(9, 0, "Solo", "image_cat1", 0, 0, 0));
        // The same per-level list objects are cleared and refilled rather than replaced, and a
        // level left without games is emptied.
        activity.groupGamesByLevel();
        assertSame(easy, activity.gamesByLevel.get(0));
        assertEquals("Solo", easy.get(0).getName());
        assertTrue(activity.gamesByLevel.get(1).isEmpty());
        activity.gamesData = new ArrayList<GameData>();
        // An empty game list is skipped, leaving the last grouping in place.
        activity.groupGamesByLevel();
        assertEquals(1, easy.size());
    }

    @Test
    public void xmlParseReadsGamesAndReportsBrokenFiles() throws IOException
    {
        List<GameData> games = GameData.fromXml(new ByteArrayInputStream(
                "<games><game id=\"7\" level=\"2\" name=\"N\" image=\"image_cat2\"/></games>".getBytes()));
        assertEquals(7, games.get(0).getGameId());
        assertEquals(2, games.get(0).getLevel());
        // A truncated document and a non-numeric id must both come out as IOException; fail() runs
        // only if parsing returns.
        for (String broken : new String[] { "<games><game", "<games><game id=\"x\" level=\"0\"/></games>" })
        {
            try
            {
                GameData.fromXml(new ByteArrayInputStream(broken.getBytes()));
                fail(broken);
            }
            catch (IOException expected)
            {
            }
        }
    }

    @Test
    public void gameAndHistoryDataSurviveAParcel()
    {
        Parcel parcel = Parcel.obtain();
        // Both objects go into one parcel and are read back in the same order after rewinding,
        // then compared through their ContentValues.
        new GameData(4, 1, "Cat Nap", "image_cat6", 2, 120, 40).writeToParcel(parcel, 0);
        new HistoryData(4, 1000, 120, 2, 40).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GameData game = GameData.CREATOR.createFromParcel(parcel);
        HistoryData history = HistoryData.CREATOR.createFromParcel(parcel);
        assertEquals(game.toContentValues(), new GameData(4, 1, "Cat Nap", "image_cat6", 2, 120, 40).toContentValues());
        assertEquals(history.toContentValues(), new HistoryData(4, 1000, 120, 2, 40).toContentValues());
    }
}
