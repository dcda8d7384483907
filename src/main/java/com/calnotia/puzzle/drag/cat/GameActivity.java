/*
 * Runs one puzzle: onCreate reads the chosen game from the intent, sizes a PuzzleGame to the
 * screen, gives it the game's picture and readies it, while GameListener turns the game's
 * callbacks into views on the board. Tile views are laid out from each tile's current index by
 * placeTiles, which runs after tiles are created, shuffled or swapped. When the game is solved,
 * saveResult writes a history row and, if better, a new best to the games table. Leaving the
 * screen mid-play pauses the game silently and coming back resumes it.
 */
package com.calnotia.puzzle.drag.cat;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The puzzle: the chosen game's picture cut into (level + 3) x (level + 3) tiles on the board.
 */
public class GameActivity extends Activity
{
    static final String TAG = GameActivity.class.getSimpleName();

    /**
     * The game from the intent; saveResult replaces it with a better result, so later comparisons
     * are against the new best.
     */
    GameData gameData;
    PuzzleGame game;
    ImageView playButton;
    ImageView pictureView;
    TextView timeText;
    TextView movesText;
    FrameLayout board;
    ViewGroup bannerContainer;
    Drawable progressDrawable;
    /**
     * Zeroed when the game is solved, just before message 1 goes to the timer handler.
     */
    int progressTicks;
    NodeView[] nodeViews;
    /**
     * Tiles per row and column, set by GameListener when tiles are created; placeTiles and drops
     * divide indexes by it.
     */
    int boardSize;
    Handler timerHandler = new TimerHandler(this);
    /**
     * True only between an onPause that paused a running game and the next onResume, so onResume
     * resumes only a game this activity paused itself.
     */
    private boolean pausedSilently;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        gameData = getIntent().getParcelableExtra("game");
        playButton = (ImageView) findViewById(R.id.playButton);
        pictureView = (ImageView) findViewById(R.id.pictureView);
        timeText = (TextView) findViewById(R.id.timeText);
        movesText = (TextView) findViewById(R.id.movesText);
        board = (FrameLayout) findViewById(R.id.board);
        bannerContainer = (ViewGroup) findViewById(R.id.bannerContainer);
        progressDrawable = board.getBackground();

        DisplayHelper display = DisplayHelper.getInstance();
        display.setContext(this);
        int width = display.getScreenWidth();
        int height = display.getScreenHeight();

        game = new PuzzleGame(new GameListener(this));
        // Passes a fifth of the screen height and the board side, 90% of the smaller of the width
        // and three fifths of the height; a 1080 x 1920 screen gives 384 and min(1080, 1152) * 9 /
        // 10 = 972.
        game.setSizes(height / 5, Math.min(width, height * 3 / 5) * 9 / 10);
        // Level 0 gives a 3 x 3 board, level 2 a 5 x 5 one.
        game.setSize(gameData.getLevel() + 3);
        // The cast needs the drawable for the game's image name to be a BitmapDrawable.
        game.setImage(((BitmapDrawable) PuzzleApplication.getImageDrawable(this, gameData.getImage())).getBitmap());
        game.setupTiles();
        game.setReady();

        playButton.setOnClickListener(new PlayClickListener(this));
        // Posted, so the banner is added after onCreate returns rather than within it.
        bannerContainer.post(new BannerRunnable(this));
    }

    /**
     * Puts each tile's view in the cell of its current index.
     */
    void placeTiles()
    {
        for (NodeView view : nodeViews)
        {
            PuzzleTile tile = view.getNode();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Row-major cells: with boardSize 4 and tile size 100, index 6 gives left 6 % 4 * 100
            // = 200 and top 6 / 4 * 100 = 100.
            params.leftMargin = tile.getCurrentIndex() % boardSize * tile.getTileSize();
            params.topMargin = tile.getCurrentIndex() / boardSize * tile.getTileSize();
            // Setting the params back makes the board lay the view out again.
            view.setLayoutParams(params);
        }
    }

    /**
     * The button shows its pause face while play is engaged, its play face otherwise.
     */
    void setPlayLocked(boolean locked)
    {
        playButton.setImageResource(locked ? R.drawable.button_pause : R.drawable.button_play);
    }

    /**
     * Saves the solved game in the history, and as the game's best result when it beats it.
     */
    void saveResult()
    {
        long time = game.getElapsedTenths();
        int moves = game.getMoves();
        // Moves are judged against the tile count, so a larger board allows more moves for the
        // same score.
        int score = ScoreUtils.score(moves, nodeViews.length);
        // The dialog in finishAnimation reads the final time from this text.
        timeText.setText(ScoreUtils.formatTime(time));
        // Every solve adds a history row, best or not.
        getContentResolver().insert(DataContract.HistoryTable.CONTENT_URI,
                new HistoryData(gameData.getGameId(), System.currentTimeMillis(), time, score, moves).toContentValues());
        GameData result = new GameData(gameData.getGameId(), gameData.getLevel(), gameData.getName(),
                gameData.getImage(), score, time, moves);
        // An unsolved game has score 0, and a solve scores at least 1, so the first solve always
        // becomes the best.
        if (ScoreUtils.isBetter(result, gameData))
        {
            gameData = result;
            // The whole row is rewritten, selected by the numeric id; the provider then notifies
            // the games uri.
            getContentResolver().update(DataContract.GamesTable.CONTENT_URI, result.toContentValues(),
                    "game_id = " + result.getGameId(), null);
        }
    }

    void finishAnimation()
    {
        // The interstitial and the dialog each get a listener holding this activity; the dialog's
        // message shows the time from timeText and the move count.
        AdManager.showInterstitial(this, new NoopCloseListener(this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.success_title)
                .setMessage(getString(R.string.success_message, timeText.getText(), game.getMoves()))
                .setPositiveButton(R.string.rate, new StoreClickListener(this))
                .setNeutralButton(R.string.more_games, new DeveloperPageClickListener(this))
                .setNegativeButton(R.string.close, new CancelClickListener(this))
                .setOnDismissListener(new SuccessDismissListener(this))
                .show();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Only a running game is paused here, so a game that is not running stays as it is and is
        // not resumed later.
        if (game.getState().equals(PuzzleGame.State.PLAYING))
        {
            game.pauseSilently();
            pausedSilently = true;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (pausedSilently)
        {
            pausedSilently = false;
            game.resumeSilently();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back doesn't close the screen here; it only shows the interstitial with a listener
        // holding this activity.
        AdManager.showInterstitial(this, new FinishOnCloseListener(this));
    }
}
