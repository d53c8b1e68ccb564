/*
 * Support-library fragment base that inflates getLayoutId and then runs initViews and afterViews
 * in that order once the view exists. It also implements toast and progress dialog calls, sending
 * toasts to the UI thread and handing dialogs to the host activity when that activity implements
 * IProgressDialog.
 */
package com.quavanor.mobile.fragment.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

/**
 * Fragment基类：由getLayoutId布局生成界面，界面创建后依次调用initViews、afterViews
 */
public class BaseFragment extends Fragment implements IToast, IProgressDialog {

	/**
	 * 布局资源id，子类覆盖
	 */
	public int getLayoutId() {
		// Subclasses must override this, since onCreateView inflates whatever id is returned.
		return 0;
	}

	/**
	 * 布局是否添加到container
	 */
	protected boolean attachToRoot() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates against container for layout params; attachToRoot decides whether it is also
		// added there.
		return inflater.inflate(getLayoutId(), container, attachToRoot());
	}

	/**
	 * 先查找View（initViews），再填充数据（afterViews）
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		afterViews();
	}

	/**
	 * 查找、初始化View
	 */
	public void initViews() {
	}

	/**
	 * 界面初始化完毕后
	 */
	public void afterViews() {
	}

	/**
	 * 在根View中查找，没有找到时抛出异常
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIdExist(int id) {
		// Searches only below this fragment's root view, so it works only after onCreateView.
		View view = getView().findViewById(id);
		if (view == null) {
			throw new IllegalArgumentException("View not found: " + getResources().getResourceName(id));
		}
		return (T) view;
	}

	protected View inflate(int layoutId) {
		// With a null root, the layout's root layout_ attributes are not applied until the view is
		// added to a parent.
		return LayoutInflater.from(getActivity()).inflate(layoutId, null);
	}

	public Context getAppContext() {
		// Depends on getActivity, so it needs the fragment attached.
		return getActivity().getApplicationContext();
	}

	/**
	 * 任意线程都可调用
	 */
	@Override
	public void toShowToast(final String msg) {
		// The toast is posted through AndroidUtils.runOnUiThreadSafety with this fragment's
		// activity.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

	public void runOnUiThreadSafety(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
	}

	/**
	 * 进度Dialog由宿主Activity显示
	 */
	@Override
	public void toShowDialogProgress(String msg) {
		// With a host that is not an IProgressDialog, the call does nothing.
		if (getActivity() instanceof IProgressDialog) {
			((IProgressDialog) getActivity()).toShowDialogProgress(msg);
		}
	}

	@Override
	public void toDismissDialogProgress() {
		if (getActivity() instanceof IProgressDialog) {
			((IProgressDialog) getActivity()).toDismissDialogProgress();
		}
	}

	@Override
	public boolean isDialogShowing() {
		// False when the host cannot show progress dialogs.
		return getActivity() instanceof IProgressDialog && ((IProgressDialog) getActivity()).isDialogShowing();
	}

	public void debug(String message) {
		// The message is prefixed with the concrete subclass name.
		LogUtils.debug(getClass().getSimpleName() + " " + message);
	}
}
