/*
 * Full-screen screen without a title bar for one feedback image. Its two static entry points put
 * the image, its position and, for the feedback-detail path only, a system config into intent
 * extras. The getters read these back through getCache under the same keys.
 */
package com.elnora.ydh.agents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

public class FeedBackBigImageActivity extends IrBaseActivity {

  public static final String PRESENT_IMAGE_VO = "presentImageVo";

  public static final String POSITION = "position";

  public static final String SYSTEMCONFIG = "systemConfig";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before the content view is set. This call therefore comes
    // before super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.feed_back_big_image_activity;
  }

  @Override
  public void initViews() {
    super.initViews();
  }

  public static final String OLD_IMAGE_VO = "oldImageVo";

  /**
   * @param yDHImageVo YDHImageVo
   * @param position   int
   */
  public static void toHereFormContext(Context context, YDHImageVo yDHImageVo, int position) {
    Intent intent = new Intent();
    intent.setClass(context, FeedBackBigImageActivity.class);
    intent.putExtra(PRESENT_IMAGE_VO, yDHImageVo);
    intent.putExtra(POSITION, position);
    // The new-task flag lets a Context that is not an Activity, such as an application context,
    // start this screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public YDHImageVo getPresentImageVo() {
    return (YDHImageVo) getCache(PRESENT_IMAGE_VO);
  }

  public int getPosition() {
    // The cast unboxes an Integer. If no position is cached, the unboxing throws
    // NullPointerException.
    return (Integer) getCache(POSITION);
  }

  public SystemConfigVo getSystemConfigVo() {
    // Only toHereFormFeedBackDetail puts this extra. After toHereFormContext, whatever getCache
    // yields for an absent key is returned.
    return (SystemConfigVo) getCache(SYSTEMCONFIG);
  }

  public static void toHereFormFeedBackDetail(Context context, YDHImageVo yDHImageVo,
                                              int position, SystemConfigVo vo) {
    Intent intent = new Intent();
    intent.setClass(context, FeedBackBigImageActivity.class);
    intent.putExtra(PRESENT_IMAGE_VO, yDHImageVo);
    intent.putExtra(POSITION, position);
    intent.putExtra(SYSTEMCONFIG, vo);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
