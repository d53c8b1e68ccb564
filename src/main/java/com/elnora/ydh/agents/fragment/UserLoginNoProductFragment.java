/*
 * Screen shown when the user has no product, offering two actions. The call button opens the
 * dialer with a fixed number. The experience button runs ExperienceTask: it sets the app mode,
 * logs in as an experience user in the background and, on success, opens CorpMainActivity and
 * finishes. ButterKnife binds the click handlers when the view is created and unbinds them when it
 * is destroyed.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.CorpMainActivity;

/**
 * 尚未有产品片段
 * 
 */
public class UserLoginNoProductFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.user_login_no_product_fragment;
	}

	@OnClick(R.id.btnExperience)
	void onClickExperience() {
		debug("onClickExperience");
		executeTask(new ExperienceTask());
	}

	@OnClick(R.id.btnCall)
	void onClickCall() {
		debug("onClickCall");
        Intent intent = new   
        Intent("android.intent.action.VIEW", Uri.parse("tel:4000000000"));                      //呼叫拨号
        startActivity(intent);  
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Must run after super creates the view so that btnExperience and btnCall exist. Without
		// it the @OnClick handlers are never attached.
		ButterKnife.inject(this, rootView);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the bindings so the handlers do not outlive the destroyed view.
		ButterKnife.reset(this);
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	protected class ExperienceTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private UserVo userVo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			debug("设置当前手机为体验模式");
			// Set in onPreExecute, before the login runs, so the mode is already changed even if
			// the login then fails.
			getAppSpManager().setMode(2);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// The login result is kept in userVo.
			userVo = getUserManager().loginExperience(1);
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "进入体验";
		}

		@Override
		protected void onSuccessAction() {
			// Starts the next screen before finish(), while getActivity() still returns this
			// fragment's activity.
			CorpMainActivity.toHere(getActivity());
			finish();
		}

	}

}
