/*
 * Shows the mobileCore offerwall as a MoPub interstitial. A static init starts the SDK and
 * registers a ready listener that forwards offerwall readiness to the last stored MoPub listener.
 * A load keeps the listener and the Activity and then reports loaded immediately or after a
 * refresh of offers. A show opens the offerwall and maps back and quit to dismissals. Its static
 * listener and flag belong to this class alone, so they are kept apart from any other class's
 * state but shared by all of this class's instances.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

import java.util.Map;

// Custom event that shows the mobileCore offerwall as a MoPub interstitial
public class MCMoPubPlugin_End extends CustomEventInterstitial {

	/**
	 * Static so the listener created in the static init can use it; the latest loadInterstitial
	 * call decides which listener it is.
	 */
	private static CustomEventInterstitialListener mMoPubListener;
	/**
	 * Read on every show as the force flag of showOfferWall; setForceShow sets it for all
	 * instances at once.
	 */
	private static boolean mForceShow = false;
	private Activity mActivity;
	/**
	 * Set true only when the load context was an Activity; without it showInterstitial fails with
	 * INTERNAL_ERROR.
	 */
	private boolean mContextIsActivity;

	// Helper function
	public static void init(final Context context, final String devHash, MobileCore.LOG_TYPE log, MobileCore.AD_UNITS adUnits) {
		try {
			MobileCore.init(context, devHash, log, adUnits);
			MobileCore.setOfferwallReadyListener(new OnReadyListener() {

				@Override
				public void onReady(MobileCore.AD_UNITS adUnit) {
					if (adUnit == MobileCore.AD_UNITS.OFFERWALL) {
						// Guards the case where the SDK becomes ready before a load has stored a
						// listener.
						if (mMoPubListener != null)
							mMoPubListener.onInterstitialLoaded();
					}
				}
			});
			
		} catch (Exception e) {
			// Without a stored listener, an init failure is only printed and MoPub is not told.
			if (mMoPubListener != null)
				mMoPubListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
			e.printStackTrace();
		}
	}
	
	/**
	 * Interstitial interface
	 */
	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras,
			Map<String, String> serverExtras) {
		mMoPubListener = customEventInterstitialListener;

		// The offerwall can only be shown from an Activity context
		if (context instanceof Activity) {
			mActivity = (Activity) context;
			mContextIsActivity = true;

			// Overrides the init listener so that ready events from here on go through this
			// callback.
			MobileCore.setOfferwallReadyListener(new OnReadyListener() {

				@Override
				public void onReady(MobileCore.AD_UNITS adUnit) {
					if (adUnit == MobileCore.AD_UNITS.OFFERWALL) {
						mMoPubListener.onInterstitialLoaded();
					}
				}
			});
			// An offerwall that is already ready gets an immediate loaded report; otherwise the
			// refresh leads to the ready callback above.
			if (!MobileCore.isOfferwallReady()) {
				MobileCore.refreshOffers();
			} else {
				mMoPubListener.onInterstitialLoaded();
			}

		} else {
			Log.e("MobileCore", "Can't load mobileCore on a non Activity context.");
			mMoPubListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			// Makes a later showInterstitial take its failure branch.
			mContextIsActivity = false;
		}
	}

	@Override
	protected void showInterstitial() {
		if (mMoPubListener == null) {
			Log.e("MobileCore", "Error: MoPub Listener is not set properly.");
		} else if (mActivity != null && mContextIsActivity) {
			try {
				MobileCore.showOfferWall(mActivity, new CallbackResponse() {
					@Override
					public void onConfirmation(TYPE val) {
						Log.v("werbung", "dismissed" + val.toString());
						// Back and quit are both reported as a dismissal; other values only reach
						// the log.
						if (val == TYPE.OFFERWALL_BACK)
							mMoPubListener.onInterstitialDismissed();
						if (val == TYPE.OFFERWALL_QUIT)
							mMoPubListener.onInterstitialDismissed();
					}
				}, mForceShow);
				// Reported right after showOfferWall returns; an exception from it goes to the
				// catch and reports INTERNAL_ERROR instead.
				mMoPubListener.onInterstitialShown();
			} catch (Exception e) {
				Log.e("MobileCore", "err: " + e.getLocalizedMessage());
				mMoPubListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
			}
		} else {
			Log.e("MobileCore", "Not showing interstitial, context is null or not an Activity.");
			mMoPubListener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
		}
	}

	public static void setForceShow(boolean forceShow) {
		mForceShow = forceShow;
	}

	@Override
	protected void onInvalidate() {}
}
