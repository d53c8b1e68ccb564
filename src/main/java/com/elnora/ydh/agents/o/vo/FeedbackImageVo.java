/*
 * Subclasses FeedbackImageSo without adding any state, declaring only its own serialVersionUID.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.FeedbackImageSo;

public class FeedbackImageVo extends FeedbackImageSo {

    private static final long serialVersionUID = 1L;

}
