/*
 * String keys for message list kinds, with the same values as the matching EntityType fields.
 */
package com.elnora.ydh.agents.type;

public class MessageListType {
    public  static String NOTICE = "notice";
    public static String SYSNOTICE = "sysNotice";

    public static String MESSAGE = "message";

    public final static String FRONT_FEED_BACK = "front_feedback";
}
