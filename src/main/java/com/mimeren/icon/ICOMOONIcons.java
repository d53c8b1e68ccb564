/*
 * Lists the icon font's glyphs as Iconify icons. Each constant carries the character the font
 * draws for it, and its lookup key is derived from the constant's own name.
 */
package com.mimeren.icon;

import com.joanzapata.iconify.Icon;

public enum ICOMOONIcons implements Icon {

    ic_home('\ue92a'),
    ic_order('\ue92b'),
    ic_commodity('\ue92d'),
    ic_notice('\ue92e'),
    ic_retailer('\ue92c'),
    ic_business_manager('\ue958'),
    ic_salesman('\ue955'),
    ic_order_assessor('\ue953'),
    ic_finance('\ue959'),
    ic_storage('\ue954'),
    ic_ydh_video('\ue956'),
    ic_delete('\ue93f');


    char character;

    ICOMOONIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // Underscores become hyphens, so ic_order is looked up under the key "ic-order".
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }

}
