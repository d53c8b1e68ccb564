/*
 * Shows status-bar notifications through NotificationCompat. The short overload builds a
 * PendingIntent that opens an Activity and passes the content text as the ticker as well; the long
 * overload turns the vibrate and sound switches into default flags and posts the notification
 * under the given id.
 */
package com.common.my.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏通知
 */
public class NotificationUtils {

	/**
	 * 点击通知打开activityClass
	 */
	public static void notify(Context context, int icon, String title, String content, Class<?> activityClass,
			int id, boolean autoCancel, boolean vibrate, boolean sound) {
		Intent intent = new Intent(context, activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id is also the request code, so notifications with different ids get different
		// PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one for the same id.
		PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notify(context, icon, title, content, content, pending, id, autoCancel, vibrate, sound);
	}

	/**
	 * 同一id的通知会替换之前的
	 */
	public static void notify(Context context, int icon, String title, String ticker, String content,
			PendingIntent pending, int id, boolean autoCancel, boolean vibrate, boolean sound) {
		// Lights are always on; vibrate and sound are added bit by bit, e.g. vibrate only gives
		// LIGHTS | VIBRATE.
		int defaults = Notification.DEFAULT_LIGHTS;
		if (vibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (sound) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(icon)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(pending)
				.setAutoCancel(autoCancel)
				.setDefaults(defaults)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, notification);
	}
}
