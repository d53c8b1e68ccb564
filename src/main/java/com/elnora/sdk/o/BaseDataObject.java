/*
 * Shared data-object base whose annotation makes Jackson skip JSON properties that have no
 * matching field.
 */
package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseDataObject extends com.common.o.BaseDataObject {

    private static final long serialVersionUID = 1L;

}
