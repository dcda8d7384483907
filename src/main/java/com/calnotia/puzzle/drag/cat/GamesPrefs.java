/*
 * Keeps two flags, initialized and games_data_loaded, in the app's private games preferences; both
 * read false until set.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Context;
import android.content.SharedPreferences;

class GamesPrefs
{
    private final SharedPreferences settings;

    GamesPrefs(Context context)
    {
        settings = context.getSharedPreferences("games", Context.MODE_PRIVATE);
    }

    boolean isInitialized()
    {
        return settings.getBoolean("initialized", false);
    }

    void setInitialized(boolean initialized)
    {
        // commit writes synchronously, so the flag is stored by the time the call returns.
        settings.edit().putBoolean("initialized", initialized).commit();
    }

    boolean isGamesDataLoaded()
    {
        return settings.getBoolean("games_data_loaded", false);
    }

    void setGamesDataLoaded(boolean loaded)
    {
        settings.edit().putBoolean("games_data_loaded", loaded).commit();
    }
}
