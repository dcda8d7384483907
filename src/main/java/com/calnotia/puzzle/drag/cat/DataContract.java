/*
 * Gives the content uris of the games and history tables; the provider takes each uri's last path
 * segment, games or history, as the table name.
 */
package com.calnotia.puzzle.drag.cat;

import android.net.Uri;

public class DataContract
{
    public static final String AUTHORITY = "com.calnotia.puzzle.drag.cat.games";

    public static class GamesTable
    {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/games");
    }

    public static class HistoryTable
    {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/history");
    }
}
