// Stand-in for the snowdream android-downloader: the states of a DownloadTask (1 = pending, i.e. not downloaded yet).
package com.github.snowdream.android.app;

public class TaskStatus {

	public static final int TASKSTATUS_PENDING = 1;
	public static final int TASKSTATUS_RUNNING = 2;
	public static final int TASKSTATUS_FINISHED = 3;
	public static final int TASKSTATUS_FAILED = 4;
	public static final int TASKSTATUS_DELETED = 5;
}
