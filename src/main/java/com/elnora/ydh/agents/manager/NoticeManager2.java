/*
 * Notice manager variant that fetches the home-page notice block into NoticeInHomePageVo and
 * passes it through checkResult.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

public class NoticeManager2 extends NoticeManager {

	private static NoticeManager2 _instance;

	protected NoticeManager2(Context context) {
		super(context);
	}

	/**
	 * Lazily creates one shared instance from the first context passed; later calls ignore their
	 * argument.
	 */
	public static NoticeManager2 getInstance(Context context) {
		if (_instance == null) {
			_instance = new NoticeManager2(context);
		}
		return _instance;
	}

	public NoticeInHomePageVo getNoticeInHomePageVo() {
		// Asks for 3 notices and leaves every filter argument null.
		NoticeInHomePageVo noticeInHomePageVo = getServerManager().getNoticeList(NoticeInHomePageVo.class,
				getAccessToken(), null, 3, null, null, null, null);
		checkResult(noticeInHomePageVo);
		return noticeInHomePageVo;
	}
}
