package com.elnora.ydh.agents.fragment;

/**
 * 订单详情的基础层：经销商与企业的订单详情都从这一层继承；加上赠品和发票信息两块
 */
public class OrderDetailFragmentWithBase extends OrderDetailFragmentWithDeliveryDate {

	@Override
	public void initViews() {
		super.initViews();
		initViewGift();
	}

	protected void initViewGift() {
	}

	@Override
	public void toUpdateView(Object model) {
		super.toUpdateView(model);
		toUpdateViewGift();
		toUpdateViewInvoiceInfo();
	}

	protected void toUpdateViewGift() {
	}

	public void toUpdateViewInvoiceInfo() {
	}

	/*
	 * 按 id 绑定文本：id tvXxx 的 TextView(已 holdView 到 viewHolder 中)显示订单详情 getXxx() 的返回值；
	 * needContext 为 true 时调用 getXxx(Context)
	 */

	protected boolean bindTextViewWithArgs(int id, boolean needContext) {
		com.elnora.ydh.agents.o.vo.OrderDetailVo model = getOrderDetailVo();
		if (model == null) {
			return false;
		}
		// 不带 context 参数的描述(如 getOrderNumDesc1)用订单详情自己保存的 context 取字符串资源
		if (model.getContext() == null) {
			model.setContext(getActivity());
		}
		return bindTextViewWithMethodArgs(id, viewHolder, model, getMethodByTextViewResId(id), needContext);
	}

	protected boolean bindTextView(int id) {
		return bindTextViewWithArgs(id, false);
	}

	protected boolean bindView(int id) {
		return bindTextView(id);
	}
}
