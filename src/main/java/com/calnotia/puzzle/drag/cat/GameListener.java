/*
 * Turns PuzzleGame callbacks into changes on GameActivity's views: one NodeView per tile on the
 * board, the moves and time texts, the scaled picture and the play button. It sends message 0 to
 * the timer handler when play begins or resumes, and message 1 once a solved game is saved.
 */
package com.calnotia.puzzle.drag.cat;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * Shows the game on the game screen. Its own class, as PuzzleGame.Listener's onPause and onResume
 * clash with the activity's.
 */
class GameListener implements PuzzleGame.Listener {
    final GameActivity activity;
    GameListener(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTilesCreated(PuzzleTile[] nodes, int mSize, int gridSize) {
        // Tiles per side, used by placeTiles and by drops to map indexes to cells.
        activity.boardSize = mSize;
        // Clears the views of any earlier tile set so only the new tiles remain.
        activity.board.removeAllViews();
        activity.nodeViews = new NodeView[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            NodeView view = new NodeView(activity);
            view.setNode(nodes[i]);
            view.setOnTouchListener(new TileTouchListener(activity));
            // Each view is gridSize square and sits at the board's top left until placeTiles sets
            // its margins.
            activity.board.addView(view, new FrameLayout.LayoutParams(gridSize, gridSize));
            activity.nodeViews[i] = view;
        }
        activity.placeTiles();
    }
    @Override
    public void onMovesChanged(int moves) {
        activity.movesText.setText(activity.getString(R.string.moves, moves));
    }
    @Override
    public void onImageScaled(Bitmap scaledImage) {
        activity.pictureView.setImageBitmap(scaledImage);
    }
    @Override
    public void onShuffled() {
        activity.placeTiles();
    }
    @Override
    public void onReady() {
        activity.timeText.setText(activity.game.getElapsedText());
    }
    @Override
    public void onBeginPlaying() {
        activity.timerHandler.sendEmptyMessage(0);
    }
    @Override
    public void onPause() {
        activity.setPlayLocked(false);
    }
    @Override
    public void onPauseSilently() {
    }
    @Override
    public void onResume() {
        activity.setPlayLocked(true);
        activity.timerHandler.sendEmptyMessage(0);
    }
    @Override
    public void onResumeSilently() {
        // Unlike onResume, the play button is left as it is.
        activity.timerHandler.sendEmptyMessage(0);
    }
    @Override
    public void onSolved() {
        // Runs first, so timeText shows the final time and the history and best are stored before
        // message 1 is sent.
        activity.saveResult();
        // Zeroed before message 1 is sent.
        activity.progressTicks = 0;
        activity.timerHandler.sendEmptyMessage(1);
    }
}
