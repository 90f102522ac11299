// Stand-in for Google Analytics v3's EasyTracker: logs each screen's start and stop with the app's
// ga_trackingId; nothing is sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	private final String mTrackingId;

	private EasyTracker(Context context) {
		mTrackingId = context.getString(context.getResources().getIdentifier("ga_trackingId", "string", context.getPackageName()));
	}

	/**
	 * Each call builds a new tracker, unlike the library, whose getInstance returns one shared
	 * tracker.
	 */
	public static EasyTracker getInstance(Context context) {
		return new EasyTracker(context);
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", mTrackingId + ": start " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", mTrackingId + ": stop " + activity.getClass().getName());
	}
}
