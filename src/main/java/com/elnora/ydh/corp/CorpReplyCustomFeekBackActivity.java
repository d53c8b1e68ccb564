/*
 * Screen for replying to a retailer's feedback question. start puts the question object into the
 * intent under RETAILER_FAQQUESTION_VO, and getRetailerFaqquertionVo reads it back from the base
 * class cache by the same key for the layout's content.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

public class CorpReplyCustomFeekBackActivity extends BaseNotMainActivity {
	public static final String RETAILER_FAQQUESTION_VO = "retailerFaqquertionVo";
	
	@Override
	protected CharSequence getTitleDesc() {
		return "反馈回复";
	}
	public static void start(FragmentActivity activity, RetailerFaqQuestionVo data) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpReplyCustomFeekBackActivity.class);
		intent.putExtra(RETAILER_FAQQUESTION_VO, data);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_reply_custom_feekback_activity_layout;
	}
	
	public void initViews() {
		super.initViews();
	}
	
	public RetailerFaqQuestionVo getRetailerFaqquertionVo() {
		return (RetailerFaqQuestionVo) getCache(RETAILER_FAQQUESTION_VO);
	}
}
