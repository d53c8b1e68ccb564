/*
 * Adds a bar with call, message and switch-account buttons to the customer detail screen.
 * initViews inflates the bar once the parent views exist and appends it to llRootContainer. The
 * call and SMS buttons use getMobile(). The switch button runs ChangeAccountTask, which changes to
 * the customer's account and then opens the agent main screen.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;

public class CorpCustomerDetailActivityWithActionBar extends CorpCustomerDetailActivityWithReceiveInfo{
	
	private Button btnCall;
	private Button btnSendMessage;
	/**
	 * Public, unlike the other buttons, so code outside this class can change its visibility.
	 */
	public Button btnChangeAccount;
	private LinearLayout llRootContainer;
	private View vIcCompanyactionbarLayout;
	
	@Override
	public void initViews() {
		super.initViews();
		llRootContainer = (LinearLayout) findViewByIdExist(R.id.llRootContainer);
		// Inflated without a parent and then added to llRootContainer, so the bar becomes that
		// container's last child.
		vIcCompanyactionbarLayout = getLayoutInflater().inflate(R.layout.ic_companyactionbar_layout, null);
		debug("添加actionbar");
		llRootContainer.addView(vIcCompanyactionbarLayout);
		btnCall = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnCall);
		btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A call needs confirmation first; the SMS button below opens at once with an
				// empty message body.
				toShowConfirmMsgDialog("确定拨打？", new View.OnClickListener() {
					@Override public void onClick(View v) {
						AndroidUtils.call(getActivity(), getMobile());
					}
				});
			}
		});
		btnSendMessage = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnSendMessage);
		btnSendMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidUtils.sendMsg(getActivity(), getMobile(),"");
			} 
		});
		
		btnChangeAccount = (Button) vIcCompanyactionbarLayout.findViewById(R.id.btnChangeAccount);
		btnChangeAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching needs both the help-order and help-return rights; lacking either one
				// shows a toast and starts no task.
				if(getUserVo().hasRightOrderHelpOrder()&&getUserVo().hasRightOrderReturnHelpOrder()){
					executeTask(new ChangeAccountTask(getCustomerVo().getUserName()), new Void[0]);
				}else{
					toShowToast("没有代下/退单权限, 请联系管理员");
				}
			}
		});
	}
	
	class ChangeAccountTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		private String agentAccountName;
		public ChangeAccountTask(String agentAccountName) {
			this.agentAccountName = agentAccountName;
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// Changes the session to the customer's user name; onSuccessAction then opens the
			// agent main activity.
			getUserManager().changeAccountByCorp(agentAccountName);
			return true;
		}
		
		@Override
		protected String getActionDesc() {
			return "切换账号";
		}
		
		@Override
		protected void onSuccessAction() {
			Jumper.startAgentMainActivity(getActivity());
		}
	}

}
