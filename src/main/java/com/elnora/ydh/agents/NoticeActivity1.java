package com.elnora.ydh.agents;

/**
 * 公告列表：显示 NoticeFragment
 */
public class NoticeActivity1 extends BaseActivityWithRelativeFragment {

}
