/*
 * Test helpers that click views, idle the main looper so posted work runs, and follow the intent a
 * screen has just started into a new activity built from it.
 */
package com.selrilio.fakeid.adhar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Moves through the screens as a user does: follows the intent that a screen just started. */
final class Flow {

	static Intent next(Activity from) {
		// Returns the oldest started intent not yet taken, or null when there is none; each intent
		// can be taken only once.
		return shadowOf(from).getNextStartedActivity();
	}

	static void assertOpens(Intent started, Class<? extends Activity> expected) {
		// Compares class names, because the intents name their target by component.
		assertEquals(expected.getName(), started.getComponent().getClassName());
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling after setup runs work the screen posted while starting, such as loading the list
		// or a picture.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent started = next(from);
		assertOpens(started, expected);
		// The activity is built from the exact intent, so its extras reach the new screen.
		return open(expected, started);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
