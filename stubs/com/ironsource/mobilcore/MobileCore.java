// Stand-in for the mobileCore SDK: its ad units load on the main looper, the offerwall shows as a
// plain dialog and the stickee as a plain view. No ads are fetched.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.EnumSet;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION, DEBUG
	}

	public enum AD_UNITS {
		ALL_UNITS, OFFERWALL, STICKEEZ
	}

	private static final EnumSet<AD_UNITS> mReady = EnumSet.noneOf(AD_UNITS.class);
	private static OnReadyListener mOfferwallReadyListener;
	private static OnReadyListener mStickeezReadyListener;
	// A message per unit whose load is under way; a load finishes when its message is handled.
	private static final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			AD_UNITS unit = AD_UNITS.values()[msg.what];
			mReady.add(unit);
			OnReadyListener listener = unit == AD_UNITS.OFFERWALL ? mOfferwallReadyListener : mStickeezReadyListener;
			if (listener != null) {
				listener.onReady(unit);
			}
			return true;
		}
	});

	public static void init(Context context, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
		if (adUnits != AD_UNITS.STICKEEZ) {
			load(AD_UNITS.OFFERWALL);
		}
		if (adUnits != AD_UNITS.OFFERWALL) {
			load(AD_UNITS.STICKEEZ);
		}
	}

	public static void refreshOffers() {
		load(AD_UNITS.OFFERWALL);
	}

	// A unit is not ready while it loads.
	private static void load(AD_UNITS unit) {
		mReady.remove(unit);
		if (!mHandler.hasMessages(unit.ordinal())) {
			mHandler.sendEmptyMessage(unit.ordinal());
		}
	}

	public static boolean isOfferwallReady() {
		return mReady.contains(AD_UNITS.OFFERWALL);
	}

	public static void setOfferwallReadyListener(OnReadyListener listener) {
		mOfferwallReadyListener = listener;
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		mStickeezReadyListener = listener;
	}

	// Showing uses the offers up until the next refreshOffers.
	public static void showOfferWall(Activity activity, final CallbackResponse callback, boolean forceShow) {
		if (!mReady.remove(AD_UNITS.OFFERWALL) && !forceShow) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("Offerwall")
				.setMessage("mobileCore offerwall stand-in")
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_QUIT);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_BACK);
					}
				})
				.show();
	}

	public static void showStickee(Activity activity) {
		if (!mReady.contains(AD_UNITS.STICKEEZ)) {
			return;
		}
		TextView stickee = new TextView(activity);
		stickee.setText("Stickee");
		stickee.setTextColor(Color.WHITE);
		stickee.setBackgroundColor(Color.rgb(200, 60, 30));
		stickee.setPadding(24, 24, 24, 24);
		activity.addContentView(stickee, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
	}
}
