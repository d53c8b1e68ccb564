/*
 * Full-screen viewer for a product image at a given index. Callers pass the image to show, its
 * position, and, through toHereFormActivity only, a second image. Both launchers add a new-task
 * flag and accept any Context.
 */
package com.elnora.ydh.corp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

public class ProductImageActivity extends IrBaseActivity {
    public final static String PRESENT_IMAGE_VO = "presentImageVo";
    public final static String OLD_IMAGE_VO = "oldImageVo";
    public final static String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_image_activity;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // 缓存传入的图片，设封面后发回的是同一对象（getExtras每次给出新的副本）
        setExtrasCache(PRESENT_IMAGE_VO);
        setExtrasCache(OLD_IMAGE_VO);
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    public static void toHereFormActivity(Context activity, YDHImageVo presentImageVo, int position, YDHImageVo mOldImageVo) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductImageActivity.class);
        intent.putExtra(PRESENT_IMAGE_VO, presentImageVo);
        intent.putExtra(OLD_IMAGE_VO, mOldImageVo);
        intent.putExtra(POSITION, position);
        // NEW_TASK is what lets startActivity succeed from a non-Activity Context, which both
        // launchers accept.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void toHereFormContext(Context context, YDHImageVo presentImageVo, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ProductImageActivity.class);
        intent.putExtra(PRESENT_IMAGE_VO, presentImageVo);
        intent.putExtra(POSITION, position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public YDHImageVo getPresentImageVo() {
        return (YDHImageVo) this.getCache(PRESENT_IMAGE_VO);
    }

    public YDHImageVo getOldImageVo() {
        return (YDHImageVo) this.getCache(OLD_IMAGE_VO);
    }

    /**
     * Casts the cached value to Integer and unboxes it, so a null there throws
     * NullPointerException instead of yielding a default.
     */
    public int getPosition() {
        return (Integer) this.getCache(POSITION);
    }
}
