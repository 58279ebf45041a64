// Stand-in for the StartApp ad SDK's interstitial, which no registry serves: it shows no ad and makes no network call.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
