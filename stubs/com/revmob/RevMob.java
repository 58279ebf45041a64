// Stand-in for the RevMob ad SDK, which no registry serves: it shows no ad and makes no network call.
package com.revmob;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class RevMob {
	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	/** An empty banner: a layout with nothing in it, so it takes no room. */
	public View createBanner(Activity activity) {
		return new LinearLayout(activity);
	}

	public void showFullscreen(Activity activity) {
	}
}
