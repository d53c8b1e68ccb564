package com.elnora.ydh.agents;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 意见反馈（给平台）：问题列表
 */
public class FeedbackActivity2 extends BaseActivityWithRelativeFragment {

	@Override
	protected CharSequence getTitleDesc() {
		return "意见反馈";
	}

	/**
	 * 本地广播新建了问题时调用（方法名即广播的action）
	 */
	public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
	}

	/**
	 * 本地广播问题更新时调用
	 */
	public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
	}
}
