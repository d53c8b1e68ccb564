/*
 * A single-method contract that returns the root URL as a String.
 */
package com.elnora.sdk;

public interface IUrl {
    String getRootURL();
}
