/*
 * Shows a commodity's specifications with their code and bar code and lets the user edit them
 * before confirming. onAttach casts the host activity to both IModel and OnOKListener, so it must
 * implement both. IModel supplies the vo and a flag; when that flag is true, the code rows are not
 * clickable. On refresh, if no item has a code yet, one new code per item is fetched from the app
 * manager and assigned in order. Tapping a code row edits the code and then the bar code in the
 * same dialog, while a bar-code row edits only the bar code; paging and pull-to-refresh are off.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.fragment.BaseListFragment4;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeVo;

import java.util.ArrayList;

/**
 * 新增商品-修改编码和条形码
 */
public class CorpCommodityCodeAndBarCodeFragment extends BaseListFragment4 {

	/**
	 * Set to true once any item has a non-null code; nothing here clears it, so later refreshes on
	 * the same instance skip code generation.
	 */
	private boolean flag = false;
	IModel model;
	OnOKListener onOKListener;
	private Button btnOK;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException if the activity lacks either interface.
		model = (IModel)activity;
		onOKListener = (OnOKListener)activity;
	}

	@Override
	protected Object doInBackgroundRefresh() {
		CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo = model.getCorpCommodityCodeAndBarCodeVo();
		ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeVo.getCorpCommodityCodeAndBarCodeItemVos();

		// 判断编码是否是新建商品的编码（没有编码）或是有编码（有编码）
		for (CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo : corpCommodityCodeAndBarCodeItemVos) {
			String code = corpCommodityCodeAndBarCodeItemVo.getCode();
			// One item with a code is enough to skip generation; for example, with three items
			// where only the second has a code, the first and third stay null.
			if (code != null) {
				flag = true;
			}
		}
		if (!flag) {
			int size = corpCommodityCodeAndBarCodeItemVos.size();
			// 获取新的编码
			ArrayList<String> commodityCode = getAppManager().getCommodityCode((long) size);
			for (int i = 0; i < size; i++) {
				CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVos.get(i);
				corpCommodityCodeAndBarCodeItemVo.setCode(commodityCode.get(i));
			}
		}
		return corpCommodityCodeAndBarCodeVo;
	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		return ((CorpCommodityCodeAndBarCodeVo)t).getCorpCommodityCodeAndBarCodeItemVos();
	}
	
	View.OnClickListener onCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the row's holder, whose model field points at the item that row currently
			// shows.
			final ViewHolder viewHolder = (ViewHolder) v.getTag();
			FormEditDialogFragment.showForValidity(getChildFragmentManager(), true, 1, "编码",
					0, "[0-9a-zA-Z\\_\\.\\-]+", "编码由字母和数字组成",
					viewHolder.model.getCode(), new FormEditDialogFragment.OnClickOKListener() {
						@Override
						public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
							// The code dialog is not dismissed here; notifyDataSetChanged shows
							// the new code right away.
							viewHolder.model.setCode(formEditDialogFragment.getContentEditing());
							notifyDataSetChanged();

							// The open dialog is switched to bar-code editing, so one tap walks
							// through both fields, and the dialog closes only on the bar-code OK.
							formEditDialogFragment.changeToForValidity(1, "条形码",
									true, 0, "[0-9a-zA-Z\\_\\.\\-]+", "条形码由字母和数字组成",
									viewHolder.model.getBarCode(), new FormEditDialogFragment.OnClickOKListener() {
								@Override
								public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
									viewHolder.model.setBarCode(formEditDialogFragment.getContentEditing());
									formEditDialogFragment.dismiss();
									notifyDataSetChanged();
								}
							}, null);

						}
					}, null);
		}
	};
	
	View.OnClickListener onBarCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final ViewHolder viewHolder = (ViewHolder) v.getTag();
			FormEditDialogFragmentForEmpty.showForValidity(getChildFragmentManager(), true, 1, "条形码",
					0, "[0-9a-zA-Z\\_\\.\\-]+", "条形码由字母和数字组成",
					viewHolder.model.getBarCode(), new FormEditDialogFragmentForEmpty.OnClickOKListener() {
						@Override
						public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment) {
							viewHolder.model.setBarCode(formEditDialogFragment.getContentEditing());
							formEditDialogFragment.dismiss();
							notifyDataSetChanged();
						}
					}, null);
		}
	};
	
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.corp_commodity_code_and_bar_code_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvSpecification = (TextView) convertView.findViewById(R.id.tvSpecification);
			viewHolder.rlCode = convertView.findViewById(R.id.rlCode);
			// When getFlag is true, rlCode gets neither listener nor tag, so codes are read-only;
			// rlBarCode is always wired.
			if (!model.getFlag()) {
				viewHolder.rlCode.setOnClickListener(onCodeClickListener);
				viewHolder.rlCode.setTag(viewHolder);
			}
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
			viewHolder.rlBarCode = convertView.findViewById(R.id.rlBarCode);
			viewHolder.rlBarCode.setOnClickListener(onBarCodeClickListener);
			viewHolder.rlBarCode.setTag(viewHolder);
            viewHolder.tvBarCode = (TextView) convertView.findViewById(R.id.tvBarCode);
            convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		CorpCommodityCodeAndBarCodeItemVo item = (CorpCommodityCodeAndBarCodeItemVo) internalListAdapter.getItem(position);
		// model is reassigned on every bind, so a recycled row's listeners edit the item it now
		// displays.
		viewHolder.model = item;
		ViewUtils.setText(viewHolder.tvSpecification, item.getSpecificationsDesc());
		ViewUtils.setText(viewHolder.tvCode, item.getCode());
		ViewUtils.setText(viewHolder.tvBarCode, item.getBarCode());
		return convertView;
	}
	class ViewHolder {
		public TextView tvSpecification;
		public View rlCode;
		public TextView tvCode;
		public View rlBarCode;
		public TextView tvBarCode;
		public CorpCommodityCodeAndBarCodeItemVo model;
	}

	@Override
	public void initViews() {
		super.initViews();
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this fragment so the host can act on the edited list.
				onOKListener.onOK(CorpCommodityCodeAndBarCodeFragment.this);
			}
		});
	}
	
	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Pull-to-refresh is disabled, so the list loads only through the fragment's own refresh.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	@Override
	protected int getPageSize() {
		// A page size of Integer.MAX_VALUE loads every item in a single page.
		return Integer.MAX_VALUE;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_code_and_bar_code_fragment;
	}

	/**
	 * Called when the OK button is tapped.
	 */
	public interface OnOKListener {
		public void onOK(CorpCommodityCodeAndBarCodeFragment corpCommodityCodeAndBarCodeFragment);
	}
	public interface IModel{
		public CorpCommodityCodeAndBarCodeVo getCorpCommodityCodeAndBarCodeVo();
		/**
		 * True makes the code rows non-editable.
		 */
		public boolean getFlag();
	}
	
}
