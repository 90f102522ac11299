// Stand-in for the mobileCore SDK's CallbackResponse: told how the offerwall was left.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		OFFERWALL_BACK, OFFERWALL_QUIT
	}

	void onConfirmation(TYPE val);
}
