package com.elnora.ydh.agents.fragment;

/**
 * 系统公告列表的一层
 */
public class SystemNoticeFragment2 extends SystemNoticeFragment1 {

}
