/*
 * Same recipient list as the read screen, asking for read state 0.
 */
package com.elnora.ydh.corp.fragment;

/**
 * 通知的发送对象中未读的客户
 */
public class CorpNoticeNoReadFragment extends CorpNoticeIsReadFragment {

	@Override
	protected int getIsRead() {
		return 0;
	}
}
