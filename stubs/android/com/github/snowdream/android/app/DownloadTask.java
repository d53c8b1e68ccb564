// Stand-in for the snowdream android-downloader: one download (url -> file at path), kept as a row of the download database.
package com.github.snowdream.android.app;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "downloadtask")
public class DownloadTask implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The url is the key: one task per url. */
	@DatabaseField(id = true)
	private String url;

	/** Full path of the file the download is saved as. */
	@DatabaseField
	private String path;

	/** Display name of the file. */
	@DatabaseField
	private String name;

	/** One of the TaskStatus values. */
	@DatabaseField
	private volatile int status = TaskStatus.TASKSTATUS_PENDING;

	/** When the download was started (ms). */
	@DatabaseField
	private long startTime;

	/** For the database. */
	DownloadTask() {
	}

	public DownloadTask(Context context) {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
