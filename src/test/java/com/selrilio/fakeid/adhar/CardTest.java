/*
 * Robolectric tests of the card path: the data form, the choice of card kind, text stickers with
 * undo, saving the card image, a failed save, and the sharing buttons. Static state in Page3 and
 * TextView_Tabs_Activity is reset before each test, because it lives longer than any activity.
 * makeCard follows the started intents from one screen to the next, as a user would, and stops at
 * the editor.
 */
package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.assertOpens;
import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.follow;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.DragTouchListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardTest {

	@Before
	public void reset() {
		// Saving needs external storage to be reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// These static fields carry form input between screens, so one test would otherwise leak
		// into the next.
		Page3.nameValue = Page3.fatherValue = Page3.dateValue = null;
		TextView_Tabs_Activity.textBitmaps.clear();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Page2's card kind → Page3's text → the editor. */
	private static FrameWorkingActivity makeCard(int kindImage, String name) {
		Page2 kinds = Robolectric.setupActivity(Page2.class);
		click(kinds, kindImage);
		Page3 form = follow(kinds, Page3.class);
		((EditText) form.findViewById(R.id.edittext1)).setText(name);
		((EditText) form.findViewById(R.id.edittext2)).setText("Father");
		click(form, R.id.submit);
		return follow(form, FrameWorkingActivity.class);
	}

	@Test
	public void formRejectsEmptyInputAndFormatsTheDate() {
		Page3 form = Robolectric.setupActivity(Page3.class);
		click(form, R.id.submit);
		// An empty form only shows the toast and starts no screen.
		assertEquals("Please Give Correct Input", ShadowToast.getTextOfLatestToast());
		assertNull(next(form));

		click(form, R.id.textview3);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so (1990, 2, 5) is expected to appear as day/month/year
		// "5/3/1990".
		dialog.updateDate(1990, 2, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog button before the label is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5/3/1990", text(form, R.id.textview3));
		click(form, R.id.submit);
		assertOpens(next(form), FrameWorkingActivity.class);

		// The test expects Back on the form to open Page2.
		form.onBackPressed();
		assertOpens(next(form), Page2.class);
	}

	@Test
	public void cardKindPicksBackgroundAndTextLayout() {
		FrameWorkingActivity office = makeCard(R.id.image4, "Asha");
		// Choosing image4 is expected to store category 4 under "category" in "MyPref".
		assertEquals(4, office.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("category", 0));
		assertEquals(R.drawable.office_id_1,
				shadowOf(office.findViewById(R.id.inner_background_layout).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, office.findViewById(R.id.inner_linear_3).getVisibility());

		FrameWorkingActivity voter = makeCard(R.id.image5, "Ravi");
		assertEquals(R.drawable.voter_id_1,
				shadowOf(voter.findViewById(R.id.inner_background_layout).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, voter.findViewById(R.id.inner_linear_4).getVisibility());
		// Only the text layout of the chosen kind is visible; the other kind's layout stays
		// INVISIBLE.
		assertEquals(View.INVISIBLE, voter.findViewById(R.id.inner_linear_3).getVisibility());
		assertEquals("Ravi", text(voter, R.id.name4));
		assertEquals("Father", text(voter, R.id.father4));
	}

	@Test
	public void textStickersAreAddedAndUndone() {
		FrameWorkingActivity editor = makeCard(R.id.image1, "Asha");
		ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.rrss);
		// The empty string comes first to check that it is rejected and adds no sticker, so only
		// "Hello" and "World" count.
		for (String typed : new String[] { "", "Hello", "World" }) {
			click(editor, R.id.TextView_txt);
			Intent started = next(editor);
			TextView_Tabs_Activity textScreen = Robolectric.buildActivity(TextView_Tabs_Activity.class, started)
					.setup().get();
			((EditText) textScreen.findViewById(R.id.sticker_text)).setText(typed);
			click(textScreen, R.id.done);
			if (typed.isEmpty()) {
				assertFalse(textScreen.isFinishing());
				continue;
			}
			assertEquals(2, shadowOf(textScreen).getResultCode());
			// Robolectric does not route results back by itself, so result code 2 is handed to the
			// editor here.
			shadowOf(editor).receiveResult(started, 2, null);
		}
		assertEquals(2, stickers.getChildCount());
		assertEquals(2, TextView_Tabs_Activity.textBitmaps.size());
		assertTrue(shadowOf(stickers.getChildAt(1)).getOnTouchListener() instanceof DragTouchListener);

		// Undo is expected to hide the newest sticker, keep the older one visible and drop the
		// last bitmap from the shared list.
		click(editor, R.id.undo_text);
		assertEquals(View.GONE, stickers.getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, stickers.getChildAt(0).getVisibility());
		assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
	}

	@Test
	public void saveWritesBothJpegsAndShowsTheCard() {
		FrameWorkingActivity editor = makeCard(R.id.image2, "Asha");
		click(editor, R.id.save);
		File storage = Environment.getExternalStorageDirectory();
		// fake.jpg at the storage root must match the card view's size in pixels.
		Bitmap saved = BitmapFactory.decodeFile(new File(storage, "fake.jpg").getPath());
		View card = editor.findViewById(R.id.hello_relative_screen);
		assertEquals(card.getWidth(), saved.getWidth());
		assertEquals(card.getHeight(), saved.getHeight());
		File[] copies = new File(storage, "fake").listFiles();
		assertEquals(1, copies.length);
		// Exactly one copy goes into the "fake" folder, named Image followed by digits.
		assertTrue(copies[0].getName().matches("Image\\d+\\.jpg"));
		assertNotNull(BitmapFactory.decodeFile(copies[0].getPath()));

		FrameWorkingActivityDisplyImage shown = follow(editor, FrameWorkingActivityDisplyImage.class);
		Bitmap onScreen = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.image1)).getDrawable()).getBitmap();
		assertEquals(saved.getWidth(), onScreen.getWidth());
	}

	@Test
	public void failedSaveIsReportedAndOpensNoCard() throws Exception {
		FrameWorkingActivity editor = makeCard(R.id.image2, "Asha");
		// a plain file where the folder of saved cards belongs
		new File(Environment.getExternalStorageDirectory(), "fake").createNewFile();
		click(editor, R.id.save);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not saved"));
		// After a failed save no screen is opened.
		assertNull(next(editor));
	}

	@Test
	public void savedCardIsShared() {
		FrameWorkingActivityDisplyImage shown = Robolectric.setupActivity(FrameWorkingActivityDisplyImage.class);
		Uri card = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fake.jpg"));
		// Each row pairs a button's label with the package its send intent must target; a null
		// package lets the chooser offer every app.
		String[][] targets = { { "share", null }, { "whatsapp", "com.whatsapp" }, { "instgram", "com.instagram.android" } };
		int[] buttons = { R.id.share, R.id.whatsapp, R.id.instgram };
		for (int i = 0; i < buttons.length; i++) {
			click(shown, buttons[i]);
			Intent started = next(shown);
			// share and WhatsApp go through the chooser; Instagram is opened directly
			Intent send = i < 2 ? started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT) : started;
			assertEquals(targets[i][1], send.getPackage());
			assertEquals(card, send.getParcelableExtra(Intent.EXTRA_STREAM));
		}

		// checkActivities(true) makes startActivity fail for intents that nothing handles, so the
		// Twitter button hits its not-installed path; it is turned off again right after.
		shadowOf(shown.getApplication()).checkActivities(true);
		click(shown, R.id.twitter);
		assertEquals(" Twitter  have not been installed.", ShadowToast.getTextOfLatestToast());
		shadowOf(shown.getApplication()).checkActivities(false);

		click(shown, R.id.home);
		assertOpens(next(shown), Page1.class);
		// Back leads to Page1 as well, the same as the home button.
		shown.onBackPressed();
		assertOpens(next(shown), Page1.class);
	}
}
