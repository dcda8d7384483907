/*
 * Shows the puzzle games in a swipeable pager with one page per difficulty level. At content
 * creation the games are loaded, from the bundled games.xml asset on the first run and from the
 * games content provider afterwards. They are then grouped by level into gamesByLevel, and one
 * GamesPageFragment per group is placed in mPages, which the pager adapter serves. The title bar
 * shows the current level's name and back and next arrows. A content observer on the games table
 * is registered after loading and removed in onDestroy, and the back key returns to MainActivity.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GamesListActivity extends CustomTitleActivity
{
    static final String TAG = GamesListActivity.class.getSimpleName();

    TextView titleView;
    ImageView nextButton;
    ImageView backButton;
    List<GameData> gamesData;
    /**
     * Maps a level number to that level's games in load order; groupGamesByLevel refills these
     * lists in place.
     */
    HashMap<Integer, ArrayList<GameData>> gamesByLevel = new HashMap<Integer, ArrayList<GameData>>();
    /**
     * Current difficulty level, 0 to 2; it picks both the title text and which page arrows are
     * shown.
     */
    int level = 0;
    /**
     * Page i holds the games of level i; the pager adapter reads its count and items straight from
     * this list.
     */
    ArrayList<GamesPageFragment> mPages = new ArrayList<GamesPageFragment>();
    private PagerAdapter pagerAdapter = new GamesPagerAdapter(getSupportFragmentManager());
    private ViewPager.OnPageChangeListener pageChangeListener = new GamesPageChangeListener(this);
    /**
     * The Handler is created together with the activity, so observer callbacks are posted to the
     * thread that built it, which is the main thread for an activity.
     */
    private ContentObserver contentObserver = new GamesContentObserver(this, new Handler());
    ViewPager pager;

    private GamesPrefs prefs;

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState)
    {
        super.onCreatePrepare(savedInstanceState);

        // Sets the initialized flag on the first launch; on later launches the flag is already set
        // and nothing happens.
        GamesPrefs prefs = new GamesPrefs(this);
        if (!prefs.isInitialized())
        {
            prefs.setInitialized(true);
        }
    }

    @Override
    protected View createTitleView(ViewStub stub)
    {
        titleLayout.setVisibility(View.VISIBLE);

        Button button = (Button) titleLayout.findViewById(R.id.buttonEasy);
        button.setOnClickListener(new EasyLevelListener(this));

        button = (Button) titleLayout.findViewById(R.id.buttonNormal);
        button.setOnClickListener(new NormalLevelListener(this));

        button = (Button) titleLayout.findViewById(R.id.buttonHard);
        button.setOnClickListener(new HardLevelListener(this));

        stub.setLayoutResource(R.layout.games_list_title);
        View view = stub.inflate();
        // The inflated title bar starts hidden.
        view.setVisibility(View.GONE);

        nextButton = (ImageView) view.findViewById(R.id.nextPage);
        nextButton.setOnClickListener(new NextPageListener(this));

        backButton = (ImageView) view.findViewById(R.id.backPage);
        backButton.setOnClickListener(new BackPageListener(this));

        // The arrows follow the level: level 0 hides back, level 2 hides next, and level 1 shows
        // both; any other value leaves them as inflated.
        switch (level)
        {
            case 0:
                backButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                backButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                backButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    @Override
    protected void onTitleViewCreated(View titleView)
    {
        super.onTitleViewCreated(titleView);

        this.titleView = (TextView) titleView.findViewById(R.id.title);
        this.titleView.setText(getTitleText());
    }


    /**
     * Any level outside 0 to 2 falls back to the level_default string.
     */
    final String getTitleText()
    {
        int titleStringId;
        switch (level)
        {
            case 0:
                titleStringId = R.string.level_easy;
                break;
            case 1:
                titleStringId = R.string.level_normal;
                break;
            case 2:
                titleStringId = R.string.level_hard;
                break;
            default:
                titleStringId = R.string.level_default;
                break;
        }
        return getString(titleStringId);
    }

    @Override
    protected View createContentView(ViewStub stub)
    {
        stub.setLayoutResource(R.layout.games_list);
        View view = stub.inflate();
        pager = (ViewPager) view.findViewById(R.id.list_pager);
        Preferences.setupPager(pager, this);
        return view;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState)
    {
        super.onCreateContent(savedInstanceState);

        // prefs must be assigned before loadGames, which reads its loaded flag.
        prefs = new GamesPrefs(this);
        gamesData = loadGames();
        Log.i(TAG, "mGamesData " + gamesData);

        groupGamesByLevel();

        int len = gamesByLevel.size();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Keys are read as 0 to size-1, so levels are expected to start at 0 with no gaps; for
        // example, levels 0, 1 and 2 give three pages in level order.
        for (int i = 0; i < len; i++)
        {
            GamesPageFragment frag = new GamesPageFragment();

            frag.setGames(gamesByLevel.get(i));

            mPages.add(frag);
        }

        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();

        // The adapter is attached only after mPages is filled, since getCount and getItem read
        // that list.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);

        // With notifyForDescendants false, changes reported on row URIs below the table URI do not
        // reach the observer.
        getContentResolver().registerContentObserver(DataContract.GamesTable.CONTENT_URI, false, contentObserver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreateContent so the observer does not outlive the
        // activity.
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    final List<GameData> loadGames()
    {
        List<GameData> games = null;

        // The loaded flag is set only after the XML is parsed and saved, so an IOException leaves
        // it unset and returns null, and the XML is read again on the next launch.
        if (!prefs.isGamesDataLoaded())
        {
            // load games data from XML
            Log.i(TAG, "First load games data from xml.");
            try
            {
                games = GameData.fromXml(getAssets().open("games.xml"));
                AdHelper.saveGames(this, games);
                prefs.setGamesDataLoaded(true);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            games = new ArrayList<GameData>();

            // Rows come sorted by level and then name, so each level's list built later keeps name
            // order.
            Cursor cursor = getContentResolver().query(DataContract.GamesTable.CONTENT_URI, null, null, null, "level, name");
            try
            {
                cursor.moveToFirst();

                int gameIdIndex = cursor.getColumnIndex("game_id");
                int levelIndex = cursor.getColumnIndex("level");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("image");
                int scoreIndex = cursor.getColumnIndex("score");
                int timeIndex = cursor.getColumnIndex("time");
                int stepsIndex = cursor.getColumnIndex("steps");

                // A do-while is used because moveToFirst already placed the cursor on the first
                // row; any exception while reading is logged, and the games read up to that point
                // are still returned.
                do
                {
                    long gameId = cursor.getLong(gameIdIndex);
                    int level = cursor.getInt(levelIndex);
                    String name = cursor.getString(nameIndex);
                    String image = cursor.getString(imageIndex);
                    int score = cursor.getInt(scoreIndex);
                    long time = cursor.getLong(timeIndex);
                    int steps = cursor.getInt(stepsIndex);

                    GameData gameData = new GameData(gameId, level, name, image, score, time, steps);
                    games.add(gameData);
                } while (cursor.moveToNext());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the cursor on both the normal path and the exception path.
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
            }
        }

        return games;
    }

    @Override
    public void onBackPressed()
    {
        // Finishes this screen and starts a fresh MainActivity, since MainActivity finished itself
        // when it opened this list.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    final void groupGamesByLevel()
    {
        // Null or empty game data leaves the previous grouping untouched.
        if (gamesData != null && gamesData.size() != 0)
        {
            int len = gamesByLevel.size();
            // Existing lists are cleared in place rather than replaced, so anything holding those
            // list objects sees the regrouped games; only keys 0 to size-1 are cleared.
            for (int i = 0; i < len; i++)
            {
                ArrayList<GameData> games = gamesByLevel.get(i);
                if (games != null)
                {
                    games.clear();
                }
            }

            for(GameData game: gamesData)
            {
                int level = game.getLevel();
                // A level seen for the first time gets a new list; for example, games with levels
                // 0, 0, 1 give level 0 two games and level 1 one game.
                ArrayList<GameData> games = gamesByLevel.get(level);
                if (games == null)
                {
                    games = new ArrayList<GameData>();
                    gamesByLevel.put(level, games);
                }

                games.add(game);
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps each fragment it creates in the FragmentManager and reuses it, so
     * getItem is called only the first time a position is needed.
     */
    private class GamesPagerAdapter extends FragmentPagerAdapter
    {
        public GamesPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mPages.get(position);
        }

        @Override
        public int getCount()
        {
            return mPages.size();
        }
    }
}
