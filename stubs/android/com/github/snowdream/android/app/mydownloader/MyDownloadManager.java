// Stand-in for the snowdream android-downloader ("mydownloader" variant): keeps download tasks in a database and downloads them with OkHttp 3 into their path.
package com.github.snowdream.android.app.mydownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.snowdream.android.app.DownloadListener;
import com.github.snowdream.android.app.DownloadTask;
import com.github.snowdream.android.app.TaskStatus;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyDownloadManager {

	private final RuntimeExceptionDao<DownloadTask, String> dao;
	private final OkHttpClient client = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Transfers in progress, by url. */
	private final Map<String, Call> running = new HashMap<String, Call>();

	public MyDownloadManager(Context context) {
		dao = new DownloadDbHelper(context.getApplicationContext()).getRuntimeExceptionDao(DownloadTask.class);
	}

	/** Stores the task and starts downloading its url into its path; the listener (may be null) hears how it ended. */
	public void add(final DownloadTask task, final DownloadListener listener) {
		task.setStatus(TaskStatus.TASKSTATUS_RUNNING);
		task.setStartTime(System.currentTimeMillis());
		dao.createOrUpdate(task);
		Call call = client.newCall(new Request.Builder().url(task.getUrl()).build());
		synchronized (running) {
			running.put(task.getUrl(), call);
		}
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				finish(call, task, e, listener);
			}

			@Override
			public void onResponse(Call call, Response response) {
				IOException error = null;
				try {
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					save(response.body().byteStream(), new File(task.getPath()));
				} catch (IOException e) {
					error = e;
				} finally {
					response.body().close();
				}
				finish(call, task, error, listener);
			}
		});
	}

	private static void save(InputStream in, File file) throws IOException {
		file.getParentFile().mkdirs();
		// Written beside the target first, so a broken transfer leaves no partial file under its name.
		File part = new File(file.getPath() + ".part");
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
		}
		file.delete();
		if (!part.renameTo(file)) {
			throw new IOException("cannot move " + part + " to " + file);
		}
	}

	private void finish(Call call, final DownloadTask task, final IOException error, final DownloadListener listener) {
		synchronized (running) {
			running.remove(task.getUrl());
		}
		// A transfer stopped by delete/deleteforever reports nothing more.
		if (call.isCanceled()) {
			return;
		}
		task.setStatus(error == null ? TaskStatus.TASKSTATUS_FINISHED : TaskStatus.TASKSTATUS_FAILED);
		dao.update(task);
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (error == null) {
						listener.onSuccess(task);
					} else {
						listener.onError(task, error);
					}
				}
			});
		}
	}

	/** The stored task for url, or null. */
	public DownloadTask getDownloadTaskByUrl(String url) {
		return dao.queryForId(url);
	}

	/** Stops the task's transfer and marks it deleted; its record stays until deleteforever. */
	public void delete(DownloadTask task, DownloadListener listener) {
		cancel(task);
		task.setStatus(TaskStatus.TASKSTATUS_DELETED);
		dao.update(task);
		if (listener != null) {
			listener.onDelete(task);
		}
	}

	/** Stops the task's transfer and removes its record. The downloaded file is left to the caller. */
	public void deleteforever(DownloadTask task, DownloadListener listener) {
		cancel(task);
		dao.deleteById(task.getUrl());
		if (listener != null) {
			listener.onDelete(task);
		}
	}

	private void cancel(DownloadTask task) {
		Call call;
		synchronized (running) {
			call = running.remove(task.getUrl());
		}
		if (call != null) {
			call.cancel();
		}
	}

	/**
	 * One page of the stored tasks. orders maps column name (url, path, name, status, startTime) to ascending; startRow and
	 * maxRows may be null (startRow needs maxRows).
	 */
	public ArrayList<DownloadTask> getDownloadTasks(Long startRow, Long maxRows, LinkedHashMap<String, Boolean> orders) {
		try {
			QueryBuilder<DownloadTask, String> builder = dao.queryBuilder();
			if (orders != null) {
				for (Map.Entry<String, Boolean> order : orders.entrySet()) {
					builder.orderBy(order.getKey(), order.getValue());
				}
			}
			builder.limit(maxRows).offset(startRow);
			return new ArrayList<DownloadTask>(dao.query(builder.prepare()));
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
