/*
 * Adds a per-user memory cache of the notice count. The count is fetched from the network only
 * when the cache has no entry, and removing the entry forces the next read to fetch again.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.vo.NoticeCountVo;

/**
 * 具备公告数量内存缓存的
 */
public class NoticeManagerWithNoticeCountCache extends NoticeManagerWithCore {

	protected NoticeManagerWithNoticeCountCache(Context context) {
		super(context);
	}

	/**
	 * 获取公告数量，从内存，或者从网络获取
	 */
	public NoticeCountVo getNoticeCountVoFromMemoryElseFromNetwork() {
		NoticeCountVo noticeCountVo = getMemoryCache().get(getNoticeCountKey(), NoticeCountVo.class);
		if (noticeCountVo == null) {
			noticeCountVo = getNoticeCountVoFromNetwork();
			getMemoryCache().put(getNoticeCountKey(), noticeCountVo);
		}
		return noticeCountVo;
	}

	/**
	 * 公告有变化时移除，下次重新从网络获取
	 */
	public void removeNoticeCountFromMemoryCache() {
		getMemoryCache().del(getNoticeCountKey());
	}

	protected String getNoticeCountKey() {
		// Prefixing the username keeps accounts apart: user u1 gets the key "u1_NoticeCountVo".
		return getCurrentUsername() + "_" + "NoticeCountVo";
	}
}
