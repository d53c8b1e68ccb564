/*
 * Binds BaseWithDataSo to an ArrayList of NoticeToUserSo, so the generic type argument stays
 * visible to Jackson through this subclass.
 */
package com.elnora.sdk.o.so.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeToUsersListSo extends BaseWithDataSo<ArrayList<NoticeToUserSo>> {

    private static final long serialVersionUID = 1L;

}
