/*
 * Shows one loaded data object, and the model field alone decides whether data exists, so onResume
 * loads only while it is null. The load task shows the loading view and fetches data off the main
 * thread through doInBackgroundLoadData. It then stores the data and updates the view before
 * showing content, or shows the error view on failure; the quiet variant only stores and updates.
 * Subclasses can restore a model in onInitModel, which runs after the views exist and before the
 * first resume check.
 */
package com.elnora.ydh.agents.fragment.base;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;

/**
 * 显示一份数据(model)的页面
 * <p>显示时还没有数据就在后台加载(doInBackgroundLoadData)，加载中、内容、加载失败分别显示对应的页面
 * <p>界面创建后先调用 onInitModel(可从缓存恢复数据)，数据每次更新后调用 onSaveModel(可缓存数据)
 */
public abstract class BaseSinglePageFragment extends BaseFragment {

	private Object model;

	@Override
	public void afterViews() {
		super.afterViews();
		onInitModel();
	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeAction();
	}

	/**
	 * 数据尚未加载时才加载
	 */
	protected void onResumeAction() {
		if (!isDataLoaded()) {
			toRefreshView();
		}
	}

	@Override
	public void toRefreshView() {
		executeTask(new LoadDataTask());
	}

	@Override
	public boolean isDataLoaded() {
		// A load that returned null counts as not loaded, so the next resume retries it.
		return model != null;
	}

	protected Object getModel() {
		return model;
	}

	/**
	 * 在后台线程加载数据
	 */
	public abstract Object doInBackgroundLoadData();

	public abstract void toUpdateView(Object data);

	protected void onSuccessLoadData(Object data) {
		toUpdateModelAndView(data);
	}

	/**
	 * 同时更新Model层和View层
	 */
	public void toUpdateModelAndView(Object data) {
		toUpdateModel(data);
		toUpdateView(data);
	}

	protected void toUpdateModel(Object data) {
		model = data;
		// Null data clears the model without calling onSaveModel.
		if (data != null) {
			onSaveModel();
		}
	}

	/**
	 * 界面创建后初始化数据，子类覆盖(比如从缓存恢复)
	 */
	protected void onInitModel() {
	}

	/**
	 * 数据更新后保存数据，子类覆盖(比如放到缓存)
	 */
	protected void onSaveModel() {
	}

	/**
	 * 加载数据：显示加载中，成功后显示内容，失败时提示异常并显示加载失败
	 */
	public class LoadDataTask extends BaseAsyncTaskShowException {
		private Object data;

		public LoadDataTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			data = doInBackgroundLoadData();
			return true;
		}

		@Override
		protected void onSuccess() {
			onSuccessLoadData(data);
			showContent();
		}

		protected Object getData() {
			return data;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			showError();
		}
	}

	/**
	 * 静默加载：不显示加载中，失败时什么也不做，成功时只更新数据
	 */
	public class LoadDataQuietTask extends LoadDataTask {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onSuccess() {
			onSuccessLoadData(getData());
		}

		@Override
		protected void onFailed() {
		}
	}
}
