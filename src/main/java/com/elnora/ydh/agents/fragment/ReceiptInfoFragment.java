/*
 * Lists the user's receipt addresses and lets the user pick one, make one the default, edit it or
 * delete it. Refresh and load-more both request page 1 with a page size of Integer.MAX_VALUE, so
 * the whole list comes back in one request. getViewItem binds each row through a ViewHolder and
 * puts the row's item in view tags, where the shared click listeners read it. The set-default and
 * delete tasks change the adapter's list in place and call notifyDataSetChanged instead of
 * reloading. The host activity must be a ReceiptInfoActivity, because picking, defaulting and
 * highlighting all cast getActivity() to it.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AddAddressActivity;
import com.elnora.ydh.agents.EditAddressActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;

import java.util.ArrayList;
import java.util.List;

public class ReceiptInfoFragment extends BaseListFragment<ReceiptInfoVo,ReceiptInfoItemVo>{

	protected Button btnAddReceipt;

	@Override
	public int getLayoutId() {
		return R.layout.receipt_info_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();

		this.btnAddReceipt = (Button) findViewByIdExist(R.id.btn_add_receipt);
		
		btnAddReceipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AddAddressActivity.toHere(getActivity(), 2);
			}
		});
	}
	
	 @Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
	}
	 
	 @Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		 debug("选中地址");
		 // The item is looked up by the long id the ListView reports for the row, not by position,
		 // and is handed back to the activity through toBack.
		 runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				 ReceiptInfoItemVo receiptInfoItemVo = getInternalListAdapter().getItemById(id);
				 ((ReceiptInfoActivity)getActivity()).toBack(receiptInfoItemVo);
			}
		 });
	}

	 @Override
	protected ReceiptInfoVo doInBackgroundRefresh() {
		// The page is fixed at 1, and getPageSize returns Integer.MAX_VALUE, so a single call
		// fetches every address.
		Integer page = 1;
		Integer pageSize = getPageSize();
		return getUserManager().getReceiptInfoVo(page, pageSize);
	}
	 
	 /**
	  * bgInfoDefaultBackground keeps the background the row had when inflated. A recycled row that
	  * was highlighted can then get its original background back when it shows an unselected
	  * address.
	  */
	 class ViewHolder {
		 public View bgInfo;
		 public Drawable bgInfoDefaultBackground;
		 public CheckedTextView ctvIsDefault ;
		 public TextView tvContact;
		 public TextView tvMobile;
		 public TextView tvAddress;
		 public TextView tvDelete;
		 public TextView tvEdit;
		 public ImageView ivReceiptCheckedMark ;
	}
	 /**
	  * Each row shares one edit listener and one delete listener. The address a click acts on
	  * comes from the clicked view's tag, not from the listener.
	  */
	 private OnClickEditListener onClickEditListener = new OnClickEditListener() ;
	 private OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener() ;
	 @Override
	protected View getViewItem(int position, View convertView,ViewGroup parent, final BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter) {
		 if(convertView == null){
			 ViewHolder viewHolder = new ViewHolder() ;
			convertView = inflate(R.layout.receipt_info_item);
			viewHolder.bgInfo = convertView.findViewById(R.id.bgInfo);
			viewHolder.bgInfoDefaultBackground = viewHolder.bgInfo.getBackground();
			viewHolder.ctvIsDefault = (CheckedTextView) convertView.findViewById(R.id.tvIsDefault);
			viewHolder.tvContact = (TextView)convertView.findViewById(R.id.tvContact);
			viewHolder.tvMobile = (TextView)convertView.findViewById(R.id.tvMobile);
			viewHolder.tvAddress = (TextView)convertView.findViewById(R.id.tvAddress);
			viewHolder.tvDelete = (TextView)convertView.findViewById(R.id.tvDelete);
			// The delete listener's adapter is set only when a new row is inflated. Because the
			// listener is shared, every row uses whatever adapter was assigned last.
			onClickDeleteListener.internalListAdapter = internalListAdapter ;
			viewHolder.tvDelete.setOnClickListener(onClickDeleteListener); 
			viewHolder.tvEdit = (TextView)convertView.findViewById(R.id.tvEdit);
			viewHolder.tvEdit.setOnClickListener(onClickEditListener);
			viewHolder.ivReceiptCheckedMark = (ImageView)convertView.findViewById(R.id.ivReceiptCheckedMark);
			convertView.setTag(viewHolder);
		}
		 ViewHolder viewHolder = (ViewHolder) convertView.getTag() ;
		 final ReceiptInfoItemVo item = internalListAdapter.getItem(position) ;
		 // Tags are reset on every bind, because a recycled row may now show a different address
		 // than the one it was inflated for.
		 viewHolder.tvDelete.setTag(item);
		 viewHolder.tvEdit.setTag(item);
		 
		 // When the activity reports a selected id, the matching row gets the check mark and the
		 // highlight colour, and every other row goes back to its default. When the id is null,
		 // neither the mark nor the background is touched.
		 Long receiptInfoItemVoId = ((ReceiptInfoActivity)getActivity()).getReceiptInfoItemVoId();
		if(receiptInfoItemVoId != null){
			// The Long ids are compared with equals, so the test is by value; with ==, ids outside
			// the small boxed cache would not match.
			if(item.getId().equals(receiptInfoItemVoId)){
				viewHolder.ivReceiptCheckedMark.setVisibility(View.VISIBLE);
				viewHolder.bgInfo.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.receipt_checked_mark_color)));
			}else{
				viewHolder.ivReceiptCheckedMark.setVisibility(View.GONE);
				viewHolder.bgInfo.setBackgroundDrawable(viewHolder.bgInfoDefaultBackground);
			}
		}
		
		 // Both branches show the same label. A default row is checked and ignores clicks. A
		 // non-default row is clickable and carries its item as a tag for the shared set-default
		 // listener.
		 if (item.isDefault()) {
				viewHolder.ctvIsDefault.setChecked(true);
				viewHolder.ctvIsDefault.setText("默认");
				viewHolder.ctvIsDefault.setClickable(false);
				viewHolder.ctvIsDefault.setOnClickListener(null);
			} else {
				viewHolder.ctvIsDefault.setChecked(false);
				viewHolder.ctvIsDefault.setText("默认");
				viewHolder.ctvIsDefault.setClickable(true);
				viewHolder.ctvIsDefault.setTag(item);
				this.onClickIsDefaultListener.internalListAdapter = internalListAdapter ;
				viewHolder.ctvIsDefault.setOnClickListener(this.onClickIsDefaultListener);
			}

		 ViewUtils.setText(viewHolder.tvContact, item.getContact());
		 ViewUtils.setText(viewHolder.tvMobile, item.getMobile());
		 ViewUtils.setText(viewHolder.tvAddress, item.getAddress());
		
		return convertView;
	}
	 
	 @Override
	public void toRefreshView() {
		super.toRefreshView();
	}
	 
	 @Override
	 protected int getPageSize(){
			return Integer.MAX_VALUE;
		}
	 
	 
	 @Override
	public ArrayList<ReceiptInfoItemVo> doInBackgroundLoadMore() {
		Integer page = 1;
		Integer pageSize = getPageSize();
		return getUserManager().getReceiptInfoVo(page, pageSize).getItemList();
	}
	
	private OnClickIsDefaultListener onClickIsDefaultListener = new OnClickIsDefaultListener() ;
	 private class OnClickIsDefaultListener implements View.OnClickListener{
		 private InternalListAdapter internalListAdapter ;
		 
			@Override
			public void onClick(View view) {
				try {
					debug("默认");
					// The tag was set in getViewItem, and only for non-default rows.
					final ReceiptInfoItemVo receiptInfoItemVo = (ReceiptInfoItemVo)view.getTag() ;
					SetDefaultReceiveTask setDefaultReceiveTask = new SetDefaultReceiveTask();
					setDefaultReceiveTask.receiptInfoItemVo = receiptInfoItemVo;
					setDefaultReceiveTask.internalListAdapter = internalListAdapter;
					executeTask(setDefaultReceiveTask);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * A progress dialog is shown from onPreExecute until onFinished. The background step sends the
	 * chosen address id to setDefaultReceive.
	 */
	private class SetDefaultReceiveTask extends BaseAsyncTaskShowException {
		private ReceiptInfoItemVo receiptInfoItemVo;
		public InternalListAdapter internalListAdapter;
		public SetDefaultReceiveTask() {
			super(ReceiptInfoFragment.this.getActivity());
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在设置默认地址");
		}
		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}
		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().setDefaultReceive(receiptInfoItemVo.getId());
			return true;
		}
		@Override
		protected void onSuccess() {
			toShowToast("设置默认地址成功");
			runOnUiThreadSafety(new Runnable() {
				@Override
				public void run() {
					// Every item currently marked default is cleared before the chosen one is set,
					// so the local list keeps at most one default. The activity therefore receives
					// an item that is already flagged.
					List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
					for(ReceiptInfoItemVo receiptInfoItemVo : listData){
						if(receiptInfoItemVo.isDefault()){
							receiptInfoItemVo.setIsDefaultCache(false);
						}
					}
					receiptInfoItemVo.setIsDefaultCache(true);
					((ReceiptInfoActivity) ReceiptInfoFragment.this.getActivity()).toBack(receiptInfoItemVo);
					internalListAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	private class OnClickEditListener implements  View.OnClickListener{

		@Override
		public void onClick(View view) {
			try {
				debug("编辑");
				// The tagged item is passed to EditAddressActivity along with the int argument
				// unchanged.
				ReceiptInfoItemVo receiptInfoItemVo = (ReceiptInfoItemVo)view.getTag();
				EditAddressActivity.toHere(getActivity(), receiptInfoItemVo, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	private class OnClickDeleteListener implements View.OnClickListener{
		private InternalListAdapter internalListAdapter ;
		@Override
		public void onClick(View view) {
			try {
				debug("删除");
				// The item is captured when delete is tapped. The delete task only runs if the
				// user confirms the dialog.
				final ReceiptInfoItemVo  receiptInfoItemVo = (ReceiptInfoItemVo)view.getTag();
				toShowConfirmMsgDialogByAction(R.string.action_deleteReceiptInfo, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							DeleteReceiveTask deleteReceiveTask = new DeleteReceiveTask() ;
							deleteReceiveTask.receiptInfoItemVo = receiptInfoItemVo ;
							deleteReceiveTask.internalListAdapter = internalListAdapter ;
							executeTask(deleteReceiveTask) ;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * getActionRes returns the same string resource the confirm dialog used for this action.
	 */
	private class DeleteReceiveTask extends BaseFragmentWithTaskCache.BaseActionTask {
		private ReceiptInfoItemVo receiptInfoItemVo;
		public InternalListAdapter internalListAdapter;
		@Override
		protected boolean doInBackground() throws Exception {
			getUserManager().deleteReceive(this.receiptInfoItemVo.getId());
			return true ;
		}
		@Override
		protected int getActionRes() {
			return R.string.action_deleteReceiptInfo;
		}
		
		@Override
		protected void onSuccessAction() {
			runOnUiThreadSafety(new Runnable() {
				@Override
				public void run() {
					List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
					for(ReceiptInfoItemVo item : listData){
						// A match is found with equals. The loop breaks right after remove,
						// because continuing a for-each over a list that has just changed would
						// throw ConcurrentModificationException.
						if(item.equals(receiptInfoItemVo)){
							listData.remove(item);
							break ;
						}
					}
					internalListAdapter.notifyDataSetChanged();
				}
			});
			
		}
	}
}
