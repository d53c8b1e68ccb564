/*
 * Response envelope whose data field Jackson maps to an ArrayList of AdvertisementSo entries.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementDataSo extends BaseWithDataSo<ArrayList<AdvertisementSo>> {

    private static final long serialVersionUID = 1L;

}
