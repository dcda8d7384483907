/*
 * A view that draws one puzzle tile by delegating to the tile, and asks to be the tile's size on
 * both axes.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class NodeView extends View
{
    private static final String TAG = NodeView.class.getSimpleName();

    private PuzzleTile node;

    public NodeView(Context context)
    {
        super(context);
    }

    public void setNode(PuzzleTile node)
    {
        this.node = node;
    }

    public PuzzleTile getNode()
    {
        return node;
    }

    public static void swapNodes(NodeView v1, NodeView v2)
    {
        // Swaps the tiles' indices; each view keeps the tile it already holds.
        PuzzleTile.swapIndices(v1.node, v2.node);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (node != null)
        {
            // resolveSize fits the tile size to the parent's limit: a 120 tile gets 200 under
            // EXACTLY 200, 100 under AT_MOST 100 and 120 when unspecified; with no tile the
            // default measurement stands.
            setMeasuredDimension(resolveSize(node.getTileSize(), widthMeasureSpec),
                                 resolveSize(node.getTileSize(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (node != null)
        {
            node.draw(this, canvas);
        }
    }
}
