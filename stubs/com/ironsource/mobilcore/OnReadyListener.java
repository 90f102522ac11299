// Stand-in for the mobileCore SDK's OnReadyListener: told when an ad unit has loaded.
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
