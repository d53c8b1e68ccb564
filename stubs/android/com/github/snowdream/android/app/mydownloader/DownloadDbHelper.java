// Stand-in for the snowdream android-downloader: the database that keeps the download tasks.
package com.github.snowdream.android.app.mydownloader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.snowdream.android.app.DownloadTask;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

class DownloadDbHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "mydownloader.db";
	private static final int DATABASE_VERSION = 1;

	DownloadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, DownloadTask.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
