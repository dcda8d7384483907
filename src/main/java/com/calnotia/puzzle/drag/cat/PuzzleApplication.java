/*
 * Keeps a process-wide index of image resource ids and a cache of the drawables made from them,
 * keyed by field name. The index is built once, when the class loads, from the static fields of
 * AppResources.ImageResources whose names start with "image".
 */
package com.calnotia.puzzle.drag.cat;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.util.HashMap;

public class PuzzleApplication extends Application
{
    private static HashMap<String, Integer> imageIds = new HashMap<String, Integer>();
    private static HashMap<String, Drawable> imageDrawables = new HashMap<String, Drawable>();

    static
    {
        loadImageIds();
    }

    /**
     * A game's picture by its image name, decoded once and then served from the cache; an unknown
     * name gives null.
     */
    public static Drawable getImageDrawable(Context context, String name)
    {
        Drawable drawable = imageDrawables.get(name);
        if (drawable == null && imageIds.containsKey(name))
        {
            // The cached Drawable instance is the one returned to every later caller of this name.
            drawable = context.getResources().getDrawable(imageIds.get(name));
            imageDrawables.put(name, drawable);
        }
        return drawable;
    }

    private static void loadImageIds()
    {
        Field[] fields = AppResources.ImageResources.class.getDeclaredFields();
        try
        {
            String fieldName;
            for (Field field: fields)
            {
                fieldName = field.getName();
                if (fieldName.startsWith("image"))
                {
                    // getInt(null) reads a static field's value; a reflection error is logged and
                    // ends the scan, keeping the ids already found.
                    imageIds.put(fieldName, field.getInt(null));
                }
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
}
