/*
 * Lazily created single instance that reads screen width and height from the display metrics of
 * its context.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Context;

/**
 * Screen size in pixels, read from the last context handed in.
 */
public class DisplayHelper
{
    private static DisplayHelper instance;

    private Context context;

    public static DisplayHelper getInstance()
    {
        if (instance == null)
        {
            instance = new DisplayHelper();
        }
        return instance;
    }

    /**
     * Must be called before either getter, which otherwise throws on a null context; the context
     * given is kept until the next call.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    public int getScreenWidth()
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight()
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
