/*
 * Response envelope carrying one FeedbackImageSo under its data field.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackImageDataSo extends BaseWithDataSo<FeedbackImageSo> {

    private static final long serialVersionUID = 1L;

}
