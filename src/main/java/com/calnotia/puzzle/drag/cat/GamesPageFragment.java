/*
 * Shows one level's games in a grid whose adapter reads the list given by setGames. Clicking a
 * cell opens that game through GameClickListener. Each cell shows the game's picture and name, and
 * either not solved or its best score, time and steps.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One level's page: a grid of its games, each with its picture, name and best result.
 */
public class GamesPageFragment extends Fragment
{
    /**
     * Null until setGames; the adapter then shows no items.
     */
    ArrayList<GameData> games;
    /**
     * Made with the fragment, so refresh can be called before the grid view exists.
     */
    private BaseAdapter adapter = new GamesAdapter();

    public void setGames(ArrayList<GameData> games)
    {
        this.games = games;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GridView grid = (GridView) inflater.inflate(R.layout.games_page, container, false);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new GameClickListener(this));
        return grid;
    }

    /**
     * Redraws the grid from the list it holds, which the activity refills in place.
     */
    void refresh()
    {
        adapter.notifyDataSetChanged();
    }

    private class GamesAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // A null list counts as empty, so the grid can show before setGames.
            return games == null ? 0 : games.size();
        }

        @Override
        public Object getItem(int position)
        {
            return games.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Item ids are the games' ids.
            return games.get(position).getGameId();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Reuses a recycled cell view when the grid passes one, inflating only when none is
            // given.
            if (view == null)
            {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, parent, false);
            }
            GameData game = games.get(position);
            ((ImageView) view.findViewById(R.id.gameImage)).setImageDrawable(PuzzleApplication.getImageDrawable(getActivity(), game.getImage()));
            ((TextView) view.findViewById(R.id.gameName)).setText(game.getName());
            ((TextView) view.findViewById(R.id.gameResult)).setText(game.getScore() == 0 ? getString(R.string.not_solved)
                    : getString(R.string.best_result, game.getScore(), ScoreUtils.formatTime(game.getTime()), game.getSteps()));
            return view;
        }
    }
}
