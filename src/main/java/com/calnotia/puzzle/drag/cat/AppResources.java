/*
 * Maps drawable names to their resource ids as static fields.
 */
package com.calnotia.puzzle.drag.cat;

/**
 * Drawable ids looked up by name through reflection.
 */
public class AppResources
{
    /**
     * Each field is named after its drawable, so a lookup by a name string finds that drawable's
     * id; a new image needs a field here with the same name.
     */
    public static class ImageResources
    {
        public static int main_screen_background = R.drawable.main_screen_background;
        public static int image_cat1 = R.drawable.image_cat1;
        public static int image_cat2 = R.drawable.image_cat2;
        public static int image_cat3 = R.drawable.image_cat3;
        public static int image_cat4 = R.drawable.image_cat4;
        public static int image_cat5 = R.drawable.image_cat5;
        public static int image_cat6 = R.drawable.image_cat6;
    }
}
