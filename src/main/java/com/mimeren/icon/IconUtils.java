/*
 * Builds Iconify drawables for an Android context at fixed opacity levels. Each factory creates an
 * IconDrawable, sets a size in dp and an alpha, and some also set a color. The colored standard
 * overload wraps the plain primary one, so size and alpha stay the same across both.
 */
package com.mimeren.icon;

import android.content.Context;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

public final class IconUtils {

    public final static int STANDARD_SIZE = 24;
    /**
     * Drawable alpha runs from 0 to 255: 222 is about 87% opacity, 138 about 54% and 66 about 26%.
     */
    public final static int ALPHA_PRIMARY = 222;
    public final static int ALPHA_SECONDARY = 138;
    public final static int ALPHA_TERTIARY = 66;

    private IconUtils() {

    }

    public static IconDrawable getStandardIconDrawablePrimary(Context context, Icon icon) {
        IconDrawable myIconDrawable = new IconDrawable(context, icon);
        myIconDrawable.sizeDp(STANDARD_SIZE);
        myIconDrawable.setAlpha(ALPHA_PRIMARY);
        return myIconDrawable;
    }

    /**
     * The color is applied after the base drawable already has its standard size and primary
     * alpha.
     */
    public static IconDrawable getStandardIconDrawablePrimary(Context context, Icon icon, int color) {
        IconDrawable myIconDrawable = getStandardIconDrawablePrimary(context, icon);
        myIconDrawable.color(color);
        return myIconDrawable;
    }

    /**
     * Unlike the standard variants, the caller picks the size here; the alpha is still primary.
     */
    public static IconDrawable getMyIconDrawablePrimary(Context context,Icon icon, int color, int sizeDp) {
        IconDrawable myIconDrawable = new IconDrawable(context, icon);
        myIconDrawable.setAlpha(ALPHA_PRIMARY);
        myIconDrawable.sizeDp(sizeDp);
        myIconDrawable.color(color);
        return myIconDrawable;
    }

    public static IconDrawable getStandardIconDrawableSecondary(Context context, Icon icon) {
        IconDrawable myIconDrawable = new IconDrawable(context, icon);
        myIconDrawable.sizeDp(STANDARD_SIZE);
        myIconDrawable.setAlpha(ALPHA_SECONDARY);
        return myIconDrawable;
    }

    public static IconDrawable getStandardIconDrawableTertiary(Context context, Icon icon) {
        IconDrawable myIconDrawable = new IconDrawable(context, icon);
        myIconDrawable.sizeDp(STANDARD_SIZE);
        myIconDrawable.setAlpha(ALPHA_TERTIARY);
        return myIconDrawable;
    }
}
