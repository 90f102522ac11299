// Stand-in for the Parse SDK's entry point: keeps the app's context and keys for the other
// Parse stand-ins. Nothing reaches a Parse server.
package com.parse;

import android.content.Context;

public class Parse {

	static Context mContext;
	static String mApplicationId;
	static String mClientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		mContext = context.getApplicationContext();
		mApplicationId = applicationId;
		mClientKey = clientKey;
	}
}
