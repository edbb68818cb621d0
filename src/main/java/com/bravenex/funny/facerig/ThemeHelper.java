/*
 * Turns a theme name into a solid ColorDrawable by looking up, at run time, the colour resource of
 * the same name in the app's package. A name with no such colour gives id 0, and getColor then
 * throws Resources.NotFoundException.
 */
package com.bravenex.funny.facerig;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Gives the action bar background of a named theme, from the colour resource of that name.
 */
public class ThemeHelper {

    public Drawable forTheme(Context context, String name) {
        Resources resources = context.getResources();
        int colorId = resources.getIdentifier(name, "color", context.getPackageName());
        return new ColorDrawable(resources.getColor(colorId));
    }
}
