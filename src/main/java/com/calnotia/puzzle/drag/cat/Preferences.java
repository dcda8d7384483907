package com.calnotia.puzzle.drag.cat;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class Preferences
{
    public static final String BACKGROUND_DIR = "backgrounds";
    public static final String IMAGE_EXTENSION = "png";

    /**
     * Nothing downloads backgrounds, so the bundled asset is used.
     */
    public static boolean isBackgroundDownloaded()
    {
        return false;
    }

    public static boolean isShuffleDisabled()
    {
        // Always false, so shuffling is never turned off.
        return false;
    }

    /**
     * Keeps the pages of all three levels alive.
     */
    public static void setupPager(ViewPager pager, Context context)
    {
        // Two pages on each side of the shown one cover all three from any page.
        pager.setOffscreenPageLimit(2);
    }
}
