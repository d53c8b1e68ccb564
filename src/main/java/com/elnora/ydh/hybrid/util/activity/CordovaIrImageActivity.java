/*
 * Opens the IR image layout with an IrImageVo and a position carried as intent extras, then reads
 * both back through the inherited getCache lookup under the same two key constants.
 */
package com.elnora.ydh.hybrid.util.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNoTitleActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.IrImageVo;

public class CordovaIrImageActivity extends BaseNoTitleActivity {

	private static final String IR_IMAGE_VO = "irImageVo";
	private static final String INDEX = "index";

	@Override
	public int getLayoutId() {
		return R.layout.cordova_ir_image_activity;
	}
	
	public static void toHereFromActivity(Activity startActivity, IrImageVo irImageVo, Integer position) {
		Intent it = new Intent();
		it.setClass(startActivity, CordovaIrImageActivity.class);
		it.putExtra(IR_IMAGE_VO, irImageVo);
		it.putExtra(INDEX, position);
		startActivity.startActivity(it);
	}
	
	public IrImageVo getIrImageVo(){
        return (IrImageVo) getCache(IR_IMAGE_VO);
    }
	
	public int getIndex(){
	        int i = 0;
	        try {
	            // A missing position unboxes null and throws, and a non-Integer value fails the
	            // cast; both are caught, so getIndex falls back to 0.
	            i = (Integer) getCache(INDEX);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return i;
	    }
}
