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
    private int originalIndex;
    private int currentIndex;

    public PuzzleTile(int size, int tileSize, Bitmap panelImage, int borderColor)
    {
        this.size = size;
        this.tileSize = tileSize;
        this.panelImage = panelImage;
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
    }

    public PuzzleTile setOriginalIndex(int index)
    {
        originalIndex = index;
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
        int left = originalIndex % size * tileSize;
        int top = originalIndex / size * tileSize;
        canvas.drawBitmap(panelImage, new Rect(left, top, left + tileSize, top + tileSize),
                new Rect(0, 0, tileSize, tileSize), null);
        canvas.drawRect(0, 0, tileSize - 1, tileSize - 1, border);
    }

    public static void swapIndices(PuzzleTile a, PuzzleTile b)
    {
        int index = a.currentIndex;
        a.currentIndex = b.currentIndex;
        b.currentIndex = index;
    }
}
