/*
 * Declares no members; all of its methods come from the parent StringUtils.
 */
package com.elnora.cache.utils;

public abstract class StringUtils extends com.quavanor.mobile.util.StringUtils {
}
