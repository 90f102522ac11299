// Stand-in for the MoPub SDK's MoPubInterstitial: creates the custom event that AdUnits names for
// its ad unit and hands the custom event's callbacks on to its InterstitialAdListener.
package com.mopub.mobileads;

import android.app.Activity;

import java.util.HashMap;

public class MoPubInterstitial implements CustomEventInterstitial.CustomEventInterstitialListener {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Activity mActivity;
	private final String mAdUnitId;
	private InterstitialAdListener mListener;
	private CustomEventInterstitial mCustomEvent;
	private boolean mReady;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		mActivity = activity;
		mAdUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void load() {
		destroy();
		// This stub takes the class name from the fixed AdUnits map, whereas the MoPub SDK gets it
		// from the ad server's response.
		String className = AdUnits.CUSTOM_EVENTS.get(mAdUnitId);
		if (className == null) {
			onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
			return;
		}
		try {
			mCustomEvent = (CustomEventInterstitial) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return;
		}
		mCustomEvent.loadInterstitial(mActivity, this, new HashMap<String, Object>(), new HashMap<String, String>());
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		if (mReady) {
			mCustomEvent.showInterstitial();
		}
	}

	public void destroy() {
		mReady = false;
		if (mCustomEvent != null) {
			mCustomEvent.onInvalidate();
			mCustomEvent = null;
		}
	}

	@Override
	public void onInterstitialLoaded() {
		mReady = true;
		// With no listener set, this stub throws, unlike the MoPub SDK, which checks the listener
		// for null.
		mListener.onInterstitialLoaded(this);
	}

	@Override
	public void onInterstitialFailed(MoPubErrorCode errorCode) {
		mReady = false;
		mListener.onInterstitialFailed(this, errorCode);
	}

	@Override
	public void onInterstitialShown() {
		mReady = false;
		mListener.onInterstitialShown(this);
	}

	@Override
	public void onInterstitialClicked() {
		mListener.onInterstitialClicked(this);
	}

	@Override
	public void onLeaveApplication() {
	}

	@Override
	public void onInterstitialDismissed() {
		mListener.onInterstitialDismissed(this);
	}
}
