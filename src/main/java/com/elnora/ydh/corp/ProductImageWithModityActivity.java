/*
 * Full-screen product image screen, opened from an activity with one image. toHereFormActivity
 * puts the image in the intent under IMAGE_VO, and getImageVo reads that key from the activity
 * cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

public class ProductImageWithModityActivity extends IrBaseActivity {
    public final static String IMAGE_VO = "imageVo";

    @Override
    public int getLayoutId() {
        return R.layout.product_image_with_modity_activity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate, because window features cannot be added once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    
    /**
     * No new-task flag is needed, since an Activity caller starts the screen in its own task.
     */
    public static void toHereFormActivity(Activity activity, YDHImageVo presentImageVo){
        Intent intent=new Intent();
        intent.setClass(activity, ProductImageWithModityActivity.class);
        intent.putExtra(IMAGE_VO, presentImageVo);
        activity.startActivity(intent);
    }
    
    public YDHImageVo getImageVo(){
        return (YDHImageVo) getCache(IMAGE_VO);
    }
    
}
