/*
 * Model for a tile puzzle that holds the tiles, the move count and an elapsed-time clock, and
 * reports each change to an optional Listener. It does not touch any views. Callers set the sizes
 * first, then call setSize and setImage to scale the source bitmap, then setupTiles to build tiles
 * from the scaled panel, then start, which shuffles and enters PLAYING. The state moves between
 * READY, PLAYING and PAUSE, and becomes SUCCESS once checkSolved finds every tile at its own
 * index.
 */
package com.calnotia.puzzle.drag.cat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class PuzzleGame {

	private static final String TAG = PuzzleGame.class.getSimpleName();
	public static enum State { INVALID, READY, PLAYING, PAUSE, SUCCESS }; 

	private int mSize;
	private int nodeCount;
	/**
	 * These defaults apply until setSizes is called; panelSize is the side of the square bitmap
	 * handed to every tile.
	 */
	private int imageSize = 130;
	private int panelSize = 210;
	private int gridSize;
	private Bitmap scaledImage;
	private Bitmap panelImage;
	private int moves = 0;
	/**
	 * Wall-clock milliseconds at which play began; resume moves it back by the time already
	 * played.
	 */
	private long startTime;
	/**
	 * Milliseconds played before the last pause; setReady sets it to 0.
	 */
	private long pausedElapsed;
	private State state = State.INVALID;
	private PuzzleTile[] tiles;
	private int lastIndex;
	
	private Listener listener;
	
	public PuzzleGame() {
	}
	
	public PuzzleGame(Listener listener) {
		this.listener = listener;
	}
	
	public void setSizes(int imageSize, int panelSize) {
		this.imageSize = imageSize;
		this.panelSize = panelSize;
	}
	
	/**
	 * setSizes has to run first, because gridSize is derived from the panelSize at this moment.
	 * The division is integer division: a size of 4 with a panel of 210 gives a grid of 52,
	 * leaving 2 units over. A size of 0 divides by zero.
	 */
	public void setSize(int size) {
		prepare();
		mSize = size;
		nodeCount = mSize * mSize;
		gridSize = panelSize / mSize;

		Log.i(TAG, "mSize = "+mSize+"\n"+
				"mNodeCount = "+nodeCount+"\n"+
				"mGridSize = "+gridSize+"\n"+
				"mPanelSize = "+panelSize+"\n");		
	}
	
	/**
	 * The panel is scaled before tiles are built, so this must precede setupTiles for the tiles to
	 * get the current image.
	 */
	public void setImage(Bitmap image) {
		prepare();
		scalePanel(image);
		scaleImage(image);
		if (listener != null) {
			listener.onImageScaled(scaledImage);
		}
	}
	
	private void prepare() {
		// currently does nothing
	}

	private void scaleImage(Bitmap bitmap) {
		// The old bitmap is recycled to free its pixels before it is replaced, and anything still
		// holding it must not draw it afterwards.
		if (scaledImage != null) {
			// recycle it!
			scaledImage.recycle();
		}
		scaledImage = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, true);
	}
	
    private void scalePanel(Bitmap image) {
    	if (panelImage != null) {
    		panelImage.recycle();
    	}
    	panelImage = Bitmap.createScaledBitmap(image, panelSize, panelSize, true);
    }

	public void setupTiles() {
		createTiles();
		// Index of the last cell, for example 15 on a 4x4 board.
		lastIndex = mSize * mSize - 1;
	}
	
	public void setReady() {
		pausedElapsed = 0;
		resetMoves();
		state = State.READY;
		if (listener != null) {
			listener.onReady();
		}
	}
	
	public void start() {
		if (!state.equals(State.READY)) {
			setReady();
		}
		beginPlaying();
	}
	
	private void beginPlaying() {
		shuffle();
		startTime = System.currentTimeMillis();
		state = State.PLAYING;
		if (listener != null) {
			listener.onBeginPlaying();
		}
	}
	
	public void pause() {
		// Stores the milliseconds played so far; getElapsedTenths reads this frozen value while
		// the state is PAUSE.
		pausedElapsed = System.currentTimeMillis() - startTime;
		state = State.PAUSE;
		if (listener != null) {
			listener.onPause();
		}
	}
	
	/**
	 * Does the same bookkeeping as pause and differs only in which listener method is called.
	 */
	public void pauseSilently() {
		pausedElapsed = System.currentTimeMillis() - startTime;
		state = State.PAUSE;
		if (listener != null) {
			listener.onPauseSilently();
		}
	}
	
	public void resume() {
		// Example: after a pause at 5000 ms played, resuming at time T sets startTime to T-5000,
		// so the elapsed time continues from 5 s.
		startTime = System.currentTimeMillis() - pausedElapsed;
		state = State.PLAYING;
		if (listener != null) {
			listener.onResume();
		}
	}
	
	public void resumeSilently() {
		startTime = System.currentTimeMillis() - pausedElapsed;
		state = State.PLAYING;
		if (listener != null) {
			listener.onResumeSilently();
		}
	}
	
	/**
	 * setReady puts the state into READY, so start skips its own reset and goes straight to
	 * shuffling the rebuilt tiles.
	 */
	public void restart() {
		setupTiles();
		setReady();
		start();
	}
	
	private void createTiles() {
		int count = mSize*mSize;
		tiles = buildTiles(count);
		if (listener != null) {
			listener.onTilesCreated(tiles, mSize, gridSize);
		}
	}

	private PuzzleTile[] buildTiles(int count) {
		PuzzleTile[] nodes = new PuzzleTile[count];
		for (int i = 0; i < count; i++) {
        	// Each tile starts with its current index equal to its original index, so a newly
        	// built board counts as solved.
        	nodes[i] = new PuzzleTile(mSize, gridSize, panelImage, Color.BLACK)
        		.setOriginalIndex(i).setCurrentIndex(i);
		}
		return nodes;
	}
	
	/**
	 * Math.random()*(nodeCount-1) floors to the range 0..nodeCount-2, so the last tile is never
	 * moved; on a 3x3 board r lies in 0..7 and tile 8 stays in place.
	 */
	private void shuffle() {
		if (!Preferences.isShuffleDisabled()) {
			for (int i = 0; i < nodeCount-1; i++) {
				int r = (int) (Math.random() * (nodeCount-1));
				// When r equals i, the i-- cancels the loop's i++, so the same i draws again; each
				// i therefore performs exactly one swap, nodeCount-1 swaps in all.
				if (i != r) PuzzleTile.swapIndices(tiles[i], tiles[r]);
				else i--;
			}
			// With an even nodeCount the swap count nodeCount-1 is odd, and this extra swap makes
			// it even; the resulting permutation is therefore always even.
			if (nodeCount%2 == 0) {
				PuzzleTile.swapIndices(tiles[0], tiles[1]);
			}
		}
		// The listener is notified even when shuffling is disabled and the tiles stay in solved
		// order.
		if (listener != null) {
			listener.onShuffled();
		}
	}
	
	public void resetMoves() {
		moves = 0;
		if (listener != null) {
			listener.onMovesChanged(moves);
		}
	}
	
	public void incrementMoves() {
		// Outside PLAYING the count drops to 0 without notifying the listener.
		if (!state.equals(State.PLAYING)) {
			moves = 0;
		} else {
			moves++;
			if (listener != null) {
				listener.onMovesChanged(moves);
			}
		}
	}
	
	public int getMoves() {
		return moves;
	}
	
	public String getElapsedText() {
		return ScoreUtils.formatTime(getElapsedTenths());
	}
	
	/**
	 * Clamps to 0..36000 tenths, so the shown time stops at one hour and never goes negative after
	 * a clock change. While paused it is the time played up to the pause.
	 */
	public long getElapsedTenths() {
		// In every state except PAUSE the elapsed time is measured live from startTime.
		long elapsed = state.equals(State.PAUSE) ? pausedElapsed : System.currentTimeMillis()-startTime;
		// Example: 12345 ms gives 123 tenths.
		return state.equals(State.READY) ? 0 : 
			Math.min(Math.max(elapsed/100, 0), 36000);
	}
	
	/**
	 * tiles must have been built by setupTiles first. The loop stops at the first misplaced tile,
	 * and each successful call sets SUCCESS and fires onSolved again.
	 */
	public boolean checkSolved() {
		boolean result = true;
		for (int i = 0; i < nodeCount; i++) {
			if (tiles[i].getCurrentIndex() != i) {
				result = false;
				break;
			}
		}
		if (result) {
			state = State.SUCCESS;
			if (listener != null) {
				listener.onSolved();
			}
		}
		return result;
	}
	
	public State getState() {
		return state;
	}

	/**
	 * Every callback runs synchronously on the caller's thread, from inside the game method that
	 * caused it.
	 */
	interface Listener {
		void onTilesCreated(PuzzleTile[] nodes, int mSize, int gridSize);
		void onMovesChanged(int moves);
		void onImageScaled(Bitmap scaledImage);
		
		void onShuffled();
		void onReady();
		void onBeginPlaying();
		void onPause();
		void onPauseSilently();
		void onResume();
		void onResumeSilently();
		void onSolved();
	}	

}
