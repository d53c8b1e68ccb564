/*
 * Bridges two screens. After creation it opens the multi-image selector, capped at the passed
 * count. It turns the chosen file paths into image items, hands them with the previous images to
 * ProductImageActivity, and then finishes. Both extras are cached in initExtras and read back by
 * key later.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.corp.ProductImageActivity;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 从相册添加商品图片：打开图片选择(最多 totalCount 张)，选好后进入 ProductImageActivity 设置封面，
 * 由它把新旧图片一起发回添加商品页面
 */
public class CorpAddProductPicActivity extends IrBaseActivity {

	public static final String TOTAL_COUNT = "totalCount";
	public static final String OLD_IMAGE_VO = "oldImageVo";

	private static final int REQUEST_SELECT_PIC = 1;

	public static void start(Activity activity, int totalCount, YDHImageVo oldImageVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpAddProductPicActivity.class);
		intent.putExtra(TOTAL_COUNT, totalCount);
		intent.putExtra(OLD_IMAGE_VO, oldImageVo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(TOTAL_COUNT);
		setExtrasCache(OLD_IMAGE_VO);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Selector extras: no camera tile, at most the cached count of picks, and selection mode
		// 1.
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", false);
		intent.putExtra("max_select_count", (Integer) getCache(TOTAL_COUNT));
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, REQUEST_SELECT_PIC);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick that carries data goes on. A cancelled selector, or any other
		// request, falls straight through to finish.
		if (requestCode == REQUEST_SELECT_PIC && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("select_result");
			YDHImageVo presentImageVo = new YDHImageVo();
			// Each path becomes an item that uses the path both as its source and as its image
			// url, with type set to 1.
			for (String path : paths) {
				YDHImageItemVo item = new YDHImageItemVo(path);
				item.setProductImgUrl(path);
				item.setType(1);
				presentImageVo.addItem(item);
			}
			// Passes index 0, the newly picked set and the old set cached from start.
			ProductImageActivity.toHereFormActivity(this, presentImageVo, 0, (YDHImageVo) getCache(OLD_IMAGE_VO));
		}
		// Runs on every result, including cancel, so this screen never stays on the back stack
		// once the selector returns.
		finish();
	}
}
