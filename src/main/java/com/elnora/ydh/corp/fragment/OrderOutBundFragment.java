/*
 * Lists outbound orders page by page and starts the scan-to-ship flow. Refresh loads the first
 * page, and load-more loads the page at offset nextPage × pageSize, using the same filter
 * arguments. Each row's button runs GetAllLogisticsBillTask, which fetches that order's logistics
 * bills and caches the bills waiting for outbound in the order manager. If that succeeds, the task
 * opens the scanner activity. After each list update, a one-shot layout listener shows a guide on
 * a list row.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillDataVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.elnora.ydh.corp.o.vo.OrderOutBundCacheVo;
import com.elnora.ydh.corp.o.vo.OutboundOrderVo;
import com.elnora.ydh.corp.utils.ShowcaseViewUtils;

import java.util.ArrayList;

public class OrderOutBundFragment extends BaseListFragment2 {


	@Override
	protected ArrayList doInBackgroundLoadMore() {
		
		// The offset counts items, not pages: with a page size of 20 and next page 2, this asks
		// for items from 40 on. The filter arguments must match the refresh call so pages continue
		// the same query.
		return getOrderManager().getOutboundOrderList("1", false, true, null, "0,1", getNextPage() * getPageSize(), getPageSize(), 2).getItemList();
	}
	@Override
	protected Object doInBackgroundRefresh() {
	
		// Refresh returns the whole result object, while load-more returns only its item list.
		return getOrderManager().getOutboundOrderList("1", false, true, null, "0,1", 0, getPageSize(), 2);
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter adapter) {
		ViewHolder holder;
		// The standard holder pattern: child views are looked up once per inflated row and reused
		// through the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = getLayoutInflater(null).inflate(R.layout.order_outbund_item_layout, null);
			holder.tvOrderOutNum = (TextView) convertView.findViewById(R.id.tvOrderOutNum);
			holder.tvOrderOutRetailerName = (TextView) convertView.findViewById(R.id.tvOrderOutRetailerName);
			holder.tvOrderMoney = (TextView) convertView.findViewById(R.id.tvOrderMoney);
			holder.tvOrderCommodity = (TextView) convertView.findViewById(R.id.tvOrderCommodity);
			holder.tvOrderTime = (TextView) convertView .findViewById(R.id.tvOrderTime);
			holder.btnOrderOutBund = (Button) convertView.findViewById(R.id.btnOrderOutBund);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Captured as final so the row's click listener gets this row's order. The listener is set
		// again on every bind, so a recycled row never keeps an earlier order.
		final OutboundOrderVo item = (OutboundOrderVo) adapter.getItem(position);
		ViewUtils.setText(holder.tvOrderOutNum, item.getOrderNum());
		ViewUtils.setText(holder.tvOrderOutRetailerName, item.getCumstomerName());
		// Yields e.g. "商品 3\t\t数量 12" for 3 product types and 12 units.
		ViewUtils.setText(holder.tvOrderCommodity , "商品 " + item.getProductTypeCount() + "\t\t数量 "
				+ item.getCount());
		ViewUtils.setText(holder.tvOrderTime, item.getCreateTime());
		ViewUtils.setText(holder.tvOrderMoney, String.valueOf(item.getMoney()));
		
		holder.btnOrderOutBund.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickOrderOutItem(v, item);
			}
		});
		
		return convertView;
	}
	
/** 取数据加载的逻辑;进行订单出库的新手引导;. */
	@Override
	public void toUpdateView(Object result) {
		
		super.toUpdateView(result);
		// The listener is added after super.toUpdateView so it fires once the list has laid out
		// the new rows.
		ViewTreeObserver observer = getListView().getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
					ListView lv = getListView();
					if (lv.getChildCount() > 0) {
						// Index 1 is the second visible child of the list.
						View mView = lv.getChildAt(1);
						
						// Constants.ORDER_OUT_STORAGE is the key this guide is shown under.
						ShowcaseViewUtils.toShowCaseView(
								OrderOutBundFragment.this.getActivity(), mView,
								"选择订单,开始出库", Constants.ORDER_OUT_STORAGE);
					}
					// Removing the listener on its first call limits the guide attempt to once per
					// update instead of every layout pass.
					getListView().getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				}
		});
	}
	
	protected class ViewHolder{
		public TextView tvOrderOutNum;
		public TextView tvOrderOutRetailerName;
		public TextView tvOrderMoney;
		public TextView tvOrderCommodity;
		public TextView tvOrderTime;
		public Button btnOrderOutBund;
	}
	
/** 点击item触发函数; */
	private void onClickOrderOutItem(View v, OutboundOrderVo item) {
		// Runs the fetch as a network task. The scanner opens only after doInBackground reports
		// success.
		GetAllLogisticsBillTask task = new GetAllLogisticsBillTask(item);
		executeNetTask(task);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.order_outbund_fragment;
	}

	/**扫描订单任务　*/
	class GetAllLogisticsBillTask extends BaseFragmentWithTaskCache.BaseDelayActionTask {

		private OutboundOrderVo outboundOrderVo;
		private AllLogisticsBillDataVo allLogisticsBillDataVo;
		
		public GetAllLogisticsBillTask(OutboundOrderVo outboundOrderVo) {
			this.outboundOrderVo = outboundOrderVo;
		}
		
		@Override
		protected String getActionDesc() {
			return "获取出库商品";
		}

		@Override
		protected void onSuccessAction() {
			// onSuccess delegates here, so this is the only step taken after a successful fetch.
			Jumper.startScannerOrderOutActivity(OrderOutBundFragment.this.getActivity());
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			
			allLogisticsBillDataVo = getOrderManager().getAllLogisticsBillDataVo(outboundOrderVo.getOrderNum());
			// A null response caches nothing, and null data returns early. Both report
			// failure, so the scanner opens only with this order's bills cached.
			if(allLogisticsBillDataVo != null){
				OrderOutBundCacheVo cacheVo = new OrderOutBundCacheVo();
				AllLogisticsBillVo billVo = allLogisticsBillDataVo.getData();
				if(billVo == null){
					return false;
				}
				// The waiting list is stored exactly as returned, together with the order number,
				// so the scanner screen can match bills to this order.
				ArrayList<LogisticsBillChildItemVoForOut> outList = billVo.getWaitForOutBill();
				
				cacheVo.setWaitForOutBill(outList);
				cacheVo.setOrderNum(outboundOrderVo.getOrderNum());
				getOrderManager().setOrderOutBundCacheVo(cacheVo);
				return true;
			}
			
			return false;
		}
		
	}

}
