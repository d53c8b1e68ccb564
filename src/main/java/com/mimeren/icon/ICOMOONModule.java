package com.mimeren.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * This defines the IcoMoon font module for Iconify.
 */
public class ICOMOONModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/icomoon.ttf";
    }

    @Override
    public Icon[] characters() {
        // Registers every ICOMOONIcons constant, so a new constant needs no change here.
        return ICOMOONIcons.values();
    }
}
