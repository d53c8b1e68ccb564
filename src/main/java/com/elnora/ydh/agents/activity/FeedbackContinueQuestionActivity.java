/*
 * Opens the follow-up question screen with a FAQ question detail as an intent extra.
 * getFaqQuestionVo reads it back through getCache under the same key.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;

public class FeedbackContinueQuestionActivity extends BaseActivityWithRelativeFragment {

  public static final String FAQ_QUESTION_VO = "faqQuestionVo";

  /**
   * No new-task flag is set, so the caller must be an Activity.
   */
  public static void toHere(Activity activity, FaqQuestionDetailVo vo) {
    Intent intent = new Intent();
    intent.setClass(activity, FeedbackContinueQuestionActivity.class);
    intent.putExtra(FAQ_QUESTION_VO, vo);
    activity.startActivity(intent);
  }

  public FaqQuestionDetailVo getFaqQuestionVo(){
    return (FaqQuestionDetailVo)getCache(FAQ_QUESTION_VO);
  }

  @Override
  protected CharSequence getTitleDesc() {
    return "继续提问";
  }

}
