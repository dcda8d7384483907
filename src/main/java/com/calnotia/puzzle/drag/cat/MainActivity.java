/*
 * Start screen that runs full screen with no title and sets its background. It counts its own
 * creations in private preferences to decide when to offer a rating or share dialog. It scales its
 * three image buttons from a 700 by 1000 design size to the real screen. Taps start the games
 * list, open the exit screen or open the store's developer page, and the exit screen's result
 * decides whether this activity finishes.
 */
package com.calnotia.puzzle.drag.cat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalriren.core.ConstantLookup;
import com.dalriren.core.SoundPlayer;
import com.dalriren.config.ConfigHelper;
import com.dalriren.promotion.ShareDialogHelper;
import com.dalriren.store.StoreHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity
{
    public static String princessGamePackage = "com.fundroid.puzzle.slide.princess";
    public static String babyGamePackage = "com.mana.puzzle.drag.baby";
    private static String mathQuizGamePackage = "com.violetrose.mathquiz";

    /**
     * Design canvas that the layout's button sizes and margins are written for; scaleButtons
     * divides the screen size by these values.
     */
    private final int designHeight = 1000;

    private final int designWidth = 700;

    private List<View> buttonViews = new ArrayList<View>();

    @Override
    protected void onResume()
    {
        super.onResume();
        // Points the shared DisplayHelper back at this activity each time it returns to the
        // foreground.
        DisplayHelper.getInstance().setContext(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        DisplayHelper.getInstance().setContext(this);

        applyBackground();

        int runCount = getRunCount();
        // The first matching rule wins: a count of 6 or any multiple of 20 (including 0, the first
        // creation) shows the rating dialog; otherwise 5 or any multiple of 17 shows the share
        // dialog. At 340, a multiple of both, only the rating dialog appears.
        if (runCount == 6 || runCount % 20 == 0)
        {
            StoreHelper.getInstance()
                       .showRatingDialog(this, "com.calnotia.puzzle.drag.cat",
                        R.string.yes,
                        R.string.no,
                        R.drawable.ic_launcher,
                        R.string.rating_request_title,
                        R.string.rating_request,
                        false);
        }
        else if (runCount == 5 || runCount % 17 == 0)
        {
            ShareDialogHelper.getInstance()
                        .showShareDialog(this, "com.calnotia.puzzle.drag.cat",
                         R.string.yes,
                         R.string.no,
                         R.drawable.ic_launcher,
                         R.string.share_dialog_title,
                         R.string.share_dialog_body,
                         false);
        }

        // The count rises on every onCreate, including each time the games list starts a fresh
        // MainActivity on back.
        setRunCount(runCount + 1);

        buttonViews = new ArrayList<View>();
        buttonViews.add(findViewById(R.id.imageViewPlay));
        buttonViews.add(findViewById(R.id.imageViewExit));
        buttonViews.add(findViewById(R.id.imageViewMoreGames));

        // Runs before the first layout pass, so the changed layout params are used when the
        // buttons are first laid out.
        scaleButtons();
    }

    private void scaleButtons()
    {
        float screenWidth = DisplayHelper.getInstance().getScreenWidth();
        float screenHeight = DisplayHelper.getInstance().getScreenHeight();

        // Example: on a 1400 by 2000 screen both scales are 2, so a 100 by 50 button at left
        // margin 30 becomes 200 by 100 at margin 60; the *= on int fields truncates the float
        // product.
        float scaleX = screenWidth/designWidth;
        float scaleY = screenHeight/designHeight;

        for (View view: buttonViews)
        {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
            params.width *= scaleX;
            params.height *= scaleY;
            params.leftMargin *= scaleX;
            params.topMargin *= scaleY;
            // Top gravity makes topMargin count from the frame's top edge.
            params.gravity = Gravity.TOP;
        }
    }

    private void applyBackground()
    {
        FrameLayout layout = (FrameLayout) findViewById(R.id.frameLayoutActivityMain);

        if (ConfigHelper.getInstance().isEnabled())
        {

        }

        // Without a downloaded background, the image is read from the asset path
        // BACKGROUND_DIR/main_screen_background.IMAGE_EXTENSION; otherwise its resource id is
        // found by the name main_screen_background.
        if (!Preferences.isBackgroundDownloaded())
        {
            StringBuilder builder = new StringBuilder();
            builder.append(Preferences.BACKGROUND_DIR).append("/");
            builder.append("main_screen_background").append(".");
            builder.append(Preferences.IMAGE_EXTENSION);
            Drawable d = AssetBitmapLoader.loadDrawable(this, builder.toString());
            layout.setBackgroundDrawable(d);
        }
        else
        {
            int background = ConstantLookup.getInstance().findIntConstant(AppResources.ImageResources.class, "main_screen_background");
            layout.setBackgroundResource(background);
        }
    }

    /**
     * Dispatches on the view's id; any other id is ignored.
     */
    public void onClickImageView(View imageView)
    {
        if (imageView.getId() == R.id.imageViewPlay)
        {
            startGame();
        }
        else if (imageView.getId() == R.id.imageViewExit)
        {
            showExitScreen();
        }
        else if (imageView.getId() == R.id.imageViewMoreGames)
        {
            openMoreGames();
        }
    }

    private void startGame()
    {
        new SoundPlayer(this, false, SoundPlayer.DEFAULT_MODE, R.raw.click).play();
        // This activity finishes before the list starts, so the list's back handling must start a
        // new MainActivity rather than return to this one.
        finish();

        Intent intent = new Intent(this, GamesListActivity.class);
        startActivity(intent);
    }

    private void openMoreGames()
    {
        StoreHelper.getInstance().openDeveloperPage(this, "DEVCODE");
    }

    private int getRunCount()
    {
        SharedPreferences settings = getSharedPreferences("com.calnotia.puzzle.drag.cat", Context.MODE_PRIVATE);
        // Reads the same preference file and key that setRunCount writes, giving 0 when nothing
        // has been stored yet.
        return settings.getInt("RunningTimeOfcom.devcode.puzzle.drag.cat", 0);
    }

    private void setRunCount(int runCount)
    {
        SharedPreferences settings = getSharedPreferences("com.calnotia.puzzle.drag.cat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("RunningTimeOfcom.devcode.puzzle.drag.cat", runCount);
        // commit writes synchronously, so the new count is stored before onCreate continues.
        editor.commit();
    }

    private void showExitScreen()
    {
        new SoundPlayer(this, false, SoundPlayer.DEFAULT_MODE, R.raw.click).play();
        // Request code 73 is the one matched in onActivityResult.
        startActivityForResult(new Intent(this, ExitActivity.class), 73);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case 73:
                // Only an OK result carrying should_exit_game true closes this activity; a
                // cancelled or empty result leaves it open.
                if (resultCode == RESULT_OK && data != null)
                {
                    boolean shouldExitGame = data.getBooleanExtra("should_exit_game", false);
                    if (shouldExitGame)
                    {
                        finish();
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Back opens the exit screen instead of closing at once.
        showExitScreen();
    }
}
