package com.elnora.ydh.agents.fragment;

/**
 * 主界面中的消息页：消息中心的列表
 */
public class MessageFragment extends MessageMechanismFragment {

}
