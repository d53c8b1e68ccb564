/*
 * Dialog that edits the quantity of one item in the order-for-agent shopping cart.
 * setShoppingCartItemVo supplies the item and pre-fills the field, and afterViews fills it again
 * once the views exist. On OK the typed number is checked, then UpdateCartTask reads the cached
 * cart, sets the new count on the entry with the same id, writes the cart back to the cache and
 * posts an OrderForAgentUpdatePriceTotalEvent carrying it on the default EventBus.
 */
package com.elnora.ydh.corp.android.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.widget.BaseConfirmDialog;
import com.elnora.ydh.corp.event.OrderForAgentUpdatePriceTotalEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderForAgentAmendCommodityCountDialog extends BaseConfirmDialog{

/**
 * Item being edited; while it is null, toUpdateViewCount leaves the field untouched.
 */
private ShoppingCartItemVo shoppingCartItemVo;

	private EditText etCount;
	public OrderForAgentAmendCommodityCountDialog(
			IrBaseActivity1 irBaseActivity) {
		super(irBaseActivity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_commodity_count_dialog;
	}
	@Override
	protected void initViews() {
		super.initViews();
		this.etCount = (EditText) findViewById(R.id.etCount);
		
		// Asks for the soft keyboard to be shown when the dialog window gets focus, so the user
		// can type the count at once.
		getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		
	}
	
	
	@Override
	protected void onClickOK(View v) {
		// The checks run in order: null means the text did not parse, 0 passes the first two and
		// is rejected as not above 0, and exactly 100000000 is accepted.
		Double count = getCount();
		if(count == null){
			toShowToast("请输入正确的数字");
		}else if(count >100000000){
			toShowToast("数量不能超过1亿");
		}else if(count <=0){
			toShowToast("数量必须大于0");
		}else{
			UpdateCartTask updateCartTask = new UpdateCartTask();
			executeTask(updateCartTask,new Void[0]);
			dismiss();
		}
	}
	
	private class UpdateCartTask extends BaseAsyncTaskShowException{
		private ShoppingCartVo shoppingCartVo;
		public UpdateCartTask() {
			super(getActivity());
		}
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在修改购物车");
		}

		@Override
		protected boolean doInBackground() throws Exception{
			// The cached cart object is edited in place; only the first item whose id equals the
			// edited item's id changes, and if none matches the unchanged cart is still saved and
			// reported as success.
			shoppingCartVo = getCommodityManager().getOrderForAgentShoppingCartFromCache();
			ArrayList<ShoppingCartItemVo> itemList = shoppingCartVo.getItemList();
			for(ShoppingCartItemVo vo:itemList){
				if(vo.getId().equals(shoppingCartItemVo.getId())){
					// The field is parsed again here rather than reusing the value checked in
					// onClickOK.
					vo.setCount(getCount());
					break;
				}
			}
			return true;
		}
		@Override
		protected void onFinished() {
			// Closes the progress dialog opened in onPreExecute before the base class finishes its
			// own handling.
			toDismissDialogProgress();
			super.onFinished();
		}
		@Override
		protected void onSuccess() {
			toShowToast("修改成功");
			//step:保存本地数据
			getCommodityManager().setOrderForAgentShoppingCartToCache(shoppingCartVo);
			//step:通知界面更新
			OrderForAgentUpdatePriceTotalEvent e = new OrderForAgentUpdatePriceTotalEvent();
			e.setData(shoppingCartVo);
			EventBus.getDefault().post(e);
		}
	}
	
	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateViewCount(shoppingCartItemVo);
	}
	
	private void toUpdateViewCount(ShoppingCartItemVo shoppingCartItemVo){
		if(shoppingCartItemVo != null){
			try {
				// Any exception from formatting or setting the text is printed and ignored.
				setEditTextContent(etCount,NumberUtils.toIntString2(shoppingCartItemVo.getCount()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Parses the trimmed field text with Double.valueOf and returns null when that throws, for
	 * example on empty or non-numeric text, so callers must check for null.
	 */
	public Double getCount(){
		Double count = null;
		try {
			count = Double.valueOf(etCount.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	public void setShoppingCartItemVo(ShoppingCartItemVo shoppingCartItemVo) {
		this.shoppingCartItemVo = shoppingCartItemVo;
		toUpdateViewCount(this.shoppingCartItemVo);
	}

}
