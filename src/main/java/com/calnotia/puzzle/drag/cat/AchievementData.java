/*
 * Holds a result's time, score and steps and carries them two ways: as ContentValues keyed by
 * column name for the content provider, and through a Parcel between components. Subclasses append
 * their own fields after these three, so both directions must keep the same order.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Time (in tenths of a second), score and steps of a result.
 */
public abstract class AchievementData implements Parcelable
{
    private long time;
    private int score;
    private int steps;

    public AchievementData(long time, int score, int steps)
    {
        this.time = time;
        this.score = score;
        this.steps = steps;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public AchievementData(Parcel in)
    {
        time = in.readLong();
        score = in.readInt();
        steps = in.readInt();
    }

    public long getTime()
    {
        return time;
    }

    public int getScore()
    {
        return score;
    }

    public int getSteps()
    {
        return steps;
    }

    /**
     * Keys are the column names time, score and steps; subclasses add their own keys to the values
     * returned here.
     */
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("score", score);
        values.put("steps", steps);
        return values;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Any change to this order must also be made in the Parcel constructor, or every field
        // read after it would be shifted.
        out.writeLong(time);
        out.writeInt(score);
        out.writeInt(steps);
    }
}
