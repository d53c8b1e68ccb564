package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeActivity;
import com.elnora.ydh.agents.activity.UpdateNoticeActivity;
import com.elnora.ydh.agents.event.MessageMechanismActivityEvent;
import com.elnora.ydh.agents.event.MessageMechanismClearCountEvent;
import com.elnora.ydh.agents.event.MessageMechanismDetailEvent;
import com.elnora.ydh.agents.event.MessageMechanismEvent;
import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.event.UpdateNoticeUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.CommonCountV2Vo;
import com.elnora.ydh.agents.o.vo.MessageMechanismListVo;
import com.elnora.ydh.agents.o.vo.MessageMechanismVo;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;

import java.util.ArrayList;

public class MessageMechanismFragment extends BaseListFragment4 {
	

    protected int[] mMessageItemPics = { 
		R.drawable.ic_update_notice,//升级公告
		R.drawable.ic_feedback,
		R.drawable.ic_order_message,//订单消息
		R.drawable.ic_system_notice,//系统公告
		};

	@Override
	public int getLayoutId() {
		return R.layout.message_mechanism_fragment;
	}

	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		MessageMechanismVo item = (MessageMechanismVo) getInternalListAdapter().getItem(position - 1);
		int type = item.getType();
		if (0 == type) {//业务消息
			if (AppHelper.isAgent(getActivity())) {
			    OrderMessageListActivity.start(getActivity());
			} else if(AppHelper.isCorp(getActivity())) {
				CorpOrderMessageListActivity.toHere(getActivity());
			}else {
			    OrderMessageListActivity.start(getActivity());
			}
		} else if (1 == type) {//系统公告
			SystemNoticeActivity.start(getActivity());
		} else if (2 == type) {//升级公告
			UpdateNoticeActivity.start(getActivity());
		}
		super.onListItemClick(l, v, position, id);
	}
	
	
	@Override
	protected ArrayList getListDataFromModel(Object model) {
		return model == null ? new ArrayList() : (ArrayList)model;
	}
			
	


	@Override
	protected Object doInBackgroundRefresh() {
		ArrayList<MessageMechanismVo> list = new ArrayList<MessageMechanismVo>();
		
		CommonCountV2Vo response = getMessageMechanismManager().getCommonCountV2(1);
		
		// 业务消息
		MessageMechanismVo item_business = new MessageMechanismVo();
		item_business.setCount(response.getBusnessMessage());
		item_business.setName("业务消息");
		item_business.setType(0);
		list.add(item_business);
		// 系统通知模块
		MessageMechanismVo item_sys = new MessageMechanismVo();
		item_sys.setCount(response.getSystemMessage());
		item_sys.setName("系统公告");
		item_sys.setType(1);
		list.add(item_sys);
		// 升级公告模块
		MessageMechanismVo item_update = new MessageMechanismVo();
		item_update.setCount(response.getUpdateMessage());
		item_update.setName("升级公告");
		item_update.setType(2);
		list.add(item_update);
			
		MessageMechanismListVo response_list = new MessageMechanismListVo();
		response_list.setItems(list);
		// 发送消息数量改变事件
		MessageMechanismEvent event = new MessageMechanismEvent();
		event.setData(response_list);
		postEvent(event);
		return list;
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	

	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflate(R.layout.agent_message_mechanism_item_layout);
			holder.ivMessageItem = (ImageView) convertView.findViewById(R.id.ivMessageItem);
			holder.ivMessageItemPic = (ImageView) convertView.findViewById(R.id.iv_message_item_pic);
			holder.tvMessageItemTitle = (TextView) convertView.findViewById(R.id.tv_message_item_title);
			holder.tvUnreadCount = (TextView) convertView.findViewById(R.id.tv_Unread_Count);
			convertView.setTag(holder);
		}
		ViewHolder row = (ViewHolder) convertView.getTag();
		MessageMechanismVo item = (MessageMechanismVo) internalListAdapter.getItem(position);
		row.position = position;

		int type = item.getType();
		if (0 == type) {//业务消息
			row.ivMessageItemPic.setImageResource(mMessageItemPics[2]);
		} 
		if(1 == type){//系统公告
			row.ivMessageItemPic.setImageResource(mMessageItemPics[3]);
		} else if (2 == type) {// 升级公告 
			row.ivMessageItemPic.setImageResource(mMessageItemPics[0]);
		} 
			
			
		row.tvMessageItemTitle.setText(item.getName());
		int unreadCount = item.getCount();

		if (unreadCount <= 0) {
			row.tvUnreadCount.setVisibility(View.GONE);
		} else {
			row.tvUnreadCount.setVisibility(View.VISIBLE);
			if (unreadCount > 99) {
				ViewUtils.setText(row.tvUnreadCount, "···");
			} else {
				ViewUtils.setText(row.tvUnreadCount, String.valueOf(unreadCount));
			}
		}
	
		return convertView;
	}
	
	private class ViewHolder {
		public ImageView ivMessageItem;
		public TextView tvMessageItemTitle;
		public TextView tvUnreadCount;
		public int position;
		public ImageView ivMessageItemPic;
	}
	
	
	// 接收消息事件
		public void onEventMainThread(MessageMechanismEvent event) {
			debug("{}收到事件{}", ObjectUtils.getClassSimpleName(this), event);
			try {
				MessageMechanismListVo response = event.getData();
				ArrayList<MessageMechanismVo> itemList = response.getItemList();
			
				toUpdateView(itemList);
			} catch (Exception e) {
				error("onEvent", e);
			}
		}
		
		public void onEventMainThread (MessageMechanismDetailEvent event){
			debug("接受到界面更新事件");
			ArrayList<MessageMechanismVo> listData = (ArrayList<MessageMechanismVo>) getInternalListAdapter().getListData();
			for (MessageMechanismVo item : listData) {
				if(item.getType() == 0){
					item.decreaseCount();
				}
			}
			getInternalListAdapter().setListData(listData);
			notifyDataSetChanged();
		}
		
		public void onEventMainThread (SystemNoticeUpdateEvent event){
			debug("接受到界面更新事件");
			ArrayList<MessageMechanismVo> listData = (ArrayList<MessageMechanismVo>) getInternalListAdapter().getListData();
			for (MessageMechanismVo item : listData) {
				if(item.getType() == 1){
					item.decreaseCount();
				}
			}
			getInternalListAdapter().setListData(listData);
			notifyDataSetChanged();
		}
		
		public void onEventMainThread (MessageMechanismClearCountEvent event){
			debug("接受到界面更新事件");
			ArrayList<MessageMechanismVo> listData = (ArrayList<MessageMechanismVo>) getInternalListAdapter().getListData();
			for (MessageMechanismVo item : listData) {
				if(item.getType() == 0){
					item.setCount(0);
				}
			}
			getInternalListAdapter().setListData(listData);
			notifyDataSetChanged();
		}
		
		public void onEventMainThread (UpdateNoticeUpdateEvent event){
			debug("接受到界面更新事件");
			ArrayList<MessageMechanismVo> listData = (ArrayList<MessageMechanismVo>) getInternalListAdapter().getListData();
			for (MessageMechanismVo item : listData) {
				if(item.getType() == 2){
					item.decreaseCount();
				}
			}
			getInternalListAdapter().setListData(listData);
			notifyDataSetChanged();
		}
		
		//激活更新界面
		public void onEventAsync(MessageMechanismActivityEvent event){
			debug("界面重新激活更新界面");
			doInBackgroundRefresh();
		}
}
