/*
 * Small shared helpers used across screens. It reads and writes ints in the private "MyPref"
 * preferences, starts screens with or without a fullscreen ad first, and opens store pages. It
 * also creates the ad banner and its layout and preloads ads. The instance fields hold the ad
 * objects for the screen that uses them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;

/**
 * Stored ints in the "MyPref" preferences, screen changes with or without an interstitial, the
 * store links and the ad slots.
 */
public class AppHelper {
	public RevMob revMob;
	public View banner;
	public LinearLayout bannerLayout;

	public static void saveInt(Context context, int value, String key) {
		// commit writes to the preferences synchronously, so a readInt made right after it sees
		// the new value.
		context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	public static int readInt(Context context, String key) {
		// A key that was never saved reads as 0.
		return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
				.getInt(key, 0);
	}

	/** place names the ad's place on screen; it changes nothing else. */
	public void openActivity(int place, Activity activity, Class<?> target) {
		activity.startActivity(new Intent(activity, target));
	}

	public void openWithAd(int place, Activity activity, Class<?> target) {
		// The fullscreen ad is requested before the target screen is started; both calls use the
		// same activity.
		RevMob.start(activity).showFullscreen(activity);
		openActivity(place, activity, target);
	}

	public void rateApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + activity.getPackageName())));
	}

	public void moreApps(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:selrilio")));
	}

	public View getBannerView(Activity activity) {
		return RevMob.start(activity).createBanner(activity);
	}

	public LinearLayout createBannerLayout(Context context) {
		// The new layout is also kept in bannerLayout, so later calls can reach the same instance.
		bannerLayout = new LinearLayout(context);
		return bannerLayout;
	}

	public void loadAds(Activity activity) {
		new StartAppAd(activity).loadAd();
	}

	public void prepareAds(Activity activity) {
		// Only forwards to loadAds.
		loadAds(activity);
	}
}
