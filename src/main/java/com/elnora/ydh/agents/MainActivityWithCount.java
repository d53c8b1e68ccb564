package com.elnora.ydh.agents;

/**
 * 主界面的数目层：标签上的未读小圆点由 {@link MainActivityWithCore#toUpdateViewCountByIndex(int, long)} 更新，
 * 企业端主界面也从这一层继承
 */
public class MainActivityWithCount extends MainActivityWithCore {
}
