/*
 * Int scope codes, 1 or 2, that select which logs an upload covers.
 */
package com.elnora.ydh.agents.type;

public class AppLogScopeType {
//    1. 全部日志
//    2. 指定日期某天日志

    public static final int ALL_UPLOD = 1;

    public static final int APPOINTED_DAY = 2;

}
