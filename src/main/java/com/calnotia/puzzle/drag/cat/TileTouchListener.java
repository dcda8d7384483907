/*
 * The view follows the finger by translation from the down point; on release, drop finds the cell
 * under the tile's centre and swaps with the tile there. A swap counts a move, lays the tiles out
 * again and asks the game whether it is solved. One listener is made per tile view, so each keeps
 * its own down point.
 */
package com.calnotia.puzzle.drag.cat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a tile while playing; dropped with its centre on another tile's cell, the two swap places.
 */
class TileTouchListener implements View.OnTouchListener {
    final GameActivity activity;
    private float downX;
    private float downY;
    TileTouchListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.game.getState().equals(PuzzleGame.State.PLAYING)) {
            // Returning false outside play lets the touch go unhandled, so no drag starts and no
            // down point is recorded.
            return false;
        }
        // Raw screen coordinates, so the view's own translation doesn't shift the measured
        // distance.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Raised above the other tiles so it is drawn over them while dragged.
                v.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                v.setTranslationX(dx);
                v.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
                // No break: after a drop it falls through to clear the translation, since
                // placeTiles has already moved the view by its margins.
                drop((NodeView) v, dx, dy);
            case MotionEvent.ACTION_CANCEL:
                v.setTranslationX(0);
                v.setTranslationY(0);
                break;
        }
        return true;
    }
    private void drop(NodeView view, float dx, float dy) {
        int size = activity.boardSize;
        int tileSize = view.getNode().getTileSize();
        int index = view.getNode().getCurrentIndex();
        // Tile centre on the board after the drag; with size 4 and tile 100, index 5 dragged by
        // (120, -10) gives x = 100 + 50 + 120 = 270 and y = 100 + 50 - 10 = 140.
        float x = index % size * tileSize + tileSize / 2f + dx;
        float y = index / size * tileSize + tileSize / 2f + dy;
        // A centre off the board drops nothing, and the tile goes back to its cell.
        if (x < 0 || y < 0 || x >= size * tileSize || y >= size * tileSize) {
            return;
        }
        // Continuing: 140 / 100 = 1 and 270 / 100 = 2, so the target cell is 1 * 4 + 2 = 6.
        int target = (int) (y / tileSize) * size + (int) (x / tileSize);
        for (NodeView other : activity.nodeViews) {
            // Dropping on its own cell finds no other tile, so no move is counted.
            if (other != view && other.getNode().getCurrentIndex() == target) {
                NodeView.swapNodes(view, other);
                activity.game.incrementMoves();
                activity.placeTiles();
                activity.game.checkSolved();
                return;
            }
        }
    }
}
