/*
 * Shows the lines of one order and, for a user with the order-modify right on an order whose
 * status is 0 or 6, lets them edit each line's unit price, count, remark and line total, plus an
 * order-wide discount. The host activity supplies the order through IDataSource, which onAttach
 * captures before initViews reads it. Every edit changes the line item in place and records it in
 * map. The confirm button turns map into request entries and runs UpdateOrderDetailTask, which
 * calls the order manager, posts UpdateOrderDetailEvent and finishes. The isHasDiscountMoney flag
 * is set in toUpdateView and decides whether the discount row is shown, whether price and line
 * total can be edited, and whether the discount is checked and sent.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.corp.android.dialog.CorpModifyCountDialogFragment;
import com.elnora.ydh.corp.event.UpdateOrderDetailEvent;
import com.elnora.ydh.corp.o.vo.ModifyOrderDetailCommodityListVo;
import com.elnora.ydh.corp.o.vo.UpdateOrderDetailTaskVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 订单商品清单列表,可修改单价、数量、备注和折扣金额
 */
public class CorpCommodityListDetailVersionFragment extends BaseListFragment2 {

	/**
	 * These action-bar views are bound only in initviewCommodityListActionbar, so they stay null
	 * when the order cannot be modified; that is why toUpdateView checks llDiscountMoney for null.
	 */
	private LinearLayout llDiscountMoney;
	private TextView tvTotalPrice;
	private TextView tvDiscountMoney;
	private Button btnModifyMoneySure;
	private LinearLayout llTotalPrice;

