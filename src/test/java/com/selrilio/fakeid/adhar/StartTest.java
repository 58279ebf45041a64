/*
 * Checks the navigation between screens. PreviewScreen must be the launcher, and its start button
 * must finish it and lead to Page1. Page1 must open MyCreation and Page2, and the back keys on
 * Page1, Page2 and Exit must behave as asserted. Each test drives one activity and inspects the
 * intents it starts.
 */
package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.assertOpens;
import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.follow;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startButtonLeadsHomeAndHomeOpensBothScreens() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The manifest must name PreviewScreen as the launcher; StartExample resolves the launcher
		// the same way.
		assertEquals(PreviewScreen.class.getName(),
				app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		PreviewScreen preview = Flow.open(PreviewScreen.class, launch);
		click(preview, R.id.start);
		assertTrue(preview.isFinishing());
		Page1 home = follow(preview, Page1.class);

		click(home, R.id.creations);
		assertOpens(next(home), MyCreation.class);
		click(home, R.id.create);
		Page2 kinds = follow(home, Page2.class);
		// Back on Page2 is expected to start an intent for Page1, not merely to finish.
		kinds.onBackPressed();
		assertOpens(next(kinds), Page1.class);
	}

	@Test
	public void backOnHomeOpensExitAloneInItsTask() {
		Page1 home = Robolectric.setupActivity(Page1.class);
		home.onBackPressed();
		Intent exit = next(home);
		assertOpens(exit, Exit.class);
		// The mask ignores any other flags the intent carries. Both flags must be present: with
		// only NEW_TASK, the AND gives NEW_TASK alone and the equality fails.
		int alone = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(alone, exit.getFlags() & alone);
		assertTrue(home.isFinishing());
	}

	@Test
	public void exitScreenButtonsAndBackKey() {
		Exit exit = Robolectric.setupActivity(Exit.class);
		exit.onBackPressed();
		// The back key on Exit is expected to be swallowed, leaving the activity open.
		assertFalse(exit.isFinishing());

		click(exit, R.id.preview);
		assertOpens(next(exit), PreviewScreen.class);
		click(exit, R.id.rateme);
		Intent home = next(exit);
		assertOpens(home, Page1.class);
		// CLEAR_TOP must be set on the intent that returns to Page1.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		click(exit, R.id.exit);
		assertTrue(exit.isFinishing());
	}
}
