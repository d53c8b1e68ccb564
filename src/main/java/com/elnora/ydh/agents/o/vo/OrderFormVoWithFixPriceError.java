/*
 * Adds no members of its own, so all of its behaviour comes from OrderFormVoWithCore.
 */
package com.elnora.ydh.agents.o.vo;

public class OrderFormVoWithFixPriceError extends OrderFormVoWithCore {
}
