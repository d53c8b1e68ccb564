/*
 * Base fragment that forwards progress dialogs, messages and app-wide access to the hosting
 * activity and Application. Progress and dialog calls delegate to IrBaseActivity. onAttach calls
 * onAttachAction after the superclass attach so subclasses get a hook.
 */
package com.elnora.ydh.agents.fragment.base;

import android.app.Activity;
import android.os.Handler;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.IContext;
import com.elnora.ydh.agents.helper.MessageHelper;

public class BaseFragmentWithCore extends com.quavanor.mobile.fragment.support.BaseFragment implements IContext {
	@Override
	protected boolean attachToRoot() {
		// Inflated layouts are returned unattached, leaving the framework to add them to the
		// container.
		return false;
	}
	
	/**
	 * Created with the fragment, so it binds to the Looper of the thread that constructs it,
	 * normally the main thread.
	 */
	private Handler handler = new Handler();
	protected void runOnUiThreadSafetyAsync(Runnable task) {
		// Posts the task to run later through the handler; AndroidUtils.postSafety wraps the post.
		AndroidUtils.postSafety(handler, task);
	}
	
	protected boolean isNetworkValid() {
		return AndroidUtils.isNetworkValid(getActivity());
	}
	
	@Override
	public void toDismissDialogProgress() {
		debug("toDismissDialogProgress");
		// getActivity() is null once the fragment is detached; the null check turns the call into
		// a no-op then.
		IrBaseActivity activity = (IrBaseActivity) getActivity();
		if(activity != null) {
			activity.toDismissDialogProgress();
		}
	}
	
	@Override
	public void toShowDialogProgress(String content) {
		debug("toShowDialogProgress");
		IrBaseActivity activity = (IrBaseActivity) getActivity();
		if(activity != null) {
			activity.toShowDialogProgress(content);
		}
	}
	
	public boolean isDialogShowing() {
		debug("isDialogShowing");
		IrBaseActivity activity = (IrBaseActivity) getActivity();
		// Unlike the two dialog calls above, this one has no null check on the activity.
		return activity.isDialogShowing();
	}
	
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}
	
	public String getDoingMessage(int actionRes) {
		return getMessageHelper().getDoingMessage(actionRes);
	}

	public String getSuccessMessage(int actionRes) {
		return getMessageHelper().getSuccessMessage(actionRes);
	}
	
	public MessageHelper getMessageHelper() {
		return MessageHelper.getInstance(getActivity());
	}
	
	@Override
	public AppContext getAppContext() {
		// Assumes the Application subclass is AppContext; each manager getter in subclasses goes
		// through here.
		return (AppContext) getActivity().getApplicationContext();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hook runs after super.onAttach, so getActivity() already returns the new activity
		// inside it.
		onAttachAction(activity);
	}
	
	protected void onAttachAction(Activity activity) {
		debug("onAttachAction");
	}
}
