/*
 * Home page card that shows the newest order message and the unread count from a
 * CorpMainOrderMessageVo kept in the fragment arguments. The arguments bundle is the only store
 * for the vo, and every redraw writes the vo back there first. onReceiveOrderCountUpdated patches
 * only the count into the stored vo. onReceiveOrderMessage reloads the whole vo in a quiet
 * background task.
 */
package com.elnora.ydh.corp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;

/**
 * 首页(没有报表权限时)的订单消息：最新一条消息的标题和未读数，点击进入订单消息列表
 */
public class CorpMainOrderMessageFragment extends BaseFragment {

	private static final String CORP_MAIN_ORDER_MESSAGE_VO = "corpMainOrderMessageVo";

	private TextView tvTitle;
	private TextView tvNum;

	/**
	 * The vo goes into the arguments as Serializable, so it is restored together with the
	 * fragment.
	 */
	public static CorpMainOrderMessageFragment newInstance(CorpMainOrderMessageVo corpMainOrderMessageVo) {
		CorpMainOrderMessageFragment fragment = new CorpMainOrderMessageFragment();
		Bundle args = new Bundle();
		args.putSerializable(CORP_MAIN_ORDER_MESSAGE_VO, corpMainOrderMessageVo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_main_order_message_fragment;
	}

	private CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		return (CorpMainOrderMessageVo) getArguments().getSerializable(CORP_MAIN_ORDER_MESSAGE_VO);
	}

	@Override
	public void initViews() {
		super.initViews();
		tvTitle = (TextView) findViewByIdExist(R.id.tvTitle);
		tvNum = (TextView) findViewByIdExist(R.id.tvNum);
		// The whole root view is the click target.
		getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CorpOrderMessageListActivity.toHere(getActivity());
			}
		});
		toUpdateView(getCorpMainOrderMessageVo());
	}

	private void toUpdateView(CorpMainOrderMessageVo vo) {
		// The vo is written back first, so getCorpMainOrderMessageVo returns what is on screen.
		getArguments().putSerializable(CORP_MAIN_ORDER_MESSAGE_VO, vo);
		ViewUtils.setText(tvTitle, vo.getMessageTitle());
		ViewUtils.setText(tvNum, vo.getUnreadMessageCountString());
		// The count view is removed from the layout when the vo says so, not just emptied.
		tvNum.setVisibility(vo.getNumVisibility() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 订单消息数变了：只更新未读数
	 */
	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		// This must run after initViews, because toUpdateView writes into tvTitle and tvNum.
		CorpMainOrderMessageVo vo = getCorpMainOrderMessageVo();
		vo.setOrderCountVo(orderCountVo);
		toUpdateView(vo);
	}

	/**
	 * 收到新的订单消息：重新读取
	 */
	public void onReceiveOrderMessage() {
		executeTask(new LoadMessageTask());
	}

	private class LoadMessageTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private CorpMainOrderMessageVo vo;

		@Override
		protected boolean doInBackground() throws Exception {
			vo = getMessageMechanismManager().getCorpMainOrderMessageVo();
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateView(vo);
		}
	}
}
