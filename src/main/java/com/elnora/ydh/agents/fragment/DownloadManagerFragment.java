/*
 * Lists recorded download tasks and lets the user open finished files. On every resume, toLoadData
 * asks the app manager for the tasks ordered by startTime, replaces the list and tells the adapter
 * to redraw. The adapter and the click listener read the downloadTasks field directly, so that
 * field and notifyDataSetChanged must change together. A tap opens the file only when the task is
 * finished and the file is still on disk; otherwise a toast shows the same status text as the row.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.github.snowdream.android.app.DownloadTask;
import com.github.snowdream.android.app.TaskStatus;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 下载管理：下载过的附件，最近下载的在前。点击已下载的文件即打开
 */
public class DownloadManagerFragment extends BaseFragment {

	/**
	 * Replaced, not changed in place, on each load; readers always go through this field, so they
	 * see the current list.
	 */
	private ArrayList<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
	private DownloadTaskAdapter adapter = new DownloadTaskAdapter();

	@Override
	public int getLayoutId() {
		return R.layout.download_manager_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		listView.setEmptyView(findViewByIdExist(R.id.empty));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the current list directly, which holds because no header
				// views are added to this ListView.
				onClickDownloadTask(downloadTasks.get(position));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		toLoadData();
	}

	private void toLoadData() {
		LinkedHashMap<String, Boolean> orders = new LinkedHashMap<String, Boolean>();
		// The key is a task field name and the false value sets the sort direction; a
		// LinkedHashMap keeps the keys in insertion order if more are added.
		orders.put("startTime", false);
		downloadTasks = getAppManager().getDownloadTasks(null, null, orders);
		adapter.notifyDataSetChanged();
	}

	protected void onClickDownloadTask(DownloadTask downloadTask) {
		File file = new File(downloadTask.getPath());
		// Both checks are needed: a finished task whose file has since been removed falls through
		// to the toast, which then reports the file as deleted.
		if (downloadTask.getStatus() == TaskStatus.TASKSTATUS_FINISHED && AppHelper.isFileDownloaded(file)) {
			AppHelper.openFile(getActivity(), file);
		} else {
			toShowToast(getStatusDesc(downloadTask));
		}
	}

	private String getStatusDesc(DownloadTask downloadTask) {
		// Any status value not listed here reads as waiting.
		switch (downloadTask.getStatus()) {
		case TaskStatus.TASKSTATUS_RUNNING:
			return "正在下载";
		case TaskStatus.TASKSTATUS_FINISHED:
			return AppHelper.isFileDownloaded(new File(downloadTask.getPath())) ? "已下载" : "文件已删除";
		case TaskStatus.TASKSTATUS_FAILED:
			return "下载失败";
		case TaskStatus.TASKSTATUS_DELETED:
			return "已删除";
		default:
			return "等待下载";
		}
	}

	private class DownloadTaskAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return downloadTasks.size();
		}

		@Override
		public DownloadTask getItem(int position) {
			return downloadTasks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as IDs, so they change whenever the list is reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated against the parent with attachToRoot false, so the row's layout params
				// apply without the row being added to the parent here.
				convertView = getActivity().getLayoutInflater().inflate(R.layout.download_manager_item, parent, false);
			}
			DownloadTask item = getItem(position);
			ViewUtils.setText(convertView.findViewById(R.id.tvName), item.getName());
			ViewUtils.setText(convertView.findViewById(R.id.tvStatus), getStatusDesc(item));
			return convertView;
		}
	}
}
