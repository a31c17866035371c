/*
 * Turns a received broadcast into a notification that reopens the app. onReceive builds the app's
 * launch intent and copies over a non-empty "payload" extra. It wraps that intent in a
 * PendingIntent, and posts the notification only when the "notifText" extra is present and
 * non-empty; getColorWrapper supplies the accent color.
 */
package com.on5.catomic;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	@SuppressLint("NewApi")
	public static int getColorWrapper(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return context.getColor(id);
		}
		else {
			return context.getResources().getColor(id);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP with SINGLE_TOP reuses a running instance of the launched activity instead of
		// stacking a new one.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		final String payload = intent.getStringExtra("payload"); 
		if (payload != null && !payload.isEmpty()) {
			notificationIntent.putExtra("payload", payload);
		}
		// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent of this kind,
		// so the newest payload is the one delivered.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		String notifText = intent.getStringExtra("notifText");
		if (notifText != null && !notifText.isEmpty()) {
			Notification notif = mBuilder.setContentTitle("Catomic")
									.setAutoCancel(true)
									.setContentText(notifText)
									.setTicker("Catomic")
									.setStyle(new NotificationCompat.BigTextStyle().bigText(notifText))
									.setSmallIcon(R.drawable.notif)
									.setExtras(intent.getExtras())
									.setColor(getColorWrapper(context, R.color.primary_dark))
									.setContentIntent(contentIntent).build();
			
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 0 makes each new notification replace the previous one.
			notificationManager.notify(0, notif);
		}
	}
}
