package com.elnora.sdk.o;

import android.content.Context;

/**
 * A gift line as the lists show it.
 */
public interface IGift {

    String getCalculateCountString();

    String getProductName(Context context);

    String getProductProductUnitName();

    String getProductCode();

    String getImgUrl200Whole(Context context);

}
