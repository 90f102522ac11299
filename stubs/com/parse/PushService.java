// Stand-in for the Parse SDK's PushService: keeps the activity that a push opens and, as the
// service the manifest declares, posts each push it is handed as a notification.
package com.parse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

	private static Class<? extends Activity> mDefaultPushCallback;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		mDefaultPushCallback = cls;
	}

	// The intent's "data" extra holds the push's JSON payload, whose "alert" is the text shown.
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			String alert = new JSONObject(intent.getStringExtra("data")).getString("alert");
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
			PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, mDefaultPushCallback),
					PendingIntent.FLAG_IMMUTABLE);
			manager.notify(startId, new Notification.Builder(this, "push")
					.setSmallIcon(getApplicationInfo().icon)
					.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
					.setContentText(alert)
					.setContentIntent(open)
					.setAutoCancel(true)
					.build());
		} catch (JSONException e) {
			Log.e("PushService", "Push without an alert: " + e.getMessage());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
