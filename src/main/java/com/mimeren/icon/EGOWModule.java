package com.mimeren.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * This defines the EGOW font module for Iconify.
 */
public class EGOWModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        // Every character returned by characters() must exist as a glyph in this font file.
        return "iconify/egow-icon.ttf";
    }

    @Override
    public Icon[] characters() {
        return EGOWIcons.values();
    }
}
