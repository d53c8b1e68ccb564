package com.mimeren.icon;

import com.joanzapata.iconify.Icon;

/**
 * Icons of iconify/egow-icon.ttf. No EGOW icon is used by the app yet, so no glyph is listed;
 * add each as name(char) with its code point in the font, as in ICOMOONIcons.
 */
public enum EGOWIcons implements Icon {
    ;

    char character;

    EGOWIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
