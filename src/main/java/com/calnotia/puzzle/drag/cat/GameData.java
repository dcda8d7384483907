/*
 * Carries one puzzle of the list with its best result between the XML game list, the games table
 * and activities. fromXml builds the first entries with score, time and steps all 0;
 * toContentValues adds game_id, level, name and image to the parent's columns to form a full games
 * row. The Parcel constructor and writeToParcel pass the same four fields in the same order after
 * the parent's.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A puzzle of the list with its best result so far.
 */
public class GameData extends AchievementData
{
    /**
     * Primary key of the games table, used in the update selection when a best result is saved.
     */
    private long gameId;
    /**
     * Pager page of the game; its board has level + 3 tiles per side.
     */
    private int level;
    private String name;
    /**
     * Name handed to PuzzleApplication.getImageDrawable to get the picture.
     */
    private String image;

    public GameData(long gameId, int level, String name, String image, int score, long time, int steps)
    {
        super(time, score, steps);
        this.gameId = gameId;
        this.level = level;
        this.name = name;
        this.image = image;
    }

    /**
     * Reads the parent's fields, then gameId, level, name and image, as writeToParcel writes them.
     */
    public GameData(Parcel in)
    {
        super(in);
        gameId = in.readLong();
        level = in.readInt();
        name = in.readString();
        image = in.readString();
    }

    public long getGameId()
    {
        return gameId;
    }

    public int getLevel()
    {
        return level;
    }

    public String getName()
    {
        return name;
    }

    public String getImage()
    {
        return image;
    }

    /**
     * Parcelable needs this static field named CREATOR so getParcelableExtra can rebuild a
     * GameData from a parcel.
     */
    public static final Parcelable.Creator<GameData> CREATOR = new GameDataCreator();

    @Override
    public ContentValues toContentValues()
    {
        // Matches the games table columns, so the values form a whole row; an update with them
        // rewrites name, level and image along with the result.
        ContentValues values = super.toContentValues();
        values.put("game_id", gameId);
        values.put("level", level);
        values.put("name", name);
        values.put("image", image);
        return values;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Parent fields first, as the Parcel constructor reads them with super(in) first.
        super.writeToParcel(out, flags);
        out.writeLong(gameId);
        out.writeInt(level);
        out.writeString(name);
        out.writeString(image);
    }

    /**
     * Reads each game element's id, level, name and image attributes, with no result yet. A
     * malformed file or number is reported as an IOException.
     */
    public static List<GameData> fromXml(InputStream in) throws IOException
    {
        List<GameData> games = new ArrayList<GameData>();
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding leaves the parser to detect it from the stream.
            parser.setInput(in, null);
            // Walks every event to the end of the document; only start tags named game make
            // entries, so other elements are skipped.
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                if (type == XmlPullParser.START_TAG && parser.getName().equals("game"))
                {
                    // A missing id or level attribute gives null, which the parse calls reject
                    // with NumberFormatException, turned into IOException below; a missing name or
                    // image stays null.
                    games.add(new GameData(Long.parseLong(parser.getAttributeValue(null, "id")),
                            Integer.parseInt(parser.getAttributeValue(null, "level")),
                            parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "image"), 0, 0, 0));
                }
            }
        }
        catch (XmlPullParserException e)
        {
            throw new IOException(e);
        }
        catch (NumberFormatException e)
        {
            throw new IOException(e);
        }
        finally
        {
            // Closes the stream on every path, including when an exception is rethrown.
            in.close();
        }
        return games;
    }
}
