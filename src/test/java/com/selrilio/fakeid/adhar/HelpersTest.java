/*
 * Robolectric tests of the shared menu and store links on Page2 and Page3, of the Exit screen's
 * online and offline panels, and of dragging the photo in the editor.
 */
package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.assertOpens;
import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void menuOnPage2AndPage3() {
		// Both screens are expected to behave the same way for the menu and links.
		for (Class<? extends Activity> screen : new Class[] { Page2.class, Page3.class }) {
			Activity activity = Robolectric.setupActivity(screen);
			View menu = activity.findViewById(R.id.menu_idea);
			// The first tap is expected to hide the menu and the second to show it; a tap on the
			// main area hides it again.
			click(activity, R.id.my_menu);
			assertEquals(View.GONE, menu.getVisibility());
			click(activity, R.id.my_menu);
			assertEquals(View.VISIBLE, menu.getVisibility());
			click(activity, R.id.main_relative);
			assertEquals(View.GONE, menu.getVisibility());

			click(activity, R.id.rateme);
			Intent rate = next(activity);
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			// The rate link must carry the app's own package name.
			assertEquals("market://details?id=com.selrilio.fakeid.adhar", rate.getDataString());
			click(activity, R.id.moreapp);
			Intent more = next(activity);
			assertEquals(Intent.ACTION_VIEW, more.getAction());
			assertEquals("market", more.getData().getScheme());
			click(activity, R.id.back);
			assertOpens(next(activity), Page1.class);
		}
	}

	@Test
	public void exitShowsThePanelForTheNetwork() {
		// Robolectric reports a connected network by default, so the online panel shows first.
		Exit online = Robolectric.setupActivity(Exit.class);
		assertEquals(View.VISIBLE, online.findViewById(R.id.with_internet).getVisibility());
		assertEquals(View.INVISIBLE, online.findViewById(R.id.without_internet).getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) online
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a fresh Exit screen shows the offline panel and removes the
		// list.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Exit offline = Robolectric.setupActivity(Exit.class);
		assertEquals(View.INVISIBLE, offline.findViewById(R.id.with_internet).getVisibility());
		assertEquals(View.VISIBLE, offline.findViewById(R.id.without_internet).getVisibility());
		assertEquals(View.GONE, offline.findViewById(R.id.recyclerView_layout).getVisibility());
	}

	@Test
	public void photoFollowsTheFinger() {
		// Tapping a kind on Page2 comes first, so the editor has a card kind to open with.
		click(Robolectric.setupActivity(Page2.class), R.id.image1);
		FrameWorkingActivity editor = Robolectric.setupActivity(FrameWorkingActivity.class);
		View photo = editor.findViewById(R.id.canvas_view);
		float x = photo.getX(), y = photo.getY();
		long now = SystemClock.uptimeMillis();
		// The finger goes down at (100,100) and moves to (130,85), so the photo must move by +30
		// and −15.
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 85, 0));
		assertEquals(x + 30, photo.getX(), 0.01);
		assertEquals(y - 15, photo.getY(), 0.01);
	}
}
