/*
 * Confirm dialog that edits the quantity of one shopping cart item and saves it through a
 * background task. The item is set with setShoppingCartItemVo, which fills the input, and
 * afterViews fills it again once the views exist. On OK the typed value is parsed and
 * range-checked. UpdateCartTask then sends the item id and count to the commodity manager, stores
 * the returned cart and calls back into the hosting activity.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 修改数量对话框
 */
public class AmendCommodityCountDialog extends BaseConfirmDialog {

	private EditText etCount;

	private ShoppingCartItemVo shoppingCartItemVo;

	public AmendCommodityCountDialog(IrBaseActivity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_commodity_count_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		etCount = (EditText) findViewById(R.id.etCount);
		// 设置键盘弹出的样式
		getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
	}

	@Override
	protected void onClickOK(View v) {
		Double count = getCount();
		if (count == null) {
			toShowToast("请输入正确的数字");
		} else if (count > 100000000d) {
			toShowToast("数量不能超过1亿");
		} else {
			UpdateCartTask updateCartTask = new UpdateCartTask();
			updateCartTask.count = count;
			updateCartTask.goodsId = shoppingCartItemVo.getId();
			executeTask(updateCartTask);
			// The dialog closes right after the task starts, without waiting for its result.
			dismiss();
		}
	}

	/**
	 * Shows a progress dialog before the call and hides it in onFinished. On success it updates
	 * the cart and reflectively invokes onClickOK on the activity, passing this dialog as the
	 * argument.
	 */
	private class UpdateCartTask extends BaseAsyncTaskShowException {

		private Double count;

		private Long goodsId;

		public UpdateCartTask() {
			super(AmendCommodityCountDialog.this.getActivity());
		}

		private ShoppingCartVo shoppingCartVo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AmendCommodityCountDialog.this.toShowDialogProgress("正在修改购物车");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			shoppingCartVo = AmendCommodityCountDialog.this.getCommodityManager().updateCart(goodsId, count);
			return true;
		}

		@Override
		protected void onFinished() {
			AmendCommodityCountDialog.this.toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			toShowToast("修改成功");
			AmendCommodityCountDialog.this.setShoppingCart(shoppingCartVo);
			BeanUtils.invokeMethod(AmendCommodityCountDialog.this.getActivity(), "onClickOK",
					AmendCommodityCountDialog.this);
		}

	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateViewCount(shoppingCartItemVo);
	}

	private void toUpdateViewCount(ShoppingCartItemVo shoppingCartItemVo) {
		if (shoppingCartItemVo != null) {
			// Exceptions while filling the field are printed and swallowed, leaving the field as
			// it was.
			try {
				// 取不带两位小数点的
				setEditTextContent(etCount,
						NumberUtils.toIntString2(shoppingCartItemVo.getCount()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Double getCount() {
		Double d = null;
		try {
			// Empty or non-numeric text makes Double.valueOf throw, so null is returned; " 12.5 "
			// becomes 12.5.
			d = Double.valueOf(etCount.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	public void setShoppingCartItemVo(ShoppingCartItemVo shoppingCartItemVo) {
		this.shoppingCartItemVo = shoppingCartItemVo;
		toUpdateViewCount(shoppingCartItemVo);
	}

}
