/*
 * Reuses the add-address form for editing. After the base views are built, it loads the host
 * activity's address as the model and redraws the form, and each save carries that address's ID.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.EditAddressActivity;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;

/**
 * 修改收货地址：表单从界面传来的地址开始，保存时带上它的编号（服务端更新这条地址）
 */
public class EditAddressFragment extends AddAddressFragment {

	private ReceiptInfoItemVo getReceiptInfoItemVo() {
		return ((EditAddressActivity) getActivity()).getReceiptInfoItemVo();
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must come after super.initViews so the views exist before toUpdateView fills them.
		setModel(getReceiptInfoItemVo());
		toUpdateView();
	}

	@Override
	public Long getModelReceiveId() {
		return getReceiptInfoItemVo().getId();
	}

	@Override
	protected String getSaveSuccessMsg() {
		return "修改收货信息成功";
	}

	@Override
	protected String getPreSaveMsg() {
		return "正在修改收货地址";
	}
}
