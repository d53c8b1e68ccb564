/*
 * Reloads the order count from the network every time the list fragment resumes. A background task
 * handles the request; on success it hands the count to toUpdateViewOrderCount and broadcasts the
 * whole count object locally. toUpdateViewOrderCount is empty here for subclasses to fill in.
 * setActivityOrderCount pushes a count to a MainActivityWithCore host.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.MainActivityWithCore;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

public class OrderFragmentWithCore extends BaseOrderListFragment {
	@Override
	protected void onResumeAction() {
		super.onResumeAction();
		toLoadDataOrderCount();
	}


	public void toLoadDataOrderCount(){
		executeTask(new LoadOrderCountTask(), new Void[0]);
	}

	private class LoadOrderCountTask extends BaseAsyncTaskShowException {
		public LoadOrderCountTask(){
			super(getActivity());
		}

		private OrderCountVo orderCountVo;
		@Override
		protected boolean doInBackground() throws Exception {
			orderCountVo = getOrderManager().getOrderCountVoFromNetwork();
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateViewOrderCount(orderCountVo.getCount());
			sendLocalBroadcastOrderCountUpdated(orderCountVo);
		}

		@Override
		protected void onFailed() {}
	}
	
	public void toUpdateViewOrderCount(int count){
		
	}
	
	protected void setActivityOrderCount(int count){
		debug("设置Activity订单数量："+count);
		((MainActivityWithCore)getActivity()).setOrderCount(count);
	}
}
