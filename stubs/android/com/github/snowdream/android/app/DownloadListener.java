// Stand-in for the snowdream android-downloader: told on the main thread how a download ended.
package com.github.snowdream.android.app;

public interface DownloadListener {

	void onSuccess(DownloadTask task);

	void onError(DownloadTask task, Throwable throwable);

	void onDelete(DownloadTask task);
}
