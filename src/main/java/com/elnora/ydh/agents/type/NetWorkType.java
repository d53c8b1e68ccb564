/*
 * Integer codes for which networks are allowed, from wifi only up to no restriction.
 */
package com.elnora.ydh.agents.type;

/**
 * 网络类型
 */
public class NetWorkType {

    public static final int WIFI = 1;                   //wifi
    public static final int MOBILENET = 2;          //3g,2g网络
    public static final int ALLNET = 3;                 //所有网络都不限制

}
