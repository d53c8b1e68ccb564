/*
 * Reads a gift's count as a double, returning 0 when the gift is null or its count cannot be read.
 */
package com.elnora.ydh.agents.util;

import com.elnora.ydh.agents.o.so.product.GiftSo;

public class GiftUtils {
    public static double getCountDoubleValue(GiftSo gift) {
        double count = 0;
        try {
            if (gift != null) {
                count = gift.getCount().doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
