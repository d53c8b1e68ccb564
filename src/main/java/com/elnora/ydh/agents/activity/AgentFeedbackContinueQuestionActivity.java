/*
 * Opens a screen titled "继续提问" for a FaqQuestionDetailVo passed through the Intent under
 * FAQ_QUESTION_VO. getFaqQuestionVo reads it back through the base class cache with the same key,
 * so the key used in toHere and in the getter must match.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;

/**
 * 继续提问页面
 */
public class AgentFeedbackContinueQuestionActivity extends BaseActivityWithRelativeFragment {

    public static final String FAQ_QUESTION_VO = "faqQuestionVo";

    /**
     * Activity入口
     *
     * @param activity
     * @param faqQuestionVo
     */
    public static void toHere(Activity activity, FaqQuestionDetailVo faqQuestionVo) {
        Intent intent = new Intent();
        intent.setClass(activity, AgentFeedbackContinueQuestionActivity.class);
        intent.putExtra(FAQ_QUESTION_VO, faqQuestionVo);
        activity.startActivity(intent);
    }

    public FaqQuestionDetailVo getFaqQuestionVo() {
        return (FaqQuestionDetailVo) getCache(FAQ_QUESTION_VO);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "继续提问";
    }
}
