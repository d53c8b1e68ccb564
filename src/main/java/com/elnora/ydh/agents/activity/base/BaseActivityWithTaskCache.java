/*
 * Tracks the AsyncTasks an activity starts, so they can be replaced and cancelled together. Keyed
 * tasks go into taskCache, where starting a new task under an existing key cancels the previous
 * one; one further task is held in singleTask. onDestroy cancels both before the parent tears
 * down. The inner task classes tie progress dialogs and toasts to this activity: BaseActionTask
 * shows a dialog at once, BaseDelayActionTask only after 500 ms, and BaseQuietTask adds no UI.
 */
package com.elnora.ydh.agents.activity.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;
import com.elnora.ydh.agents.manager.BaseBusinessManager;
import com.elnora.ydh.agents.manager.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 带有对网络任务进行管理和缓存的Activity
 *
 */
public class BaseActivityWithTaskCache extends BaseActivityWithCore { 
	
	/**
	 * Bound to the thread that constructs the activity; BaseDelayActionTask posts and removes its
	 * delayed dialog here.
	 */
	protected Handler handler = new Handler();
	
	/**
	 * 缓存了当前界面曾执行的任务
	 * <p>同一个key的新任务执行时会取消旧任务，界面销毁时全部取消
	 * <p>key默认是 任务的类名,value是 任务
	 */
	private HashMap<String, AsyncTask> taskCache = new HashMap<String, AsyncTask>();
	
	// 单个执行的任务
	private BaseAsyncTaskShowException singleTask;
	
	/**
	 * 获取用户管理类
	 */
	public BaseBusinessManager getUserManager() {
		return UserManager.getInstance(getActivity());
	}
	
	/**
	 * 执行任务
	 */
	public <Params, Progress, Result> void executeTask(
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		executeTask(false, newTask, params);
	}
	
	/**
	 * 执行任务
	 */
	public <Params, Progress, Result> void executeTask(boolean checkNetwork,
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// The key defaults to the task's class name, so launching a second instance of the same
		// task class cancels the first.
		String name = newTask.getClass().getName();
		debug("executeTask=" + name);
		// When checkNetwork is false, the task runs whatever the connection state.
		if (checkNetwork) {
			if (AndroidUtils.isNetworkValid(getActivity()))
				executeTask(name, newTask, params);
			else {
				toShowToast("当前网络不可用");
			}
		} else
			executeTask(name, newTask, params);
	}
	
	/**
	 * 执行任务
	 */
	@SuppressLint("NewApi")
	public <Params, Progress, Result> void executeTask(String key,
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// The old task is cancelled before the new one starts, and the entry is then overwritten,
		// so only the newest task per key is kept.
		AsyncTask oldTask = taskCache.get(key);
		AndroidUtils.cancelTask(oldTask);
		AppHelper.executeOnExecutor(newTask, params);
		taskCache.put(key, newTask);
	}

	/**
	 * 执行新的task，并且缓存起来，如果有老的task则取消老的task
	 * 同时 判断当前网络是否可用 不可用则 进行提示
	 */
	public <Params, Progress, Result> void executeNetTask(String key,
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// When offline, only a toast is shown; any earlier task under this key is left running.
		if(AndroidUtils.isNetworkValid(getActivity())) {
			executeTask(key, newTask, params);
		} else {
			toShowToast("当前网络不可用");
		}
	}

	/**
	 * 将该界面相应的task取消掉
	 */
	private void toClearAllTasks() {
		AndroidUtils.cancelTask(singleTask);
		Set<Map.Entry<String, AsyncTask>> entrySet = taskCache.entrySet();
		for (Map.Entry<String, AsyncTask> entry : entrySet) {
			AndroidUtils.cancelTask(entry.getValue());
		}
		// Cleared only after every entry has been cancelled.
		taskCache.clear();
	}
	
	/**
	 * 执行单个task
	 */
	public void executeSingleTask(BaseAsyncTaskShowException task) {
		AndroidUtils.cancelTask(singleTask);
		// Started with plain execute, not with AppHelper.executeOnExecutor as keyed tasks are.
		task.execute();
		this.singleTask = task;
	}
	
