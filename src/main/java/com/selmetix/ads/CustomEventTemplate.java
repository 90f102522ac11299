/*
 * Provides a skeleton custom interstitial whose three callbacks only log their own names through
 * log().
 */
package com.selmetix.ads;

import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

public class CustomEventTemplate extends CustomEventInterstitial {

	private static final String TAG = "ADS";

	private static final boolean DEBUG = true;

	private String getClassName() {
		return getClass().getName();
	}

	/**
	 * Logs at debug level under TAG while DEBUG is true; getClassName uses getClass, so a subclass
	 * logs under its own class name.
	 */
	protected void log(String text) {
		if (DEBUG) {
			Log.d(TAG, getClassName() + ": " + text);
		}
	}

	@Override
	protected void loadInterstitial(Context context,
			CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		// Only logs; the listener passed in is not called here.
		log("loadInterstitial()");
		
	}

	@Override
	protected void onInvalidate() {
		log("onInvalidate()");

	}

	@Override
	protected void showInterstitial() {
		log("showInterstitial()");

	}

}
