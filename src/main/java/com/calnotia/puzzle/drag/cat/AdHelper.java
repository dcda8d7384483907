/*
 * Inserts each game into the games table with one insert call per game, and forwards banner
 * display to AdManager.
 */
package com.calnotia.puzzle.drag.cat;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class AdHelper
{
    public static void saveGames(Context context, List<GameData> games)
    {
        for (GameData game : games)
        {
            // An empty list inserts nothing.
            context.getContentResolver().insert(DataContract.GamesTable.CONTENT_URI, game.toContentValues());
        }
    }

    public static void showBanner(Activity activity, ViewGroup container)
    {
        AdManager.showBanner(activity, container);
    }
}
