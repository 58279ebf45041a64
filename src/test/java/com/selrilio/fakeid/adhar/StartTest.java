package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.assertOpens;
import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.follow;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startButtonLeadsHomeAndHomeOpensBothScreens() {
		PreviewScreen preview = Robolectric.setupActivity(PreviewScreen.class);
		click(preview, R.id.start);
		assertTrue(preview.isFinishing());
		Page1 home = follow(preview, Page1.class);

		click(home, R.id.create);
		assertOpens(next(home), Page2.class);
		click(home, R.id.creations);
		assertOpens(next(home), MyCreation.class);
	}

	@Test
	public void backOnHomeOpensExitAloneInItsTask() {
		Page1 home = Robolectric.setupActivity(Page1.class);
		home.onBackPressed();
		Intent exit = next(home);
		assertOpens(exit, Exit.class);
		int alone = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(alone, exit.getFlags() & alone);
		assertTrue(home.isFinishing());
	}

	@Test
	public void exitScreenButtonsAndBackKey() {
		Exit exit = Robolectric.setupActivity(Exit.class);
		exit.onBackPressed();
		assertFalse(exit.isFinishing());

		click(exit, R.id.preview);
		assertOpens(next(exit), PreviewScreen.class);
		click(exit, R.id.rateme);
		Intent home = next(exit);
		assertOpens(home, Page1.class);
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		click(exit, R.id.exit);
		assertTrue(exit.isFinishing());
	}
}