	/**
	 * 当前是否传入折扣价格
	 */
	boolean isHasDiscountMoney = false;
	/**
	 * Assigned in onAttach and read by the status checks, the refresh and the discount editor, so
	 * it must be set before initViews runs.
	 */
	IDataSource dataSource;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement IDataSource, otherwise this cast throws
		// ClassCastException.
		dataSource = (IDataSource) activity;
	}

	/**
	 * 是否有订单修改权限
	 */
	public boolean hasOrderModity() {
		// Combined with isOrderSubmit and isOrderOver in initViews and getViewItem to decide
		// whether any editing is offered.
		return getUserVo().hasRightOrderModity();
	}

	/**
	 * Pending edits keyed by line item id. An editor stores the item itself on its first change
	 * and updates the stored entry after that. Only the values held here are sent by the confirm
	 * button, so lines that were never edited are not part of the request.
	 */
	private HashMap<Long, CommodityListDetailVersionItemVo> map;
	/**
	 * Read once in initViews; getViewItem checks it for null before using it to decide whether
	 * custom attribute text is shown.
	 */
	private SystemConfigVo systemConfigVo;
	private RelativeLayout llOrderCommodityListActionBar;

	@Override
	public void initViews() {
		super.initViews();
		// Recreated on every initViews call, which drops any edits that were still pending.
		map = new HashMap<Long, CommodityListDetailVersionItemVo>();
		systemConfigVo = getAppManager().getSystemConfig();
		llOrderCommodityListActionBar = (RelativeLayout) findViewById(R.id.llOrderCommodityListActionBar);

		// Editing needs status 0 or 6 and the modify right. Otherwise the bar is hidden and the
		// early return skips binding its views and listeners.
		if (!(isOrderSubmit() || isOrderOver()) || !hasOrderModity()) {
			llOrderCommodityListActionBar.setVisibility(View.GONE);
			return;
		}

		initviewCommodityListActionbar();
	}

	public void initviewCommodityListActionbar() {
		llOrderCommodityListActionBar.setVisibility(View.VISIBLE);
		llTotalPrice = (LinearLayout) findViewById(R.id.llTotalPrice);
		llDiscountMoney = (LinearLayout) findViewById(R.id.llDiscountMoney);
		tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		tvDiscountMoney = (TextView) findViewById(R.id.tvDiscountMoney);
		btnModifyMoneySure = (Button) findViewById(R.id.btnModifyMoneySure);

		// Tapping the discount row edits the order-wide discount. The new value is stored on the
		// shared order vo, split across the lines by toCalculatePrice, and the list is redrawn so
		// each line shows its new share.
		llDiscountMoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CorpModifyCountDialogFragment.show(getFragmentManager(), "修改",
						dataSource.getCommodityListDetailVersionVo()
								.getDiscountMoney(),
						new CorpModifyCountDialogFragment.OnAmendCountListener() {

							@Override
							public void onCountUpdated(
									CorpModifyCountDialogFragment corpModifyCountDialogFragment,
									double newPrice) {
								dataSource
										.getCommodityListDetailVersionVo()
										.setDiscountMoney(newPrice);
								ViewUtils
										.setText(
												tvDiscountMoney,
												AppHelper
														.getTotalDiscountPriceDesc2(
																getActivity()
																		.getApplicationContext(),
																newPrice));
								toCalculatePrice(newPrice);
								notifyDataSetChanged();
								corpModifyCountDialogFragment.dismiss();
							}
						});
			}
		});

		btnModifyMoneySure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One request entry is built per tracked item. With nothing edited and no
				// discount, an empty entry list is still sent.
				ArrayList<ModifyOrderDetailCommodityListVo> list = new ArrayList<>();
				Collection<CommodityListDetailVersionItemVo> values = map
						.values();
				for (CommodityListDetailVersionItemVo vo1 : values) {
					ModifyOrderDetailCommodityListVo modifyOrderDetailCommodityListVo = new ModifyOrderDetailCommodityListVo();
					// Line money is taken from the item's money field and rounded to two decimals.
					String str = String.valueOf(NumberUtils.getRoundValue(
							vo1.getMoney(), 2));
					modifyOrderDetailCommodityListVo.setMoney(str);
					modifyOrderDetailCommodityListVo.setCount(vo1.getCount());
					modifyOrderDetailCommodityListVo.setDetailId(vo1.getId());
					modifyOrderDetailCommodityListVo.setProductId(vo1
							.getLastProductId());
					modifyOrderDetailCommodityListVo.setProductRemark(vo1
							.getProductRemark());
					list.add(modifyOrderDetailCommodityListVo);
				}

				// The order number comes from the data source's vo and not from any line item.
				UpdateOrderDetailTaskVo updateOrderDetailTaskVo = new UpdateOrderDetailTaskVo();
				updateOrderDetailTaskVo.setOrderNum(dataSource
						.getCommodityListDetailVersionVo().getOrderNum());
				updateOrderDetailTaskVo.setDetailEntries(list);

				// Without a discount flag the request carries null in place of a discount amount.
				// With the flag, the confirm goes ahead only if the line shares add up to the
				// order discount at two decimals: a discount of 10.00 against shares 3.33, 3.33
				// and 3.34 passes.
				if (!isHasDiscountMoney) {// 判断当前有没有折扣金额,没有就不传折扣金额,有就做判断
					updateOrderDetailTaskVo.setDiscountMoney(null);
					executeNetTask(new UpdateOrderDetailTask(
							updateOrderDetailTaskVo));
				} else {
					double totalDicountsMoney = dataSource
							.getCommodityListDetailVersionVo()
							.getDiscountMoney();
					// 按两位小数比较,避免浮点累加误差
					if (NumberUtils.getRoundValue(getTotalItemMoney(), 2) != NumberUtils
							.getRoundValue(totalDicountsMoney, 2)) {
						toShowToast("审批价与特价金额不符");
						return;
					} else {
						updateOrderDetailTaskVo
								.setDiscountMoney(totalDicountsMoney);
						executeNetTask(new UpdateOrderDetailTask(
								updateOrderDetailTaskVo));
					}
				}
			}
		});

	}

	/**
	 * 获得当前所有item中的折扣金额之和
	 */
	public double getTotalItemMoney() {
		// Adds the discount share of every loaded line, not only the edited ones, so a line whose
		// share was never computed adds its own stored value.
		double d = 0.0;
		List<CommodityListDetailVersionItemVo> listData = getInternalListAdapter()
				.getListData();
		for (CommodityListDetailVersionItemVo commodityListDetailVersionItemVo : listData) {
			d += commodityListDetailVersionItemVo.getDiscountMoney();
		}

		return d;
	}

	/**
	 * 按各item金额占比重新分摊折扣金额
	 */
	public void toCalculatePrice(double newPrice) {
		// Splits newPrice over the lines in proportion to price × count against the rounded money
		// total, rounding each share to two decimals. The last line takes the remainder so the
		// shares add up exactly. Example: a discount of 10 over three lines of 10 money each
		// (total 30) gives 3.33, then 3.33, and the last line gets 10 − 6.66 = 3.34. Each share is
		// written to the item and recorded through isUpdateItem.
		List<CommodityListDetailVersionItemVo> itemList = getInternalListAdapter()
				.getListData();
		if (!CollectionUtils.isEmpty(itemList)) {
			int length = itemList.size();
			double dp = 0.0;
			for (int i = 0; i < length; i++) {
				// Recomputed on every pass. In the positive branch only discount shares change,
				// never money, so the value stays the same for the whole loop.
				double totalMoney = getTotalMoney();
				double totalPrice = itemList.get(i).getPrice()
						* itemList.get(i).getCount();
				if (totalMoney > 0) {
					// Taking the remainder here, instead of a fresh proportional share, absorbs
					// the rounding error of the earlier lines.
					if (i == length - 1) {
						double v = newPrice - dp;
						itemList.get(i).setDiscountMoney(
								NumberUtils.getRoundValue(v, 2));
						isUpdateItem(itemList.get(i),
								NumberUtils.getRoundValue(v, 2));
					} else {
						double discountMoney = (newPrice / totalMoney)
								* totalPrice;
						dp = dp + NumberUtils.getRoundValue(discountMoney, 2);
						itemList.get(i).setDiscountMoney(
								NumberUtils.getRoundValue(discountMoney, 2));
						isUpdateItem(itemList.get(i),
								NumberUtils.getRoundValue(discountMoney, 2));
					}
				} else {
					// When the money total is zero or less, no proportion can be formed. Each
					// line's money is set to 0 and the line is recorded through isUpdateItem with
					// 0.
					itemList.get(i).setMoney(0);
					isUpdateItem(itemList.get(i), 0);
				}

			}
		}
	}

	/**
	 * 更新map中已有item的折扣金额,没有则加入map
	 */
	public void isUpdateItem(CommodityListDetailVersionItemVo itemVo,
			double money) {
		// For an id that is already tracked, only the stored entry's discount is overwritten.
		// Otherwise the item object itself is stored with whatever discount it holds, so callers
		// set the item's discount before calling this.
		if (map.containsKey(itemVo.getId())) {
			map.get(itemVo.getId()).setDiscountMoney(money);
		} else {
			map.put(itemVo.getId(), itemVo);
		}
	};

	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		// Also refreshes the isHasDiscountMoney flag. A discounted order shows the discount row
		// and both totals; any other order shows only the money total and hides the row.
		if (isHasDiscountMoney(dataSource.getCommodityListDetailVersionVo())) {
			if (llDiscountMoney != null) {
				llDiscountMoney.setVisibility(View.VISIBLE);
			}
			toUpdateDataView();
		} else {
			ViewUtils.setText(
					tvTotalPrice,
					AppHelper.getTotalPriceDesc(getActivity()
							.getApplicationContext(), getTotalMoney()));
			if (llDiscountMoney != null) {
				llDiscountMoney.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 查看当前是否有传入的折扣金额
	 * 
	 * @param vo
	 */
	public boolean isHasDiscountMoney(CommodityListDetailVersionVo vo) {
		// The flag is only ever assigned true here, so once an order is treated as discounted it
		// stays that way for this fragment. A null vo or any other exception is printed, and the
		// earlier flag value is returned.
		try {
			if (vo.getIsDiscountOrder() == 1) {
				isHasDiscountMoney = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isHasDiscountMoney;
	}

	private void toUpdateDataView() {
		// Shows the order-level discount from the data source next to the current sum of line
		// money.
		ViewUtils.setText(
				tvDiscountMoney,
				AppHelper.getTotalDiscountPriceDesc2(getActivity()
						.getApplicationContext(), dataSource
						.getCommodityListDetailVersionVo().getDiscountMoney()));
		ViewUtils.setText(
				tvTotalPrice,
				AppHelper.getTotalPriceDesc(getActivity()
						.getApplicationContext(), getTotalMoney()));
	}

	/**
	 * 得到单品的最终价格总和
	 */
	public double getTotalMoney() {
		// Adds the money of every loaded line and rounds to two decimals. The result is used as
		// the displayed total and as the divisor for discount shares.
		double totalPrice = 0;
		List<CommodityListDetailVersionItemVo> itemList = getInternalListAdapter()
				.getListData();
		for (CommodityListDetailVersionItemVo vo : itemList) {
			totalPrice += vo.getMoney();
		}

		return NumberUtils.getRoundValue(totalPrice, 2);
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// The holder is built only when a row is first inflated; recycled rows get it back from
		// the view tag.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.corp_commodity_list_item_2);
			viewHolder.itemContainer = convertView
					.findViewById(R.id.itemContainer);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.tvCode = (TextView) convertView
					.findViewById(R.id.tvCode);
			viewHolder.tvPrice = (TextView) convertView
					.findViewById(R.id.tvPrice);
			viewHolder.tvCount = (TextView) convertView
					.findViewById(R.id.tvCount);
			viewHolder.ivState = (ImageView) convertView
					.findViewById(R.id.ivState);

			viewHolder.tvCustomerFieldNameNoPic = (TextView) convertView
					.findViewById(R.id.tvCustomerFieldNameNoPic);

			viewHolder.itemContainerInPhotoMode = convertView
					.findViewById(R.id.itemContainerInPhotoMode);
			viewHolder.tvNameInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvNameInPhotoMode);
			viewHolder.tvCodeInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvCodeInPhotoMode);
			viewHolder.tvPriceInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvPriceInPhotoMode);
			viewHolder.tvCountInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvCountInPhotoMode);

			viewHolder.ivStateInPhotoMode = (ImageView) convertView
					.findViewById(R.id.ivStateInPhotoMode);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.tvCustomerFieldNameInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvCustomerFieldNameInPhotoMode);

			viewHolder.llTotalPriceInPhotoMode = (LinearLayout) convertView
					.findViewById(R.id.llTotalPriceInPhotoMode);
			viewHolder.tvTotalPriceInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvTotalPriceInPhotoMode);
			viewHolder.llDiscountMoneyInPhotoMode = (LinearLayout) convertView
					.findViewById(R.id.llDiscountMoneyInPhotoMode);
			viewHolder.tvDiscountMoneyInPhotoMode = (TextView) convertView
					.findViewById(R.id.tvDiscountMoneyInPhotoMode);

			viewHolder.tvProductRemark = (TextView) convertView
					.findViewById(R.id.tvProductRemark);
			viewHolder.llProductRemark = (LinearLayout) convertView
					.findViewById(R.id.llProductRemark);

			convertView.setTag(viewHolder);
		}

		final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		final CommodityListDetailVersionItemVo item = (CommodityListDetailVersionItemVo) internalListAdapter
				.getItem(position);

		ViewUtils.setText(viewHolder.tvProductRemark, item.getProductRemark());

		// Both containers are hidden first so a recycled row shows only the container for the
		// current mode.
		viewHolder.itemContainer.setVisibility(View.GONE);
		viewHolder.itemContainerInPhotoMode.setVisibility(View.GONE);

		final Context context = getActivity().getApplicationContext();

		String productWithCustomField = item.getCustomAttributeStitch();

		if (!isPhotoMode()) {
			viewHolder.itemContainer.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState,
					item.getPromotionStrategyResId());
			ViewUtils.setText(viewHolder.tvName, item.getNameDesc(context));
			ViewUtils.setText(viewHolder.tvCode, item.getProductCode());
			ViewUtils.setText(viewHolder.tvPrice,
					item.getActualPurchasePriceDesc(context));
			ViewUtils.setText(viewHolder.tvCount, item.getCountUnitNameDesc());

			// Custom attribute text appears only when the config exists, both config flags are on,
			// and the item has text; in every other case the view is hidden.
			if (systemConfigVo != null
					&& systemConfigVo.isCustomAttributeStitchWidth()
					&& systemConfigVo.getSettings().isUseProductDefined()) {

				if (StringUtils.hasText(productWithCustomField)) {
					viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvCustomerFieldNameNoPic,
							productWithCustomField);
				} else {
					viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.GONE);
				}

			} else {
				viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.GONE);
			}

			onClickPrice(viewHolder.tvPrice, item);
			onClickCount(viewHolder.tvCount, item);

		} else {
			viewHolder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);

			CordUtils
					.bindPromotionStrategyByResId(
							viewHolder.ivStateInPhotoMode,
							item.getPromotionStrategyResIdWithPhoto());
			ViewUtils.setText(viewHolder.tvNameInPhotoMode,
					item.getNameDesc(context));
			ViewUtils
					.setText(viewHolder.tvCodeInPhotoMode, item.getProductCode());
			ViewUtils.setText(viewHolder.tvPriceInPhotoMode,
					item.getActualPurchasePriceDesc(context));
			ViewUtils.setText(viewHolder.tvCountInPhotoMode,
					item.getCountUnitNameDesc());

			onClickPrice(viewHolder.tvPriceInPhotoMode, item);
			onClickCount(viewHolder.tvCountInPhotoMode, item);

			if (systemConfigVo != null
					&& systemConfigVo.isCustomAttributeStitchWidth()
					&& systemConfigVo.getSettings().isUseProductDefined()) {

				if (StringUtils.hasText(productWithCustomField)) {
					viewHolder.tvCustomerFieldNameInPhotoMode
							.setVisibility(View.VISIBLE);
					ViewUtils.setText(
							viewHolder.tvCustomerFieldNameInPhotoMode,
							productWithCustomField);
				} else {
					viewHolder.tvCustomerFieldNameInPhotoMode
							.setVisibility(View.GONE);
				}

			} else {
				viewHolder.tvCustomerFieldNameInPhotoMode
						.setVisibility(View.GONE);
			}

			ImageUtils.displayImage(item.getImageUrl(context), viewHolder.image);

		}

		// The line total and discount are written to the photo-mode views in both modes, whichever
		// container is visible.
		ViewUtils.setText(viewHolder.tvTotalPriceInPhotoMode,
				AppHelper.getTotalPriceDesc2(context,
						NumberUtils.getRoundValue(item.getMoney(), 2)));
		ViewUtils.setText(viewHolder.tvDiscountMoneyInPhotoMode,
				AppHelper.getTotalDiscountPriceDesc(context,
						item.getDiscountMoney()));

		// Clickability is cleared after onClickPrice and onClickCount have run because attaching a
		// click listener makes a view clickable. The edit icons are removed as well. Every view is
		// set again on each bind because rows are recycled.
		if (!(isOrderSubmit() || isOrderOver()) || !hasOrderModity()) {// 既不是待确认订单也不是结束状态,或没有修改权限
			viewHolder.llProductRemark.setClickable(false);
			viewHolder.tvPriceInPhotoMode.setClickable(false);
			viewHolder.tvCountInPhotoMode.setClickable(false);
			viewHolder.tvPrice.setClickable(false);
			viewHolder.tvCount.setClickable(false);
			viewHolder.llDiscountMoneyInPhotoMode.setClickable(false);
			viewHolder.llTotalPriceInPhotoMode.setClickable(false);
			viewHolder.tvPriceInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
			viewHolder.tvCountInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
			viewHolder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			viewHolder.tvCount.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			viewHolder.tvTotalPriceInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
			viewHolder.tvDiscountMoneyInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);

			viewHolder.llDiscountMoneyInPhotoMode.setVisibility(View.GONE);
		} else {

			viewHolder.llProductRemark.setClickable(true);
			viewHolder.llProductRemark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the remark editor with the current remark as its starting text, the
					// pattern ^.{1,30} and the 30-character message.
					FormEditDialogFragmentForEmpty.showForValidity(
							getChildFragmentManager(), true, 1, "修改商品备注",
							0, "^.{1,30}", "商品备注最多30个字", item.getProductRemark(),
							new FormEditDialogFragmentForEmpty.OnClickOKListener() {

								@Override
								public void onClickOK(
										FormEditDialogFragmentForEmpty formEditDialogFragment) {
									// When the remark was empty and is still empty, nothing is
									// recorded and the dialog just closes. Any other result,
									// including clearing an existing remark, is written to the
									// item, tracked in map and shown on the row.
									if (!StringUtils
											.hasText(item.getProductRemark())
											&& !StringUtils.hasText(formEditDialogFragment
													.getContentEditing())) {
										formEditDialogFragment.dismiss();
									} else {

										// 进行是否存在item判断,总的实体类是否添加item
										item.setProductRemark(formEditDialogFragment
												.getContentEditing());
										if (map.containsKey(item.getId())) {
											map.get(item.getId())
													.setProductRemark(
															formEditDialogFragment
																	.getContentEditing());
										} else {
											map.put(item.getId(), item);
										}

										ViewUtils
												.setText(
														viewHolder.tvProductRemark,
														formEditDialogFragment
																.getContentEditing());
										formEditDialogFragment.dismiss();
									}
								}
							}, null);
				}
			});

			// Clickability and icons are restored here because a recycled row may still carry the
			// read-only state set in the branch above.
			viewHolder.tvPriceInPhotoMode.setClickable(true);
			viewHolder.tvCountInPhotoMode.setClickable(true);
			viewHolder.tvPrice.setClickable(true);
			viewHolder.tvCount.setClickable(true);
			viewHolder.llDiscountMoneyInPhotoMode.setClickable(true);
			viewHolder.llTotalPriceInPhotoMode.setClickable(true);
			viewHolder.tvPriceInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(
									R.drawable.ic_remark_info), null, null,
							null);
			viewHolder.tvCountInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(
									R.drawable.ic_remark_info), null, null,
							null);
			viewHolder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.ic_remark_info),
					null, null, null);
			viewHolder.tvCount.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.ic_remark_info),
					null, null, null);
			viewHolder.tvTotalPriceInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(
									R.drawable.ic_remark_info), null, null,
							null);
			viewHolder.tvDiscountMoneyInPhotoMode
					.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(
									R.drawable.ic_remark_info), null, null,
							null);

			// 判断当前页面中有没有传入折扣金额,有:不能修改原单价和总价
			if (isHasDiscountMoney) {// 有
				// With a discount, unit price and line total are locked on every row, while count
				// and remark stay editable; the line's discount row is shown.
				viewHolder.llDiscountMoneyInPhotoMode.setVisibility(View.VISIBLE);

				viewHolder.tvPriceInPhotoMode.setClickable(false);
				viewHolder.llTotalPriceInPhotoMode.setClickable(false);
				viewHolder.tvPriceInPhotoMode
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
				viewHolder.tvTotalPriceInPhotoMode
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);

				viewHolder.tvPrice.setClickable(false);
				viewHolder.tvPrice
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);

				viewHolder.tvDiscountMoneyInPhotoMode
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
			} else {
				viewHolder.tvPriceInPhotoMode.setClickable(true);
				viewHolder.llTotalPriceInPhotoMode.setClickable(true);
				viewHolder.tvPriceInPhotoMode
						.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.ic_remark_info), null,
								null, null);
				viewHolder.tvTotalPriceInPhotoMode
						.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(
										R.drawable.ic_remark_info), null,
								null, null);
				viewHolder.llDiscountMoneyInPhotoMode.setVisibility(View.GONE);

				viewHolder.tvPrice.setClickable(true);
				viewHolder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.ic_remark_info),
						null, null, null);
				// Without a discount, the line total can be typed in directly, and the unit price
				// is then derived from it.
				viewHolder.llTotalPriceInPhotoMode
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CorpModifyCountDialogFragment
										.show(getFragmentManager(),
												"修改",
												item.getMoney(),
												new CorpModifyCountDialogFragment.OnAmendCountListener() {

													@Override
													public void onCountUpdated(
															CorpModifyCountDialogFragment corpModifyCountDialogFragment,
															double newCount) {
														item.setMoney(newCount);

														// A count of 0 keeps the old price, which avoids
														// dividing by zero. Otherwise the price is total ÷
														// count at two decimals: 100 for a count of 3 gives
														// 33.33.
														double price = item.getCount() == 0 ? item.getPrice() : NumberUtils
																.getRoundValue(
																		newCount
																				/ item.getCount(),
																		2);
														item.setPrice(price);

														notifyDataSetChanged();
														ViewUtils
																.setText(
																		tvTotalPrice,
																		AppHelper
																				.getTotalPriceDesc(
																						getActivity()
																								.getApplicationContext(),
																						getTotalMoney()));

														if (map.containsKey(item
																.getId())) {
															map.get(item.getId())
																	.setMoney(
																			newCount);
															map.get(item.getId())
																	.setPrice(
																			price);
														} else {
															map.put(item.getId(),
																	item);
														}
														corpModifyCountDialogFragment
																.dismiss();
													}
												});
							}
						});
			}
		}

		return convertView;
	}

	/**
	 * Holds the views of both layouts, the list layout and the photo layout, because getViewItem
	 * switches between them on every bind.
	 */
	class ViewHolder {
		// 原有布局
		public View itemContainer;
		public ImageView ivState;
		public TextView tvName;
		public TextView tvCode;
		public TextView tvPrice;
		public TextView tvCount;
		public TextView tvCustomerFieldNameNoPic;

		// 图片模式布局
		public View itemContainerInPhotoMode;
		public ImageView ivStateInPhotoMode;
		public ImageView image;
		public TextView tvCountInPhotoMode;
		public TextView tvNameInPhotoMode;
		public TextView tvCodeInPhotoMode;
		public TextView tvCustomerFieldNameInPhotoMode;
		public TextView tvPriceInPhotoMode;

		// 折扣价的显示控件
		public TextView tvTotalPriceInPhotoMode;
		public LinearLayout llTotalPriceInPhotoMode;
		public TextView tvDiscountMoneyInPhotoMode;
		public LinearLayout llDiscountMoneyInPhotoMode;

		// 商品备注
		public TextView tvProductRemark;
		public LinearLayout llProductRemark;
	}

	/**
	 * 判断当前是不是待确认的订单
	 */
	public boolean isOrderSubmit() {
		// Status 0 is what the Javadoc calls an order awaiting confirmation; it allows editing
		// together with status 6.
		CommodityListDetailVersionVo commodityListDetailVersionVo = dataSource
				.getCommodityListDetailVersionVo();
		return dataSource != null
				&& commodityListDetailVersionVo != null
				&& commodityListDetailVersionVo.getStatus() == 0;
	}

	/**
	 * 判断当前是不是订单的结束状态
	 */
	public boolean isOrderOver() {
		// Status 6 is the only other status that allows editing.
		CommodityListDetailVersionVo commodityListDetailVersionVo = dataSource.getCommodityListDetailVersionVo();
		return dataSource != null
				&& commodityListDetailVersionVo != null
				&& dataSource.getCommodityListDetailVersionVo().getStatus() == 6;
	}

	// 进行单价的修改
	public void onClickPrice(TextView view, final CommodityListDetailVersionItemVo item) {
		// Editing a unit price recomputes the line money as count × price at two decimals: a count
		// of 3 at 2.5 gives 7.50. The main total is then redrawn.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CorpModifyCountDialogFragment.show(getFragmentManager(), "修改",
						item.getPrice(), new CorpModifyCountDialogFragment.OnAmendCountListener() {

							@Override
							public void onCountUpdated(CorpModifyCountDialogFragment fragment, double newCount) {
								item.setPrice(newCount);
								item.setMoney(NumberUtils.getRoundValue(
										item.getCount() * newCount, 2));
								if (map.containsKey(item.getId())) {
									map.get(item.getId()).setPrice(newCount);
								} else {
									map.put(item.getId(), item);
								}
								notifyDataSetChanged();
								ViewUtils.setText(tvTotalPrice, AppHelper
										.getTotalPriceDesc(getActivity().getApplicationContext(), getTotalMoney()));
								fragment.dismiss();
							}
						});
			}
		});
	}

	// 进行数量的修改
	public void onClickCount(TextView view, final CommodityListDetailVersionItemVo item) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CorpModifyCountDialogFragment.show(getFragmentManager(), "修改", item.getCount(),
						new CorpModifyCountDialogFragment.OnAmendCountListener() {

							@Override
							public void onCountUpdated(CorpModifyCountDialogFragment fragment, double newCount) {
								// A count of 0 is still applied after the toast, which sets the
								// line money to 0. The toast's text says 0 means deleting the
								// line.
								if (newCount == 0) {
									toShowToast("商品数量修改为0表示删除该商品");
								}
								item.setCount(newCount);
								item.setMoney(NumberUtils.getRoundValue(
										item.getPrice() * newCount, 2));
								if (map.containsKey(item.getId())) {
									map.get(item.getId()).setCount(newCount);
								} else {
									map.put(item.getId(), item);
								}
								notifyDataSetChanged();
								ViewUtils.setText(tvTotalPrice, AppHelper
										.getTotalPriceDesc(getActivity().getApplicationContext(), getTotalMoney()));
								fragment.dismiss();
							}
						});
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_common_list_fragment;
	}

	@Override
	protected void initViewListView(View fragmentView) {
		super.initViewListView(fragmentView);
		// Pull-to-refresh is turned off. With the page size at Integer.MAX_VALUE and load-more
		// returning null, the whole order shows as one page.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// No further pages are ever loaded.
		return null;
	}

	/**
	 * 更新清单订单详情
	 */
	class UpdateOrderDetailTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
		/**
		 * The request is built by the confirm button; the task only passes it along.
		 */
		private UpdateOrderDetailTaskVo updateOrderDetailTaskVo;

		public UpdateOrderDetailTask(UpdateOrderDetailTaskVo updateOrderDetailTaskVo) {
			super();
			this.updateOrderDetailTaskVo = updateOrderDetailTaskVo;
		}

		@Override
		protected String getActionDesc() {
			return "修改商品清单";
		}

		@Override
		protected void onSuccessAction() {
			UpdateOrderDetailEvent updateOrderDetailEvent = new UpdateOrderDetailEvent();
			// A successful update posts UpdateOrderDetailEvent before finish().
			postEvent(updateOrderDetailEvent);

			finish();
		}

		@Override
		protected boolean doInBackground() throws Exception {

			// Sends the order number, the edited entries and the discount, which is null for
			// orders without one. Any exception thrown by the call ends the task before it returns
			// true.
			getOrderManager().updateOrderDetail(updateOrderDetailTaskVo.getOrderNum(),
					updateOrderDetailTaskVo.getDetailEntries(),
					updateOrderDetailTaskVo.getDiscountMoney());
			return true;
		}
	}

	@Override
	protected CommodityListDetailVersionVo doInBackgroundRefresh() {
		// No fetch takes place: refreshing returns the vo that the host activity already holds.
		CommodityListDetailVersionVo commodityListDetailVersionVo = dataSource
				.getCommodityListDetailVersionVo();
		return commodityListDetailVersionVo;
	}

	/**
	 * The host activity implements this interface to give the fragment the order it shows and
	 * edits.
	 */
	public static interface IDataSource {

		public CommodityListDetailVersionVo getCommodityListDetailVersionVo();
	}

	@Override
	protected int getPageSize() {
		// Integer.MAX_VALUE makes one page hold every line of the order.
		return Integer.MAX_VALUE;
	}
}
