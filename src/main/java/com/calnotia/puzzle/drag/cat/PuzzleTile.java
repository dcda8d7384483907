/*
 * Holds one tile's source square in the picture and its current cell on a size x size board.
 * setOriginalIndex fixes which square it shows, while setCurrentIndex and swapIndices change where
 * it sits. draw paints the source square scaled into a tileSize square at the canvas origin, then
 * a border, leaving placement to the view's layout.
 */
package com.calnotia.puzzle.drag.cat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * One cell of the picture: it draws the cell of its original index wherever it currently sits.
 */
public class PuzzleTile
{
    private final int size;
    private final int tileSize;
    private final Bitmap panelImage;
    private final Paint border = new Paint();
    private final Rect source = new Rect();
    private final Rect target;
    /**
     * Row-major cell, from 0 to size * size - 1.
     */
    private int currentIndex;

    public PuzzleTile(int size, int tileSize, Bitmap panelImage, int borderColor)
    {
        this.size = size;
        this.tileSize = tileSize;
        this.panelImage = panelImage;
        target = new Rect(0, 0, tileSize, tileSize);
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
    }

    public PuzzleTile setOriginalIndex(int index)
    {
        // Row-major: with size 4 and tileSize 100, index 6 takes the square from (200, 100) to
        // (300, 200).
        int left = index % size * tileSize;
        int top = index / size * tileSize;
        source.set(left, top, left + tileSize, top + tileSize);
        return this;
    }

    public PuzzleTile setCurrentIndex(int index)
    {
        currentIndex = index;
        return this;
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public int getTileSize()
    {
        return tileSize;
    }

    public void draw(View view, Canvas canvas)
    {
        canvas.drawBitmap(panelImage, source, target, null);
        // Ends one pixel short on the right and bottom so the border stays inside the tile.
        canvas.drawRect(0, 0, tileSize - 1, tileSize - 1, border);
    }

    public static void swapIndices(PuzzleTile a, PuzzleTile b)
    {
        // Only board positions trade places; each tile keeps its own source square.
        int index = a.currentIndex;
        a.currentIndex = b.currentIndex;
        b.currentIndex = index;
    }
}
