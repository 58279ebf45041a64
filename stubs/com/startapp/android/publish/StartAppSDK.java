// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ad and makes no network call.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
