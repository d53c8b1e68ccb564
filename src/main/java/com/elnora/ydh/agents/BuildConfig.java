package com.elnora.ydh.agents;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.elnora.ydh.agents.miaomei";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "brand";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "";
}
