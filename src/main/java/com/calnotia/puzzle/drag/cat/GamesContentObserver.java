package com.calnotia.puzzle.drag.cat;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * On a change of the games table, reloads and regroups the games and redraws the pages.
 */
class GamesContentObserver extends ContentObserver {
    final GamesListActivity activity;
    GamesContentObserver(GamesListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
    @Override
    public void onChange(boolean selfChange) {
        // Runs on the handler given at construction; selfChange is ignored, so every change
        // reloads all games.
        activity.gamesData = activity.loadGames();
        activity.groupGamesByLevel();
        for (GamesPageFragment page : activity.mPages) {
            page.refresh();
        }
    }
}
