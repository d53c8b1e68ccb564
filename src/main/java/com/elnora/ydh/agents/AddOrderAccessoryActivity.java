/*
 * Screen that uploads extra attachments for an order. start puts an AddOrderAccessoryVo into the
 * Intent, and initExtras registers that key for caching. getModel hands the parent its inner
 * OrderAccessoryVo, and saving runs a background upload that closes the screen on success.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

/**
 * 给已有订单补充附件：选好文件后保存即上传，并与订单原有附件一起提交
 */
public class AddOrderAccessoryActivity extends OrderAccessoryActivity {

	/**
	 * start and getAddOrderAccessoryVo share this key, so the Intent extra and the cached value
	 * are found under the same name.
	 */
	private static final String ADD_ORDER_ACCESSORY_VO = "addOrderAccessoryVo";

	public static void start(Activity from, AddOrderAccessoryVo addOrderAccessoryVo) {
		Intent intent = new Intent();
		intent.setClass(from, AddOrderAccessoryActivity.class);
		intent.putExtra(ADD_ORDER_ACCESSORY_VO, addOrderAccessoryVo);
		from.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ADD_ORDER_ACCESSORY_VO);
	}

	public AddOrderAccessoryVo getAddOrderAccessoryVo() {
		return (AddOrderAccessoryVo) getCache(ADD_ORDER_ACCESSORY_VO);
	}

	@Override
	public OrderAccessoryVo getModel() {
		return getAddOrderAccessoryVo().getOrderAccessoryVo();
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "添加附件";
	}

	@Override
	protected void onSelectedSave() {
		// An empty selection stops here with a prompt and starts no upload task.
		if (getModel().getItemList().isEmpty()) {
			toShowToast("请选择附件");
			return;
		}
		executeTask(new AddOrderAccessoryTask());
	}

	private class AddOrderAccessoryTask extends BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "上传附件";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Sends the whole AddOrderAccessoryVo, not only the attachment model that getModel
			// returns.
			getOrderManager().addOrderAccessory(getAddOrderAccessoryVo());
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// Runs as the success action, so the screen closes only after the upload succeeds.
			finish();
		}
	}
}
