// Stand-in for the MoPub SDK's error codes: the ones this project uses.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NETWORK_NO_FILL, ADAPTER_CONFIGURATION_ERROR, INTERNAL_ERROR
}
