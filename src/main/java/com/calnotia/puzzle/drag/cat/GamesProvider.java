/*
 * Serves the games and history tables from one SQLite file, games.db, created with both tables on
 * first open. The table is simply the uri's last path segment, and every insert, update and delete
 * notifies that uri, which cursors from query watch.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The games and history tables of DataContract, stored in SQLite; the uri's last segment names the
 * table, and each change is notified on its uri.
 */
public class GamesProvider extends ContentProvider
{
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate()
    {
        // The helper opens the database only on the first getReadableDatabase or
        // getWritableDatabase call, so onCreate stays quick.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Projection, selection and sort order pass straight to SQLite, with no grouping.
        Cursor cursor = helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
        // Lets the cursor learn of later changes notified on this uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // SQLite returns -1 when an insert fails, for instance on a game_id already present, and
        // the uri is built with it all the same.
        long id = helper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int count = helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
        // Notifies even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        int count = helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            // Database file games.db at schema version 1.
            super(context, "games.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // game_id is the primary key, so the games table keeps one row per game with its best
            // result.
            db.execSQL("CREATE TABLE games (game_id INTEGER PRIMARY KEY, level INTEGER, name TEXT, image TEXT, score INTEGER, time INTEGER, steps INTEGER)");
            // History rows get their own autoincrement _id, so a game can have any number of them.
            db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER, date INTEGER, time INTEGER, score INTEGER, steps INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }
}
