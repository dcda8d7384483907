package com.calnotia.puzzle.drag.cat;

import java.util.Locale;

public class ScoreUtils
{
    /**
     * Tenths of a second as m:ss.t, e.g. 754 gives 1:15.4.
     */
    public static String formatTime(long tenths)
    {
        // Minutes are not capped: 36000 tenths gives 60:00.0.
        return String.format(Locale.US, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }

    /**
     * 3 within twice the tile count in moves, 2 within four times, else 1.
     */
    public static int score(int moves, int tileCount)
    {
        // For 16 tiles, 32 moves score 3, 33 to 64 score 2, and 65 or more score 1.
        return moves <= 2 * tileCount ? 3 : moves <= 4 * tileCount ? 2 : 1;
    }

    /**
     * A result beats the best so far with a higher score, or the same score in a shorter time.
     */
    public static boolean isBetter(AchievementData result, AchievementData best)
    {
        // A tie in both score and time keeps the old best.
        return result.getScore() > best.getScore()
                || result.getScore() == best.getScore() && result.getTime() < best.getTime();
    }
}
