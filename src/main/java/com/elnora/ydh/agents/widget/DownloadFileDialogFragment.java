/*
 * Progress dialog fragment that downloads a URL to a file. show keeps the URL, file and listener
 * in fields. onStart looks up an existing task for the URL in AppManager's cache, or creates and
 * caches one, points it at the file and hands it to MyDownloadManager with this fragment as
 * listener. The manager then calls onSuccess or onError. The cancel button and back-press
 * cancellation both go through cancelDownload.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.elnora.ydh.agents.core.BeanFactory;
import com.elnora.ydh.agents.manager.AppManager;
import com.github.snowdream.android.app.DownloadListener;
import com.github.snowdream.android.app.DownloadTask;
import com.github.snowdream.android.app.TaskStatus;
import com.github.snowdream.android.app.mydownloader.MyDownloadManager;
import com.quavanor.mobile.util.AndroidUtils;

import java.io.File;

/**
 * 下载文件的进度对话框：由下载管理(MyDownloadManager)把地址的内容保存到文件，下载管理界面列出下载过的文件
 * <p>同一地址沿用已有的下载任务(如附件列表用 AccessoryOrderUtils.getDownloadTaskOrNew 备好的)，没有时新建
 * <p>下载成功回调 onDownloadSuccess；取消时停止下载、删除未下完的文件并回调 onCancel；失败时提示原因
 */
public class DownloadFileDialogFragment extends DialogFragment implements DownloadListener {

	public interface OnDownloadFileDialogListener {
		void onDownloadSuccess(DownloadFileDialogFragment downloadFileDialogFragment);

		void onCancel(DownloadFileDialogFragment downloadFileDialogFragment);
	}

	private String downloadUrl;
	private File downloadFile;
	private OnDownloadFileDialogListener onDownloadFileDialogListener;
	private DownloadTask downloadTask;

	public static DownloadFileDialogFragment show(FragmentManager fragmentManager, String downloadUrl, File downloadFile,
			OnDownloadFileDialogListener listener) {
		DownloadFileDialogFragment dialog = new DownloadFileDialogFragment();
		dialog.downloadUrl = downloadUrl;
		dialog.downloadFile = downloadFile;
		dialog.onDownloadFileDialogListener = listener;
		dialog.show(fragmentManager, DownloadFileDialogFragment.class.getSimpleName());
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("正在下载");
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelDownload();
			}
		});
		return progressDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (onDownloadFileDialogListener == null) {
			// 由系统重建时没有地址、文件和回调，无法继续
			dismissAllowingStateLoss();
			return;
		}
		// onStart runs each time the fragment starts; this null check adds the task to the manager
		// only on the first run.
		if (downloadTask == null) {
			AppManager appManager = AppManager.getInstance(getActivity());
			downloadTask = appManager.getDownloadTaskByUrl(downloadUrl);
			if (downloadTask == null) {
				downloadTask = new DownloadTask(getActivity());
				downloadTask.setUrl(downloadUrl);
				downloadTask.setName(downloadFile.getName());
				// 下载管理列出的任务与这里是同一个对象，下载结束后列表显示的状态随之更新
				appManager.putValueToMemoryCache(downloadUrl, downloadTask);
			}
			// The path is set on reused tasks too, so an existing task for this URL writes to the
			// file given here.
			downloadTask.setPath(downloadFile.getAbsolutePath());
			getDownloadManager().add(downloadTask, this);
		}
	}

	private MyDownloadManager getDownloadManager() {
		return BeanFactory.getInstance(getActivity()).getSingleton(MyDownloadManager.class);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		cancelDownload();
	}

	private void cancelDownload() {
		// A finished task is left alone, so cancelling after success neither deletes the file nor
		// calls onCancel.
		if (downloadTask != null && downloadTask.getStatus() != TaskStatus.TASKSTATUS_FINISHED) {
			getDownloadManager().delete(downloadTask, null);
			// The partly written file is removed along with the task.
			downloadFile.delete();
			onDownloadFileDialogListener.onCancel(this);
		}
	}

	@Override
	public void onSuccess(DownloadTask task) {
		// The fragment does not dismiss itself on success; the listener receives it and can
		// dismiss it.
		onDownloadFileDialogListener.onDownloadSuccess(this);
	}

	@Override
	public void onError(DownloadTask task, Throwable throwable) {
		// showErrMsg takes an Exception, so a Throwable that is not one, such as an Error, is
		// wrapped first.
		AndroidUtils.showErrMsg(getActivity(), throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
		dismissAllowingStateLoss();
	}

	@Override
	public void onDelete(DownloadTask task) {
	}
}
