/*
 * Shows a commodity grid for one product type, with filter and sort tabs in the grid header and
 * again in a no-data panel. A filter choice from the choose dialog is stored in fields and starts
 * a refresh task, after which the no-data panel is shown or hidden. A sort choice arrives as an
 * UpdateCommoditySortEvent, is stored, refreshes the view and relabels the sort tab. The id
 * getters turn these fields into lists and codes, falling back to the host activity's type id and
 * sub-type.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.CommodityChooseDialogFragment;
import com.elnora.ydh.agents.android.dialog.CommoditySortDialogFragment;
import com.elnora.ydh.agents.event.UpdateCommoditySortEvent;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.agents.o.vo.CommodityChooseSettingVo;
import com.elnora.ydh.agents.o.vo.CommoditySortVo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

public class CommodityTypeSubFragment2 extends BaseCommodityFragment{
	
	// 商品排序
	private TextView tvCommoditySort;
	// 商品赛选
	private TextView tvCommodityChoose;
	// 商品赛选
	private CommodityChooseSettingVo commodityChooseSettingVo1;
	// 商品赛选
	private ArrayList<CommodityBrandVo> productBrandIdList;
	// 商品赛选
	private ArrayList<ProductTagsVo> commodityLableList;
	// 商品排序类型
	private CommoditySortVo commoditySortVo;
	
	/**
	 * Also updates the no-data panel after a successful load, so a filter that empties the grid
	 * still leaves the choose and sort tabs reachable.
	 */
	class TaskRefresh2 extends BaseCommodityFragment.TaskRefresh {
		@Override
		protected void onSuccess() {
			super.onSuccess();
			visibleNoDataView();
		}
	}
	
	protected boolean isWithQuickActionBar(){
		return false;
	}

	@Override
	protected boolean isWithCommoditySearchBar() {
		return false;
	}

	@Override
	public Long getGoodsTypeId() {
		return (Long) BeanUtils.invokeMethod(getActivity(), "getGoodsTypeId");
	}

	public ProductTypeVo getCommodityTypeItemVo() {
		return (ProductTypeVo) BeanUtils.invokeMethod(getActivity(), "getCommodityTypeItemVo");
	}

	public CharSequence getStateDesc() {
		return "商品" + "  >  " + getCommodityTypeName();
	}

	private String getCommodityTypeName() {
		ProductTypeVo obj = getCommodityTypeItemVo();
		CommodityTypeSubActivity subActivity = (CommodityTypeSubActivity) getActivity();
		ProductTagsVo lableVo = subActivity.getCommodityLabels();
		// The type name wins when the type item exists. Otherwise the activity's tag name is used,
		// and with neither the text is 全部; e.g. no type and tag "New" give "New".
		return obj == null ? (obj == null && lableVo != null) ? lableVo.getTagName() : (obj == null && lableVo == null) ? "全部"
				: obj.getName()
				: obj.getName();
	}

	@Override
	protected void initViewHeader() {
		super.initViewHeader();
		ProductTagsVo lablevo = getCommodityTypeSubActivity().getCommodityLabels();
		ArrayList<ProductTagsVo> list = new ArrayList<ProductTagsVo>();
		// Seeds the filter only while no settings exist, so rebuilding the header keeps a choice
		// made in the dialog.
		if(lablevo != null && commodityChooseSettingVo1 == null){
			list.add(lablevo);
			commodityChooseSettingVo1 = new CommodityChooseSettingVo();
			commodityChooseSettingVo1.setList(list);
		}
		initViewHeaderCommodityChooseAndSort();
	}

	
	public void initViews() {
		super.initViews(); 
	}
	
	/**
	 * 设置是否填充无数据界面
	 */
	public void visibleNoDataView() {
		FrameLayout llCommodityChooseAndSortNoData = (FrameLayout) findViewById(R.id.llCommodityChooseAndSortNoData);
		TextView tvNoDataDesc = (TextView) findViewById(R.id.tvNoDataDesc);
		// The panel repeats the choose and sort tabs for an empty grid; their listeners are
		// attached again on each call.
		if (isNoData()) {
			llCommodityChooseAndSortNoData.setVisibility(View.VISIBLE);
			tvNoDataDesc.setVisibility(View.VISIBLE);
			TextView tvCommodityChoose = (TextView) findViewById(R.id.tvCommodityChooseNoData);
			TextView tvCommoditySort = (TextView) findViewById(R.id.tvCommoditySortNoData);
			if (commodityChooseSettingVo1 != null) {
				tvCommodityChoose.setTextColor(getResources().getColor(R.color.text_tab_pressed));
			}
			onClick(tvCommodityChoose, tvCommoditySort);
		} else {
			llCommodityChooseAndSortNoData.setVisibility(View.GONE);
			tvNoDataDesc.setVisibility(View.GONE);
		}
	}
	
	private void initViewHeaderCommodityChooseAndSort() {
		LinearLayout linearLayoutCommodityChooseAndSort = (LinearLayout) commodityFragmentGridHeader
				.findViewById(R.id.llCommodityChooseAndSort);
		LinearLayout linearLayoutCommodityCount = (LinearLayout) commodityFragmentGridHeader
				.findViewById(R.id.llCommodityCount);
		// Shows the choose and sort tabs in place of the commodity count row; when a subclass
		// returns false, neither row is touched and no listeners are set.
		if (isWithCommodityChooseAndSort()) {

			linearLayoutCommodityChooseAndSort.setVisibility(View.VISIBLE);
			linearLayoutCommodityCount.setVisibility(View.GONE);
			tvCommodityChoose = (TextView) linearLayoutCommodityChooseAndSort.findViewById(R.id.tvCommodityChoose);
			tvCommoditySort = (TextView) linearLayoutCommodityChooseAndSort.findViewById(R.id.tvCommoditySort);
			if (commodityChooseSettingVo1 != null) {
				tvCommodityChoose.setTextColor(getResources().getColor(R.color.text_tab_pressed));
			}
			onClick(tvCommodityChoose, tvCommoditySort);
		}
	}

	private void onClick(final TextView tvCommodityChoose,TextView tvCommoditySort) {
		tvCommodityChoose .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommodityChooseDialogFragment.show(getFragmentManager(), getBaseActivity(), commodityChooseSettingVo1, new CommodityChooseDialogFragment.CommodityChooseInterface() {
					@Override
					public void setCommodityChooseSettingVo(CommodityChooseSettingVo vo) {
						// Saves the choice into the fields shared by both tab pairs, then colours
						// the tab that was clicked and reruns the query.
						commodityChooseSettingVo1 = vo;
						productBrandIdList = vo.getData();
						commodityLableList = vo.getList();
						tvCommodityChoose.setTextColor(getResources().getColor(R.color.text_tab_pressed));
						executeNetTask(new TaskRefresh2());
					}
				});
			}
		});
		
		tvCommoditySort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only opens the dialog; the sort field changes solely in the
				// UpdateCommoditySortEvent handler.
				CommoditySortDialogFragment.show(getFragmentManager(),getBaseActivity(), commoditySortVo);
			}
		});
	}

	protected Boolean isWithCommodityChooseAndSort() {
		return true;
	}

	protected boolean isWithEventBus() {
		return true;
	}
	
	public void onEventMainThread(UpdateCommoditySortEvent event) {
		CommoditySortVo commoditySortVo = event.getData();
		this.commoditySortVo = commoditySortVo;
		// The sort is stored before the refresh so getCommoditySortType sees the new choice; the
		// relabel uses the header sort tab, which is null until the header is built.
		toRefreshView();
		updateCommoditySortView(commoditySortVo);
	}
	
	/**
	 * 更新排序名称
	 * @param commoditySortVo
	 */
	public void updateCommoditySortView(CommoditySortVo commoditySortVo) {
		tvCommoditySort.setText(commoditySortVo.getCommoditySortName());
		tvCommoditySort.setTextColor(getResources().getColor(R.color.text_tab_pressed));
		if (commoditySortVo.getCommoditySortId() == 1) {
			tvCommoditySort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_commodity_sort_down), null);
		}else {
			updateCommoditySortImage(commoditySortVo.getIsSortUp());
		}
	}

	/**
	 * 更新排序图片
	 * @param isSortUp
	 */
	public void updateCommoditySortImage(Boolean isSortUp) {
		if (isSortUp != null) {
			if (isSortUp) {
				tvCommoditySort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_commodity_sort_up), null);
			}else {
				tvCommoditySort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_commodity_sort_down), null);
			}
		}
	}
	
	
	public Integer getCommoditySortType() {
		if(this.commoditySortVo != null){
			return getSortType(commoditySortVo.getCommoditySortId(), commoditySortVo.getIsSortUp());
		}
		return super.getCommoditySortType();
	}
	/**
	 * Maps a dialog sort id and direction to a sort code: id 3 ascending gives 1, id 4 descending
	 * gives 10, and id 1 or an unknown id gives 0.
	 */
	public Integer getSortType(Integer sortId,boolean isSortUp) {
		Integer sortType = 0 ;
		switch (sortId) {
			case 1:
				sortType = 0;
			break;
			case 2:
				sortType = isSortUp?3:4;
			break;
			case 3:
				sortType = isSortUp?1:2;
			break;
			case 4 :
				sortType = isSortUp?9:10;
			break;
			default:
				break;
		}
		return sortType;
	}
	
	public ArrayList<Long> getproductBrandIds() {
		ArrayList<Long> productBrandIds = new ArrayList<Long>();
		// Chosen brands win and ids equal to 0 are skipped, so brands [0, 5] give [5]. With no
		// brands chosen, the type id is added only for sub-type 2.
		if(!CollectionUtils.isEmpty(productBrandIdList)){
			for(CommodityBrandVo brandVo : productBrandIdList){
				if(brandVo.getId() != 0){
					productBrandIds.add(brandVo.getId());
				}
			}
		} else {
			Long typeId = getTypeId();
			if (typeId != null && getSubType() == 2) {
				productBrandIds.add(typeId);
			}
		}
		return productBrandIds;
	}
	
	public ArrayList<Integer> getCommodityLabels() {
		ArrayList<Integer> commodityLables = new ArrayList<Integer>();
		// Empty until the dialog returns tags; CommodityTypeSubFragment fills this case from the
		// activity.
		if(!CollectionUtils.isEmpty(commodityLableList)){
			for(ProductTagsVo lableVo : commodityLableList){
				commodityLables.add(lableVo.getTagId());
			}
		}
		return commodityLables;
	}
	
	/**
	 * These accessors cast the host activity, so the fragment must be attached to a
	 * CommodityTypeSubActivity.
	 */
	public Long getTypeId() {
		return getCommodityTypeSubActivity().getTypeId();
	}

	public Integer getSubType() {
		return getCommodityTypeSubActivity().getSubType();
	}
	
	public CommodityTypeSubActivity getCommodityTypeSubActivity (){
		CommodityTypeSubActivity subActivity = (CommodityTypeSubActivity) getActivity();
		return subActivity;
	}
	
}
