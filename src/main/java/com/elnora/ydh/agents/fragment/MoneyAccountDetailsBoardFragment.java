/*
 * Shows a paged list of money account flow entries for filters held by the hosting activity, and
 * opens a detail screen when a row is tapped. Refresh and load more both call
 * queryMoneyAccountDetailAndList with the account attribute id and date range, read from the
 * activity on each call. Refresh asks for page 1 and returns the whole result, while load more
 * asks for the next page and returns only its item list. getViewItem builds rows, reusing recycled
 * views through a ViewHolder kept in the view tag.
 */
package com.elnora.ydh.agents.fragment;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MoneyAccountDetailsBoardActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.MoneyAccountDetailAndListVo;

import java.util.ArrayList;
import java.util.Date;

public class MoneyAccountDetailsBoardFragment extends BaseListFragment2{

	@Override
	public int getLayoutId() {
		return R.layout.money_account_details_board_fragment;
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		ArrayList<MoneyAccountDetailAndListVo> list = getAppManager().
				queryMoneyAccountDetailAndList(getNextPage(),
			    		getPageSize(),null,null,getFundAccountAttributeId(),getBeginDate(),getEndDate()).getItemList();
		return list;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().
				queryMoneyAccountDetailAndList(1, getPageSize(),null,null,getFundAccountAttributeId(),getBeginDate(),getEndDate());
	} 
	   
	private Date getEndDate(){
		return getMoneyAccountDetailsBoardActivity().getEndDate();
	}
	
	private Date getBeginDate(){
		return getMoneyAccountDetailsBoardActivity().getBeginDate();
	}

	public Long getFundAccountAttributeId(){
		return getMoneyAccountDetailsBoardActivity().getFundAccountAttributeId();
	}
	
	/**
	 * The fragment must be attached to a MoneyAccountDetailsBoardActivity, or this cast throws
	 * ClassCastException and every filter getter above fails with it.
	 */
	private MoneyAccountDetailsBoardActivity getMoneyAccountDetailsBoardActivity(){
		return  (MoneyAccountDetailsBoardActivity)getActivity();
	}
	
	@Override
	protected  int getPageSize() {
		return super.getPageSize();
	}
	
	@Override
	protected int getNextPage() {
		return super.getNextPage();
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder = null;
		if(convertView==null) {
			viewHolder = new ViewHolder();
			convertView = inflate(R.layout.money_accountboard_listitem_layout);
			viewHolder.tvMoneyAccountItemName = (TextView) convertView.findViewById(R.id.tvMoneyAccountItemName);
			viewHolder.tvMoneyAccountItemTime = (TextView) convertView.findViewById(R.id.tvMoneyAccountItemTime);
			viewHolder.tvMoneyAccountItemDetail = (TextView) convertView.findViewById(R.id.tvMoneyAccountItemDetail);
			// Captures the layout's original detail colors once, when the row is first inflated,
			// so later bindings can restore them.
			viewHolder.detailTextColors = viewHolder.tvMoneyAccountItemDetail.getTextColors();
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();
		MoneyAccountDetailAndListVo item = (MoneyAccountDetailAndListVo)getInternalListAdapter().getItem(position); 
		ViewUtils.setText(viewHolder.tvMoneyAccountItemName, item.getFundAccount().getAccountAttribute().getName());
		ViewUtils.setText(viewHolder.tvMoneyAccountItemTime, DateUtils.dateToShareStr2(DateUtils.converToDate(item.getCreateTime())));
		// A recycled row may still carry the color and text of an earlier item, so both are reset
		// here; a flow type that matches no branch below then shows an empty detail in the default
		// color.
		viewHolder.tvMoneyAccountItemDetail.setTextColor(viewHolder.detailTextColors);
		viewHolder.tvMoneyAccountItemDetail.setText("");
		// Flow type "2" shows the money with a leading minus in ir_black_3, "1" shows it with a
		// leading plus in ir_blue_3, and "3" shows the account balance instead, unsigned and in
		// the default color.
		if (item.getFlowType().equals("2")) { 
			viewHolder.tvMoneyAccountItemDetail.setTextColor(getResources().getColor(R.color.ir_black_3));
			ViewUtils.setText(viewHolder.tvMoneyAccountItemDetail, "-"+AppHelper.getPriceString(item.getMoney()));
		} else if (item.getFlowType().equals("1")) { 
			viewHolder.tvMoneyAccountItemDetail.setTextColor(getResources().getColor(R.color.ir_blue_3));
			ViewUtils.setText(viewHolder.tvMoneyAccountItemDetail, "+"+AppHelper.getPriceString(item.getMoney()));
		} else if (item.getFlowType().equals("3")) { 
			ViewUtils.setText(viewHolder.tvMoneyAccountItemDetail, AppHelper.getPriceString(item.getAccountBalance()));
		} 
		return convertView;
	}
    
    static class ViewHolder {
		private TextView tvMoneyAccountItemName;
		private TextView tvMoneyAccountItemTime;
		private TextView tvMoneyAccountItemDetail;
		private ColorStateList detailTextColors;
    }
    
    @Override
    public void onListItemClick(ListView l, View v,
			int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Reads the adapter's list data at position minus one, so a tap at position 1 opens the
		// entry at index 0.
		MoneyAccountDetailAndListVo   vo = (MoneyAccountDetailAndListVo)getInternalListAdapter().getListData().get(position-1);
		Jumper.startMoneyAccountItemDetailActivity(getActivity(), vo);
	}
}
