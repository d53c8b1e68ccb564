/*
 * Int codes 0, 1 and 2 that separate business, system and upgrade messages.
 */
package com.elnora.ydh.agents.type;

public class MessageMechanismType {
    // 业务消息
    public static final int BUSNESS_MESSAGE_TYPE = 0;

    // 系统公告
    public static final int SYSTEM_MESSAGE_TYPE = 1;

    // 系统升级
    public static final int UPDATE_MESSAGE_TYPE = 2;
}
