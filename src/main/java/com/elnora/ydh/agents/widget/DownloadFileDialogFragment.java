package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.quavanor.mobile.util.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件的进度对话框：把地址的内容保存到文件，显示已下载的百分比
 * <p>下载成功回调 onDownloadSuccess；取消时停止下载、删除未下完的文件并回调 onCancel；失败时提示原因
 */
public class DownloadFileDialogFragment extends DialogFragment {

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
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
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
		if (downloadTask == null) {
			downloadTask = new DownloadTask();
			downloadTask.execute();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		cancelDownload();
	}

	private void cancelDownload() {
		if (downloadTask != null && downloadTask.cancel(true)) {
			downloadFile.delete();
			onDownloadFileDialogListener.onCancel(this);
		}
	}

	private class DownloadTask extends AsyncTask<Void, Integer, Exception> {

		@Override
		protected Exception doInBackground(Void... params) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(downloadFile);
				try {
					byte[] buffer = new byte[8192];
					long done = 0;
					int n;
					while ((n = in.read(buffer)) != -1 && !isCancelled()) {
						out.write(buffer, 0, n);
						done += n;
						if (length > 0) {
							publishProgress((int) (done * 100 / length));
						}
					}
				} finally {
					out.close();
					in.close();
					connection.disconnect();
				}
				return null;
			} catch (Exception e) {
				return e;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Dialog dialog = getDialog();
			if (dialog instanceof ProgressDialog) {
				((ProgressDialog) dialog).setProgress(values[0]);
			}
		}

		@Override
		protected void onPostExecute(Exception exception) {
			if (exception == null) {
				onDownloadFileDialogListener.onDownloadSuccess(DownloadFileDialogFragment.this);
			} else {
				downloadFile.delete();
				AndroidUtils.showErrMsg(getActivity(), exception);
				dismissAllowingStateLoss();
			}
		}
	}
}
