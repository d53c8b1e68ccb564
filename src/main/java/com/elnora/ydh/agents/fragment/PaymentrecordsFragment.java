/*
 * Supplies the list rows from the item list of the PaymentrecordsVo model; the cast fails for any
 * other model type.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

import java.util.ArrayList;

/**
 * 付款记录列表：列表显示 PaymentrecordsVo 的付款记录
 */
public class PaymentrecordsFragment extends PaymentrecordsFragmentWithActionbar {

	@Override
	protected ArrayList getListDataFromModel(Object model) {
		return ((PaymentrecordsVo) model).getItemList();
	}
}
