// Stand-in for the MoPub SDK's banner view: loadAd() shows a plain placeholder banner that names
// its ad unit.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MoPubView extends TextView {

	private String mAdUnitId;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd() {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(40, 60, 110));
		setTextColor(Color.WHITE);
		setText("Banner: " + mAdUnitId);
	}

	public void destroy() {
		setText(null);
	}
}
