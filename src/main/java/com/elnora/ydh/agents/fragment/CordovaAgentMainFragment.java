/*
 * Hosts the agent home page in a Cordova web view. On view creation it checks the network, builds
 * the home URL from AppManager's stored address, node code and access token, and loads it. A
 * missing network logs the user out and returns to the login screen. Push data held by the host
 * activity adds jump parameters to the URL, a new intent reloads it, and each resume queues a
 * background version check.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavanor.mobile.util.AndroidUtils;
import com.igexin.sdk.PushManager;
import com.elnora.ydh.agents.CordovaAgentMainActivity;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.task.BaseQuietTask;
import com.elnora.ydh.hybrid.fragment.BaseCordovaFragment;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;

public class CordovaAgentMainFragment extends BaseCordovaFragment {

	private String nodeCode = null;
	/**
	 * Filled by getUrl on every call and read by onCreateView to mask the token in the log.
	 */
	private String token = null;

	public CordovaAgentMainFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getUrl must run before the log line, because it is what refreshes token.
		final String url = getUrl();
		// keep the access token out of the log
		debug("url=" + (token == null || token.isEmpty() ? url : url.replace(token, "***")));

		toCheckNetWork();
		loadUrl(url);
		return appView.getView();
	}

	/**
	 * With no valid network it turns push off if it is on, clears the stored user, opens the login
	 * screen and finishes the host activity. With a network it does nothing.
	 */
	public void toCheckNetWork() {
		// 检查网络
		if (!AndroidUtils.isNetworkValid(getActivity())) {
			Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_LONG).show();
			PushManager instance = PushManager.getInstance();
			Context applicationContext = getActivity().getApplicationContext();
			if (instance.isPushTurnedOn(applicationContext))
				instance.turnOffPush(applicationContext);
			UserManager.getInstance(getActivity()).clearCurrentUser();
			LoginActivity.toHere(getActivity());
			getActivity().finish();
		}
	}

	/**
	 * Example: with address A, node code N and token T the result is
	 * A?nodeCode=N&access_token=T&platform=Android&secretApp=1#!page=Home. The values are appended
	 * as they are, and nodeCode and token are updated as a side effect.
	 */
	public String getUrl() {
		Context ctx = getActivity();
		AppManager appManager = AppManager.getInstance(ctx);
		nodeCode = appManager.getNodeCode();
		token = appManager.getAccessToken();
		String agentMainAddress = appManager.getAgentMainAddress();

		final CordovaPushVo cordovaPushVo = getCordovaAgentMainActivity().getCordovaPushVo();
		String url = agentMainAddress+"?nodeCode=" + nodeCode + "&access_token=" + token
				+ "&platform=Android&secretApp=1#!page=Home";
		// Without push data the URL ends at page=Home. Otherwise the push parameters follow it,
		// after the hash.
		if (cordovaPushVo != null) {
			String jumpUrl = toJumpUrlFromPush(cordovaPushVo);
			url += jumpUrl;
		}
		return url;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not only the first, so the version check repeats each time the
		// page returns to the foreground.
		executeTask(new CheckVersionTask(((IrBaseActivity) getActivity())));
	}

	/**
	 * The host must be a CordovaAgentMainActivity, or this cast throws ClassCastException.
	 */
	public CordovaAgentMainActivity getCordovaAgentMainActivity() {
		return (CordovaAgentMainActivity) getActivity();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Rebuilds the URL from current AppManager values and the activity's push data before
		// reloading.
		loadUrl(getUrl());
	}

	/**
	 * Example: jtype 3 and jid 7 give &source=pushMsg&jtype=3&jid=7. source=pushMsg is added only
	 * when jtype is set, and if both are null the result is an empty string.
	 */
	public String toJumpUrlFromPush(CordovaPushVo cordovaPushVo) {
		StringBuffer pushArg = new StringBuffer();
		if (cordovaPushVo.getJtype() != null) {
			pushArg.append("&source=pushMsg&jtype=" + cordovaPushVo.getJtype());
		}
		if (cordovaPushVo.getJid() != null) {
			pushArg.append("&jid=" + cordovaPushVo.getJid());
		}
		// trim strips only surrounding whitespace, not the separators inside.
		return pushArg.toString().trim();
	}

	/**
	 * doInBackground always reports true and onSuccess does nothing, so the task itself acts on no
	 * result of checkVersion.
	 */
	class CheckVersionTask extends BaseQuietTask {

		public CheckVersionTask(IrBaseActivity activity) {
			super(activity);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			CommonManager.getInstance(CordovaAgentMainFragment.this.getActivity()).checkVersion();
			return true;
		}

		@Override
		protected void onSuccess() {
		}
	}
}
