package com.dorrafen.micropay.payplugin.res;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.elnora.ydh.agents.AppContext;

/**
 * Plain stand-in for the pay plug-in's resource loader. It decodes nothing: a number is looked up
 * in the app's own resource table, and where no resource of that kind has the number a neutral
 * default is returned (grey, 0, no drawable, empty text).
 */
public class ResLoader {

    private static final int DEFAULT_COLOR = Color.GRAY;

    private static Resources getResources() {
        return AppContext.context != null ? AppContext.context.getResources() : Resources.getSystem();
    }

    public static int getColor(int id) {
        try {
            return getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            return DEFAULT_COLOR;
        }
    }

    /** A dimension of the table, in pixels. */
    public static int getDim(int id) {
        try {
            return getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /** A size given in "dp", "sp" or "px", in pixels. */
    public static int getDim(double value, String unit) {
        int type = TypedValue.COMPLEX_UNIT_PX;
        if ("dp".equals(unit) || "dip".equals(unit)) {
            type = TypedValue.COMPLEX_UNIT_DIP;
        } else if ("sp".equals(unit)) {
            type = TypedValue.COMPLEX_UNIT_SP;
        }
        return (int) TypedValue.applyDimension(type, (float) value, getResources().getDisplayMetrics());
    }

    public static Drawable getDrawable(int id) {
        try {
            return getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String getString(int id) {
        try {
            return getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
