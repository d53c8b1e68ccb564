/*
 * Shows the goods picked for scan-based outbound shipping and lets the user set how many units of
 * each leave now. The rows come from the order manager's cached outbound bundle, filtered to items
 * with an out count above zero. The rows and totals are reloaded on every resume. Each quantity
 * edit, by stepper or by the typed dialog, writes the item's out count, rebuilds the cache through
 * toUpdateOrderOutBundCacheVo, then redraws the rows and recomputes the totals from the cache. The
 * commit button asks for confirmation with the current totals. It then runs a background task that
 * sends each row's product code and out count for the cached order number.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.LogisticsParamSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.OrderOutBundConfirmDialogFragment;
import com.elnora.ydh.agents.android.dialog.OrderOutBundCountDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.corp.o.vo.OrderOutBundCacheVo;
import com.elnora.ydh.corp.o.vo.OutStorageSuccessVo;
import com.elnora.ydh.corp.widget.QuantityView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ScannerOrderOutListActivity extends BaseNotMainActivity {
	private ListView list;
	private AllLogisticsBillAdapter adapter;

	private View rlNotSure;
	private TextView tvNotOutCount;
	private TextView tvOutBundCount;
	private TextView tvOutBundCounted;
	/**
	 * Rebuilt on each call to toUpdateOrderOutBundCacheVo, keyed by product code in cache order.
	 */
	private LinkedHashMap<String, LogisticsBillChildItemVoForOut> map;

	private Button btnCommodityOut;

	@Override
	protected CharSequence getTitleDesc() {
		return "出库商品清单";
	}

	@Override
	public int getLayoutId() {
		return R.layout.scanner_order_out_list_activity;
	}

	public static void toHere(FragmentActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ScannerOrderOutListActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Only items with an out count above zero are returned, so the screen lists what leaves in
	 * this run. An absent or empty cache gives an empty list. The items are the objects from
	 * getWaitForOutBill, added to a new list.
	 */
	public ArrayList<LogisticsBillChildItemVoForOut> getList() {
		ArrayList<LogisticsBillChildItemVoForOut> list = new ArrayList<LogisticsBillChildItemVoForOut>();
		OrderOutBundCacheVo orderOutBundCacheVo = getOrderManager()
				.getOrderOutBundCacheVo();
		if (orderOutBundCacheVo != null
				&& !CollectionUtils.isEmpty(orderOutBundCacheVo
						.getWaitForOutBill())) {
			for (LogisticsBillChildItemVoForOut vo : orderOutBundCacheVo
					.getWaitForOutBill()) {
				if (vo.getOutCount() > 0) {
					list.add(vo);
				}
			}
		}

		return list;
	}

	@Override
	public void initViews() {
		super.initViews();
		initListView();
		initNotSureView();
	}

	@Override
	protected void onResume() {
		// The rows and totals are rebuilt from whatever the cache holds at this moment. This is
		// the only place the adapter's row list is replaced.
		super.onResume();
		initListData();
		toUpdateCountView();
	}

	private void initListView() {
		list = (ListView) findViewById(R.id.list);
		adapter = new AllLogisticsBillAdapter();
	}

	public void initListData() {
		adapter.setListData(getList());
		list.setAdapter(adapter);
	}

	private void initNotSureView() {
		rlNotSure = findViewById(R.id.rlNotSure);
		rlNotSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickNotSure();
			}
		});
		this.tvNotOutCount = (TextView) findViewById(R.id.tvNotOutCount);
		this.tvOutBundCount = (TextView) findViewById(R.id.tvOutBundCount);
		this.tvOutBundCounted = (TextView) findViewById(R.id.tvOutBundCounted);
		this.btnCommodityOut = (Button) findViewById(R.id.btnCommodityOut);
		this.btnCommodityOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCommodityOut();
			}
		});
	}

	/**
	 * Proceeds only when some row has a positive out count. The confirm text reuses the totals
	 * already shown: each label is cut from its first full-width colon, so "本次出库：商品 2.0 数量：5.0"
	 * gives "：商品 2.0 数量：5.0", which is appended after "1.本次出库".
	 */
	private void onClickCommodityOut() {
		ArrayList<LogisticsBillChildItemVoForOut> listData = adapter
				.getListData();
		if (hasOurStorageCommodity(listData)) {
			try {
				String text1 = tvNotOutCount.getText().toString();
				String text2 = tvOutBundCounted.getText().toString();
				text1 = text1.substring(text1.indexOf("："));
				text2 = text2.substring(text2.indexOf("："));
				String content = "1.本次出库" + text2 + "\n2.未出库" + text1;
				OrderOutBundConfirmDialogFragment.show(
						getSupportFragmentManager(), content,
						new OrderOutBundConfirmDialogFragment.OnContentConfirmListener() {
							@Override
							public void onContentConfirm(
									OrderOutBundConfirmDialogFragment dialogFragment) {
								// Rows are read again at confirm time and every row in the adapter
								// is sent. That includes a row whose count has since been set to
								// zero, because the list is only refiltered on resume.
								List<LogisticsBillChildItemVoForOut> listData = adapter
										.getListData();
								executeTask(new OrderOutStorageTask(listData));
								dialogFragment.dismiss();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			toShowToast("请选择要出库的商品");
		}
	}

	/**
	 * Returns true at the first row with a positive out count; an empty list gives false.
	 */
	public boolean hasOurStorageCommodity(
			ArrayList<LogisticsBillChildItemVoForOut> listData) {
		boolean flag = false;
		if (!CollectionUtils.isEmpty(listData)) {
			for (LogisticsBillChildItemVoForOut vo : listData) {
				if (vo.getOutCount() > 0) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Unlike getList, returns every cached item whatever its out count, and hands back the cache's
	 * own list. The totals are computed from this full list.
	 */
	public ArrayList<LogisticsBillChildItemVoForOut> getOrderOutBundCacheList() {
		OrderOutBundCacheVo orderOutBundCacheVo = getOrderManager()
				.getOrderOutBundCacheVo();
		if (orderOutBundCacheVo != null
				&& !CollectionUtils.isEmpty(orderOutBundCacheVo
						.getWaitForOutBill())) {
			return orderOutBundCacheVo.getWaitForOutBill();
		} else {
			return new ArrayList<LogisticsBillChildItemVoForOut>();
		}
	}

	private void onClickNotSure() {
		Jumper.startScannerOrderNotSureActivity(getActivity());
	}

	/**
	 * Totals come from the full cache, not from the visible rows. For items (waiting 5, out 5),
	 * (waiting 3, out 1) and (waiting 2, out 0): 3 goods and 10 units waiting, 2 goods and 6 units
	 * leaving, 2 goods and 4 units short. The values are doubles, so labels read like "3.0". The
	 * not-sure entry is hidden only when every item's out count equals its waiting count.
	 */
	public void toUpdateCountView() {
		double commodityNumber = 0.0;
		double commodityCount = 0.0;
		double commodityOutNumber = 0.0;
		double commodityOutCount = 0.0;
		double notVerifyCommodityNumber = 0.0;
		double notVerifyCommodityCount = 0.0;
		try {
			ArrayList<LogisticsBillChildItemVoForOut> listData = getOrderOutBundCacheList();
			if (!CollectionUtils.isEmpty(listData)) {
				commodityNumber = listData.size();
				for (LogisticsBillChildItemVoForOut vo : listData) {
					double orderVerifyCount = vo.getOutCount();
					commodityCount += vo.getCountForOut();
					if (orderVerifyCount > 0) {
						commodityOutNumber += 1;
						commodityOutCount += orderVerifyCount;
					}
					// Any mismatch counts here, and the short amount is the waiting count minus
					// the out count.
					if (orderVerifyCount != vo.getCountForOut()) {
						notVerifyCommodityNumber += 1;
						notVerifyCommodityCount += vo.getCountForOut()
								- orderVerifyCount;
					}
				}
			}
			tvOutBundCount.setText("共待出库：商品 " + commodityNumber + " 数量 "
					+ commodityCount);
			// The confirm dialog slices this text and tvNotOutCount after their first "：", so
			// those colons must stay in the labels.
			tvOutBundCounted.setText("本次出库：商品 " + commodityOutNumber
					+ " 数量：" + commodityOutCount);
			tvNotOutCount.setText("待核准商品清单：商品 " + notVerifyCommodityNumber
					+ " 数量 " + notVerifyCommodityCount);
			if (notVerifyCommodityNumber == 0) {
				rlNotSure.setVisibility(View.GONE);
			} else {
				rlNotSure.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the cached bundle instead of editing it in place. Items are keyed by product code
	 * in cached order, so duplicate codes collapse into one entry at the first code's position,
	 * holding the last such item. The passed item replaces the entry with its code only if that
	 * code is already cached; an unknown code or a null item is not added. A new cache object
	 * carrying the old order number is then stored.
	 */
	public void toUpdateOrderOutBundCacheVo(
			final LogisticsBillChildItemVoForOut itemVoForOut) {
		map = new LinkedHashMap<String, LogisticsBillChildItemVoForOut>();
		final ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill = getOrderManager()
				.getOrderOutBundCacheVo().getWaitForOutBill();
		if (!CollectionUtils.isEmpty(waitForOutBill)) {
			for (LogisticsBillChildItemVoForOut vo : waitForOutBill) {
				map.put(vo.getProductCode(), vo);
			}
		}
		if (itemVoForOut != null
				&& map.containsKey(itemVoForOut.getProductCode())) {
			map.put(itemVoForOut.getProductCode(), itemVoForOut);
		}

		ArrayList<LogisticsBillChildItemVoForOut> list = new ArrayList<LogisticsBillChildItemVoForOut>(
				map.values());
		OrderOutBundCacheVo vo = new OrderOutBundCacheVo();
		vo.setWaitForOutBill(list);
		vo.setOrderNum(getOrderManager().getOrderOutBundCacheVo().getOrderNum());
		getOrderManager().setOrderOutBundCacheVo(vo);

	}

	/**
	 * Sends the out counts for the cached order in the background, then opens the success screen
	 * with the result of orderOutStorage.
	 */
	class OrderOutStorageTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private OutStorageSuccessVo vo;
		private ArrayList<LogisticsParamSo> list;
		/**
		 * Read when the task is constructed, so the order number is fixed before the background
		 * call runs.
		 */
		private String orderNum = getOrderManager().getOrderOutBundCacheVo()
				.getOrderNum();

		/**
		 * One parameter per row, in row order, pairing the product code with the out count. An
		 * empty row list leaves the list null.
		 */
		public OrderOutStorageTask(List<LogisticsBillChildItemVoForOut> listData) {
			if (!CollectionUtils.isEmpty(listData)) {
				list = new ArrayList<LogisticsParamSo>();
				LogisticsParamSo paramSo;
				for (LogisticsBillChildItemVoForOut vo : listData) {
					double outCount = vo.getOutCount();
					String productCode = vo.getProductCode();
					paramSo = new LogisticsParamSo(productCode, outCount);
					list.add(paramSo);
				}
			}
		}

		@Override
		protected String getActionDesc() {
			return "扫码出库";
		}

		@Override
		protected void onSuccessAction() {
			// Passes this class's simple name to the success screen along with the result.
			OrderOutBundSuccessActivity.start(getActivity(), vo,
					ScannerOrderOutListActivity.class.getSimpleName());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Stores the result for onSuccessAction; the current time is passed as the date.
			vo = getOrderManager().orderOutStorage(orderNum, null, new Date(),
					null, list, true);
			return true;
		}

	}

	/**
	 * Holds a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private ImageView ivCommodityImage;
		private TextView tvOutState;
		private TextView tvCommodityName;
		private TextView tvCommoditySpec;
		private TextView tvCommodityCount;
		private QuantityView quantityView;
		private TextView tvNotOutBund;

	}

	class AllLogisticsBillAdapter extends
			BaseObjAdapter<LogisticsBillChildItemVoForOut> {
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are inflated and looked up only for new rows; recycled rows reuse the holder
			// from their tag.
			if (convertView == null) {
				ViewHolder viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.scanner_order_out_item_layout, null);
				viewHolder.ivCommodityImage = (ImageView) convertView
						.findViewById(R.id.ivCommodityImage);
				viewHolder.tvOutState = (TextView) convertView
						.findViewById(R.id.tvOutState);
				viewHolder.tvCommodityName = (TextView) convertView
						.findViewById(R.id.tvCommodityName);
				viewHolder.tvCommoditySpec = (TextView) convertView
						.findViewById(R.id.tvCommoditySpec);
				viewHolder.tvCommodityCount = (TextView) convertView
						.findViewById(R.id.tvCommodityCount);
				viewHolder.quantityView = (QuantityView) convertView
						.findViewById(R.id.quantityView);
				viewHolder.tvNotOutBund = (TextView) convertView
						.findViewById(R.id.tvNotOutBund);
				convertView.setTag(viewHolder);
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			final LogisticsBillChildItemVoForOut item = getItem(position);

			ViewUtils.setText(viewHolder.tvCommodityName,
					item.getProductName());
			ViewUtils.setText(viewHolder.tvCommoditySpec,
					item.getDescription());
			ViewUtils.setText(viewHolder.tvCommodityCount,
					"待出库： " + item.getCountForOut());
			// Both values are cast to int, so fractional counts are truncated: a waiting count of
			// 2.5 caps the stepper at 2.
			viewHolder.quantityView.setMaxQuantity((int) item.getCountForOut());
			viewHolder.quantityView.setQuantity((int) item.getOutCount());

			String url;
			if (StringUtils.hasText(item.getProductImageUrl())) {
				url = AppHelper.getImageUrl(getActivity(),
						item.getProductImageUrl());
				debug("url:" + url);
				ImageUtils.displayImage(url, viewHolder.ivCommodityImage);
			} else {
				viewHolder.ivCommodityImage.setImageDrawable(null);
			}
			// Captured at bind time. The dialog pre-fills with this value, and the rebind after
			// each change refreshes it.
			final double outCount = item.getOutCount();
			final double countForOut = item.getCountForOut();
			// An exact match marks the row confirmed and hides the shortfall label. Otherwise the
			// label shows the truncated remainder: waiting 5 and out 3 shows "未出库2".
			if (outCount == countForOut) {
				viewHolder.tvOutState.setText("已确认");
				viewHolder.tvOutState.setBackgroundColor(getResources()
						.getColor(R.color.ic_color_order_out_sure));
				viewHolder.tvNotOutBund.setVisibility(View.GONE);
			} else {
				viewHolder.tvOutState.setText("待审核");
				viewHolder.tvOutState.setBackgroundColor(getResources()
						.getColor(R.color.ic_color_order_out_no_sure));
				viewHolder.tvNotOutBund.setVisibility(View.VISIBLE);
				viewHolder.tvNotOutBund.setText("未出库"
						+ (int) (countForOut - outCount));
			}
			viewHolder.quantityView
					.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
						@Override
						public void onQuantityChanged(int newQuantity,
								boolean programmatically) {
							debug("onQuantityChanged: newQuantity=" + newQuantity
									+ "programmatically=" + programmatically);
							// Only changes not flagged as programmatic are applied. The cache is
							// rebuilt before toUpdateCountView because the totals are read from
							// the cache, not from the rows. notifyDataSetChanged redraws the
							// status labels.
							if (!programmatically) {
								item.setOutCount(newQuantity);
								toUpdateOrderOutBundCacheVo(item);
								adapter.notifyDataSetChanged();
								toUpdateCountView();
							}
						}

						@Override
						public void onLimitMinReached() {
							toShowToast("出库数量不能小于0");
						}

						@Override
						public void onLimitMaxReached() {
							toShowToast("不能超过待出库量");
						}
					});
			viewHolder.quantityView.setQuantityClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The input field starts at the row's current out count as an integer.
					OrderOutBundCountDialogFragment.show(
							getSupportFragmentManager(), "输入数量", (int) outCount +"",

							new OrderOutBundCountDialogFragment.OnContentConfirmListener() {

								@Override
								public void onContentConfirm(
										OrderOutBundCountDialogFragment dialogFragment,
										String content) {
									// Input that is not an integer string is ignored and the dialog
									// stays open. A value above the waiting count keeps the dialog
									// open with the limit shown.
									int quantity;
									try {
										quantity = Integer.parseInt(content);
									} catch (NumberFormatException e) {
										return;
									}
									if (quantity > countForOut) {
										dialogFragment.setVisible(countForOut);
									}else {
										// Same order as the stepper path: item, cache, rows,
										// totals, then close.
										dialogFragment.setGone();
										item.setOutCount(quantity);
										toUpdateOrderOutBundCacheVo(item);
										adapter.notifyDataSetChanged();
										toUpdateCountView();
										dialogFragment.dismiss();
									}
								}
							});
				}
			});
			return convertView;
		}

	}
}
