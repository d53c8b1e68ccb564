/*
 * Shows a paged list of sales statistics by area, one row per area with its name, amount and
 * count. Every query parameter (dates, country, province, city, district, custom region) comes
 * from the hosting CorpAreaSellBoardActivity, so the fragment only works inside that activity. The
 * static CorpAreaSellBoardSettingFragment.flag picks between the paged administrative-area query
 * and the custom-region query, and both refresh and load-more check it.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.CorpAreaSellBoardActivity;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpAreaSellBoardFragment extends BaseListFragment2{

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// When the flag is set, further pages come from getNextPage with the same filters as the
		// refresh.
		if(CorpAreaSellBoardSettingFragment.flag){
			return getCorpManager().getAreaStatisticsDataListVo(getBeginDate(), getEndDate(), getProvinceId(), getCityId(), getDistrictId(), getNextPage(), getPageSize(),getCountryId()).getItemList();
		} else {
			// The custom-region query takes no page or page-size arguments, so the refresh has
			// already loaded every row and there is nothing more to load.
			return new ArrayList();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_area_sell_board_fragment;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		if(CorpAreaSellBoardSettingFragment.flag){
			// Refresh always starts again at page 1. The custom-region branch passes only the
			// dates and the region id.
			return getCorpManager().getAreaStatisticsDataListVo(getBeginDate(), getEndDate(), getProvinceId(), getCityId(), getDistrictId(), 1, getPageSize(),getCountryId());
		} else {
			return getCorpManager().getAttributionAreaStatisticsDataListVo(getBeginDate(), getEndDate(), getCustomRegionId());
		}
	}
	
	private CorpAreaSellBoardActivity getCorpAreaSellBoardActivity(){
		// The cast throws ClassCastException if the host is any other activity, and every getter
		// below depends on it.
		return (CorpAreaSellBoardActivity)getActivity();
	}
	
	private Long getDistrictId(){
		return getCorpAreaSellBoardActivity().getDistrictId();
	}
	private Long getCityId(){
		return getCorpAreaSellBoardActivity().getCityId();
	}
	private Long getProvinceId(){
		return getCorpAreaSellBoardActivity().getProvinceId();
	}
	private Date getEndDate(){
		return getCorpAreaSellBoardActivity().getEndDate();
	}
	private Date getBeginDate(){
		return getCorpAreaSellBoardActivity().getBeginDate();
	}
	private Long getCustomRegionId(){
		return getCorpAreaSellBoardActivity().getCustomRegionId();
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// Only a fresh row is inflated and given a holder; a recycled row reuses the views stored
		// in its tag.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflate(R.layout.corp_areasellboard_listitem_layout);
			holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
			holder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		setIndexValueAndColor(position, holder.tvIndex);
		setPlusVisiable(position, holder.ivPlus);
		// Index text and the plus icon are set from the position alone, and then the row's data is
		// read from the adapter at that position.
		AreaStatisticsDataItemVo areaStatisticsDataItemVo = (AreaStatisticsDataItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(holder.tvName, areaStatisticsDataItemVo.getName());
		ViewUtils.setText(holder.tvPrice, areaStatisticsDataItemVo.getPriceDesc(getActivity()));
		ViewUtils.setText(holder.tvCount, areaStatisticsDataItemVo.getCountDesc());
		return convertView;
	}
	
	protected class ViewHolder {
		public TextView tvIndex;
		public ImageView ivPlus;
		public TextView tvName;
		public TextView tvPrice;
		public TextView tvCount;
	}
	
	public Long getCountryId() {
		return getCorpAreaSellBoardActivity().getCountryId();
	}
	
	public void toInitModelAndView(AreaStatisticsDataListVo vo){
		// A null result is ignored and the current view stays as it is. Otherwise the content view
		// is shown before the model and list are updated.
		if(vo != null) {
			showContent();
			toUpdateModelAndView(vo);
		}
	}
}
