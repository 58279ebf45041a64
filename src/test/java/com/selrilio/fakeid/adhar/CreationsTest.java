/*
 * Robolectric tests of the saved-cards screens. saveCards writes two JPEGs of different widths
 * into the "fake" folder, so which one appears can be told by its width. The tests check the
 * two-column grid, opening a card by position, the animated empty state, sharing, and deletion
 * followed by the shorter list.
 */
package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.assertOpens;
import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.follow;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationsTest {
	/**
	 * The "fake" folder under external storage, where the tests expect saved cards to be.
	 */
	private File folder;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "fake");
	}

	/** Two saved cards of different widths, as the editor's save leaves them. */
	private void saveCards() throws Exception {
		folder.mkdir();
		// Two cards 30 and 40 pixels wide and 20 high.
		for (int width = 30; width <= 40; width += 10) {
			FileOutputStream out = new FileOutputStream(new File(folder, "Image" + width + ".jpg"));
			Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
	}

	private static int shownWidth(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	private static RecyclerView grid(MyCreation creations) {
		return (RecyclerView) creations.findViewById(R.id.recycler_view);
	}

	@Test
	public void savedCardsShowInTwoColumnsAndOpenOnTap() throws Exception {
		saveCards();
		// A null intent is enough, because the screen reads its files from the folder.
		MyCreation creations = Flow.open(MyCreation.class, null);
		RecyclerView grid = grid(creations);
		assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(2, grid.getChildCount());
		View first = grid.getChildAt(0), second = grid.getChildAt(1);
		// Equal tops and a larger left show that the two cards sit side by side in one row.
		assertEquals(first.getTop(), second.getTop());
		assertTrue(second.getLeft() > first.getLeft());
		assertNotNull(((ImageView) first.findViewById(R.id.country_photo)).getDrawable());

		second.performClick();
		Intent open = next(creations);
		assertOpens(open, DisplyImage.class);
		// The tapped card's index is passed as "POS"; the second card gives 1.
		assertEquals(1, open.getIntExtra("POS", -1));
		DisplyImage card = Flow.open(DisplyImage.class, open);
		// The order of files in the listing is not fixed, so the expected width is taken from the
		// path the screen holds at index 1.
		int expected = creations.filePaths[1].endsWith("Image30.jpg") ? 30 : 40;
		assertEquals(expected, shownWidth((ImageView) card.findViewById(R.id.image1)));
	}

	@Test
	public void noSavedCardShowsTheAnimatedEmptyState() {
		MyCreation creations = Flow.open(MyCreation.class, null);
		assertEquals(View.VISIBLE, creations.findViewById(R.id.relative_layout1).getVisibility());
		assertEquals(View.INVISIBLE, creations.findViewById(R.id.outer_relative).getVisibility());
		AnimationDrawable animation = (AnimationDrawable) creations.findViewById(R.id.animate).getBackground();
		// With no saved card the animation runs, and tapping "lets" stops it before Page2 opens.
		assertTrue(animation.isRunning());
		click(creations, R.id.lets);
		assertFalse(animation.isRunning());
		assertOpens(next(creations), Page2.class);
	}

	@Test
	public void oneSavedCardIsSharedAndDeleted() throws Exception {
		saveCards();
		DisplyImage card = Flow.open(DisplyImage.class, new Intent().putExtra("POS", 0));
		// The test relies on POS 0 being the first entry of this listing.
		File shown = folder.listFiles()[0];

		click(card, R.id.share);
		Intent share = next(card).getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing writes a non-empty temp.jpg at the storage root.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);
		click(card, R.id.whatsapp);
		Intent whatsapp = next(card).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsapp.getPackage());

		click(card, R.id.text_delete);
		// Delete removes the file itself, not only its grid entry.
		assertFalse(shown.exists());
		assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
		MyCreation creations = follow(card, MyCreation.class);
		// The screen opened after the delete lists only the card that remains.
		assertEquals(1, grid(creations).getChildCount());

		card.onBackPressed();
		assertOpens(next(card), MyCreation.class);
	}
}
