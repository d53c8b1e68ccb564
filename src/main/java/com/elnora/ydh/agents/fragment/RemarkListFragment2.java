/*
 * Shows the remarks of the current order held in the app context and lets the user add one.
 * Refresh reads the remark list from that cached order rather than from the server. Adding a
 * remark goes from a content dialog to AddRemarkTask, which validates the text and picks the
 * server call by account type. On success the task stores the returned order as the current one
 * and broadcasts it. onReceiveOrderUpdated swaps in the updated remark list without a full reload.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.RemarkListItemVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;
import com.elnora.ydh.agents.widget.ContentDialog;

public class RemarkListFragment2 extends RemarkListFragment1 {

	@Override
	public int getLayoutId() {
		return R.layout.remark_list_fragment;
	}
	
	@Override
	protected RemarkListVo doInBackgroundRefresh() {
		return getAppContext().getCurrentOrder().getRemarkListVo();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		Button btnAddRemark = (Button)findViewById(R.id.btnAddRemark);
		// The listener receives the method name as a string, so this string must change if
		// onClickAddRemark is renamed.
		btnAddRemark.setOnClickListener(new BaseOnClickListener(this, "onClickAddRemark"));
	}
	public void onClickAddRemark(View view){
		toShowContentDialog("添加备注", new ContentDialog.OnContentConfirmListener() {
			@Override
			public void onContentConfirm(ContentDialog contentDialog,
					String content) {
				AddRemarkTask addRemarkTask = new AddRemarkTask();
				OrderDetailVo currentOrder = getAppContext().getCurrentOrder();
				if(currentOrder != null){
					addRemarkTask.orderNum = currentOrder.getOrderNum() ;
				}
				// The order type defaults to 1 and stays 1 for goods orders. It becomes 2 only for
				// a sales return.
				int orderType = 1;
				if(currentOrder.isOrderGoods()){
					orderType =1 ;
				}else if(currentOrder.isSalesReturn()){
					orderType = 2;
				}
				addRemarkTask.orderType =orderType;
				addRemarkTask.remark = content;
				executeNetTask(addRemarkTask);
				contentDialog.dismiss();
			}
		});
	}
	
	private class AddRemarkTask extends BaseFragmentWithTaskCache.BaseActionTask2{
		public String orderNum;
		int orderType;
		public String remark;
		private OrderDetailVo orderDetailVo ;
		@Override
		protected void onPreExecute() {
			// super.onPreExecute is called only for valid text. Because the test is >= 200, a
			// 199-character remark passes and a 200-character one is stopped. doInBackground
			// repeats these checks and returns false without making a request.
			if(!StringUtils.hasText(this.remark)){
				toShowToast("备注信息不能为空");
			}else if(this.remark.length() >= 200){
				toShowToast("备注不能超过200字符");
			}else{
				super.onPreExecute();
			}
		}
		
		@Override
		protected String getActionDesc() {
			return "添加备注";
		}
		
		
		@Override
		protected void onSuccessAction() {
			// The current order is replaced first, so a later refresh, which reads
			// getCurrentOrder, already contains the new remark.
			getAppContext().setCurrentOrder(this.orderDetailVo);
			debug("添加备注成功");
			sendLocalBroadcastOrderUpdated(this.orderDetailVo);
		}
		@Override
		protected boolean doInBackground() throws Exception {
			boolean flag = false ;
			if(this.remark.length() >=200 || !StringUtils.hasText(this.remark)) {
				flag = false ;
			}else{
				// Agent accounts call addRemark and all other accounts call addRemarkForCorp. Both
				// results are kept in orderDetailVo for onSuccessAction.
				if(getUserVo().isAccountAgent()){
					orderDetailVo = getAppManager().addRemark(orderNum, remark, orderType);
				}else{
					orderDetailVo = getAppManager().addRemarkForCorp(orderNum, remark, orderType);
				}
				flag = true ;
			}
			return flag ;
		}
		
	}
	
	public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		try {
			BaseListFragmentWithCore<RemarkListVo, RemarkListItemVo>.InternalListAdapter internalListAdapter = getInternalListAdapter() ;
			// With no adapter yet, a full refresh builds the list. Otherwise only the model and
			// the adapter's list data are replaced before the list is redrawn.
			if(internalListAdapter == null){
				toRefreshView() ;
			}else{
				RemarkListVo remarkListVo = orderDetailVo.getRemarkListVo();
				toUpdateModel(remarkListVo);//只更新model的部分
				internalListAdapter.setListData(remarkListVo.getItemList());
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
