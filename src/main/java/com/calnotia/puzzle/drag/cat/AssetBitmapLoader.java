/*
 * Loads a picture from the app's assets as a drawable, closing the stream whether decoding works
 * or not.
 */
package com.calnotia.puzzle.drag.cat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader
{
    /**
     * Decodes the asset at the given path; a missing asset gives null.
     */
    public static Drawable loadDrawable(Context context, String path)
    {
        try
        {
            InputStream in = context.getAssets().open(path);
            try
            {
                // BitmapFactory gives null for data it can't decode, and the drawable is then
                // built with no bitmap.
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            }
            finally
            {
                // Runs even when decoding throws; an IOException from close also reaches the catch
                // and gives null.
                in.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
