/*
 * Declares no fields beyond BaseSo; it is a concrete type Jackson can deserialize into, ignoring
 * unknown properties.
 */
package com.elnora.sdk.o.so.notice;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationUserSo extends BaseSo {

    private static final long serialVersionUID = 1L;

}
