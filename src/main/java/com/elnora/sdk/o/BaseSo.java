package com.elnora.sdk.o;

import java.io.Serializable;

/**
 * Base of every object the server sends (Jackson-mapped).
 */
public class BaseSo implements Serializable {

    private static final long serialVersionUID = 1L;

}
