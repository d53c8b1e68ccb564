package com.elnora.ydh.corp.fragment;

/**
 * 企业首页的一层：当前用户读取订单、退货单的权限
 */
public class CorpHomepageFragment3 extends CorpHomepageFragment1 {

	protected boolean hasRightOrderOrderRead() {
		return getUserVo().hasRightOrderOrderRead();
	}

	protected boolean hasRightReturnOrderRead() {
		return getUserVo().hasRightReturnOrderRead();
	}
}