	//这里要放到销毁方法的 super之前
	@Override
	public void onDestroy() {
		toClearAllTasks();
		super.onDestroy();
	}
	
	/**
	 * 提示用户正在操作，带参
	 */
	public String getDoingMessage(int actionRes) {
		return getMessageHelper().getDoingMessage(actionRes);
	}

	/**
	 * 提示用户操作成功
	 */
	public String getSuccessMessage(int actionRes) {
		return getMessageHelper().getSuccessMessage(actionRes);
	}
	
	public MessageHelper getMessageHelper() {
		return MessageHelper.getInstance(getActivity());
	}
	
	/**
	 * 基础的执行界面动作的task
	 * <p>显示Dialog，not blocked
	 */
	public abstract class BaseActionTask extends BaseAsyncTaskShowException {
		/**
		 * Subclasses supply getActionRes, a string resource from which MessageHelper builds the
		 * in-progress and success texts. The dialog opens in onPreExecute and closes in onFinished
		 * before super runs. On success, a toast is shown and then onSuccessAction is called.
		 */
		public BaseActionTask() {
			super(BaseActivityWithTaskCache.this.getActivity());
		}
		
		protected abstract int getActionRes();
		
		protected abstract void onSuccessAction();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress(getProgressMsg());
		}

		protected String getProgressMsg() {
			return getDoingMessage(getActionRes());
		}
		
		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}
		
		@Override
		protected void onSuccess() {
			toShowToast(getSuccessMsg());
			onSuccessAction();
		}

		protected String getSuccessMsg() {
			return getSuccessMessage(getActionRes());
		}
	}
	
	/**
	 * 基础的执行界面动作的task
	 * <p>显示Dialog，not blocked
	 * <p>与上一个不同 这个写 用一个方法来取代了 getActionRes
	 */
	public abstract class BaseActionTask2 extends BaseActionTask {
		
		protected abstract String getActionDesc();
		
		@Deprecated
		@Override
		protected int getActionRes() {
			// The value is never used for messages, because both message getters below are
			// overridden to use getActionDesc.
			return 0;
		}
		
		@Override
		protected String getProgressMsg() {
			return AppHelper.getMessageDoing(getActivity(), getActionDesc());
		}
		
		@Override
		protected String getSuccessMsg() {
			return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
		}
		
	}
	
	/**
	 * 当前界面的 不阻断界面安静进行的 task
	 * <p>Not Block
	 */
	public abstract class BaseQuietTask extends BaseAsyncTaskShowException {
		public BaseQuietTask() {
			super(BaseActivityWithTaskCache.this.getActivity());
		}
	}
	
	/**
	 * 当前界面的 操作延迟的 task
	 * <p>延迟500毫秒后才显示进度框
	 * <p>成功时显示Toast
	 */
	public abstract class BaseDelayActionTask extends BaseAsyncTaskShowException {
		public BaseDelayActionTask() {
			super(BaseActivityWithTaskCache.this.getActivity());
		}
		
		private Runnable runnable;
		
		protected abstract String getActionDesc();
		
		@Deprecated
		protected int getActionRes() {
			return 0;
		}
		
		protected abstract void onSuccessAction();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			runnable = new Runnable() {
				@Override
				public void run() {
					toShowDialogProgress(getProgressMsg());
				}
			};
			// If the task finishes within 500 ms, onFinished removes this callback and no dialog
			// ever appears. For example, a task that takes 300 ms shows only the success toast.
			handler.postDelayed(runnable, 500);
		}

		protected String getProgressMsg() {
			return AppHelper.getMessageDoing(getActivity(), getActionDesc());
		}
		
		@Override
		protected void onFinished() {
			handler.removeCallbacks(runnable);
			// The check is needed because a fast task never opened the dialog.
			if (isDialogShowing()) {
				toDismissDialogProgress();
			}
			super.onFinished();
		}
		
		@Override
		protected void onSuccess() {
			toShowToast(getSuccessMsg());
			onSuccessAction();
		}

		protected String getSuccessMsg() {
			return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
		}
		
	}
}
