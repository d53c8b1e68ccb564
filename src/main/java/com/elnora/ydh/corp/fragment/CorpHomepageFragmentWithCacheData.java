/*
 * Wraps the home page model in a per-user cache: a saved summary is shown at start, and the
 * current model is saved back whenever it is a CorpHomePageVo.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.o.vo.CorpHomePageVo;

import java.io.Serializable;

/**
 * 企业首页的一层：统计汇总缓存起来(每个用户一份)，下次进入先显示缓存，再从网络读取
 */
public class CorpHomepageFragmentWithCacheData extends CorpHomepageFragment4 {

	@Override
	protected void onInitModel() {
		CorpHomePageVo vo = getCorpManager().getCacheManager().get(getCacheKey(), CorpHomePageVo.class);
		if (vo != null) {
			showContent();
			toUpdateModelAndView(vo);
		}
	}

	@Override
	protected void onSaveModel() {
		if (getModel() instanceof CorpHomePageVo) {
			getCorpManager().getCacheManager().put(getCacheKey(), (Serializable) getModel());
		}
	}

	private String getCacheKey() {
		// Username plus class name, e.g. username u1 gives u1_CorpHomePageVo, so each user gets a
		// separate entry.
		return getCurrentUsername() + "_" + CorpHomePageVo.class.getSimpleName();
	}
}
