/*
 * One past play of a game: the shared achievement values plus the game's id and the date it was
 * played, convertible to ContentValues and to a Parcel.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class HistoryData extends AchievementData
{
    private long gameId;
    private long date;

    public HistoryData(long gameId, long date, long time, int score, int steps)
    {
        super(time, score, steps);
        this.gameId = gameId;
        this.date = date;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the parent's fields, then gameId, then
     * date; changing one side without the other corrupts every value after the change.
     */
    public HistoryData(Parcel in)
    {
        super(in);
        gameId = in.readLong();
        date = in.readLong();
    }

    public long getGameId()
    {
        return gameId;
    }

    public long getDate()
    {
        return date;
    }

    public static final Parcelable.Creator<HistoryData> CREATOR = new HistoryDataCreator();

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = super.toContentValues();
        values.put("game_id", gameId);
        values.put("date", date);
        return values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeLong(gameId);
        out.writeLong(date);
    }
}
