/*
 * Starts GameActivity with the clicked game parcelled under the extra key game, which GameActivity
 * reads back in onCreate.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the game screen with the clicked game.
 */
class GameClickListener implements AdapterView.OnItemClickListener {
    final GamesPageFragment fragment;
    GameClickListener(GamesPageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), GameActivity.class);
        // The position indexes the fragment's games list, the same list its adapter shows, so the
        // two must stay in step.
        intent.putExtra("game", fragment.games.get(position));
        fragment.startActivity(intent);
    }
}
