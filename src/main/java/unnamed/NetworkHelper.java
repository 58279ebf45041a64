/*
 * A single shared instance that answers whether an active network is connected, checked through
 * the system ConnectivityManager each time it is asked.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device is online. */
public class NetworkHelper {
	private static NetworkHelper instance;
	private Context context;

	public static NetworkHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkHelper();
		}
		// The context is replaced on every call with the application context, so the singleton
		// never holds on to an activity.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}
}
