// Stand-in for MoPub's server: the custom event class that serves each ad unit.
package com.mopub.mobileads;

import java.util.Map;

final class AdUnits {

	static final Map<String, String> CUSTOM_EVENTS = Map.of(
			"YOUR_MOPUB_INTERSTITIAL_ID", "com.mopub.mobileads.MCMoPubPlugin",
			"YOUR_MOPUB_TABLET_INTERSTITIAL_ID", "com.mopub.mobileads.MCMoPubPlugin");

	private AdUnits() {}
}
