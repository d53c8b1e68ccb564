/*
 * Exposes the app's StringUtils, and through it Spring's, under the analytics util package without
 * adding members.
 */
package com.umeng.analytics.util;

public abstract class StringUtils extends com.quavanor.mobile.util.StringUtils {
}
