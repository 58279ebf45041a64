/*
 * Robolectric tests of getting a photo onto the card. A picture is chosen from the gallery or the
 * camera, the editor's result sends it to the crop screen, and the crop's result puts it on the
 * card. The editor is kept as a controller so it can be recreated while the camera runs. A fake
 * media provider answers the scan and query calls, and the crop frames, drag, circle, rotation and
 * back cases are all traced on one 400×300 picture.
 */
package com.selrilio.fakeid.adhar;

import static com.selrilio.fakeid.adhar.Flow.click;
import static com.selrilio.fakeid.adhar.Flow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoTest {
	/**
	 * A controller rather than an activity, so the camera test can recreate the editor.
	 */
	private ActivityController<FrameWorkingActivity> editor;
	private Intent cropRequest;

	@Before
	public void openEditor() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both statics carry bitmaps between the editor and the crop screen, so they are cleared
		// before each test.
		MainActivity.croppedBitmap = null;
		FrameWorkingActivity.photoBitmap = null;
		click(Robolectric.setupActivity(Page2.class), R.id.image1);
		editor = Robolectric.buildActivity(FrameWorkingActivity.class).setup();
	}

	/** A 400×300 picture, red on the left 20 pixels, blue elsewhere, as a phone's file. */
	private static File picture(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 20; x++) {
				bitmap.setPixel(x, y, Color.RED);
			}
		}
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/**
	 * Opens the add-photo dialog, taps the given source and returns the intent that the editor
	 * then started.
	 */
	private static Intent choose(Activity editor, int source) {
		click(editor, R.id.addphoto);
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		return next(editor);
	}

	/** The crop screen that the editor opens for the picture that the user picked. */
	private MainActivity cropScreen() {
		// The request is stored so the crop's result can be delivered to the editor against it.
		cropRequest = next(editor.get());
		Flow.assertOpens(cropRequest, MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, cropRequest).setup().get();
	}

	private MainActivity pickFromGallery() throws Exception {
		Intent pick = choose(editor.get(), R.id.gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = picture(new File(Environment.getExternalStorageDirectory(), "pick.png"));
		shadowOf(editor.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return cropScreen();
	}

	private static CropImageView cropView(MainActivity screen) {
		return (CropImageView) screen.findViewById(R.id.cropImageView);
	}

	private Bitmap shownPhoto() {
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) editor.get().findViewById(R.id.canvas_view)).getDrawable();
		return shown == null ? null : shown.getBitmap();
	}

	private static void drag(CropImageView view, float dx) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500 + dx, 300, 0));
	}

	@Test
	public void galleryPictureIsCroppedOntoTheCard() throws Exception {
		MainActivity crop = pickFromGallery();
		// The 400×300 picture reaches the crop view at 200×150, half its size.
		assertEquals(200, cropView(crop).getBitmap().getWidth());
		assertEquals(150, cropView(crop).getBitmap().getHeight());
		// 1:1 on 200×150 gives a 150×150 frame, which is the size expected on the card.
		click(crop, R.id.button1_1);
		click(crop, R.id.buttonDone);
		// Done is expected to return result code 5, which the editor then receives.
		assertEquals(5, shadowOf(crop).getResultCode());
		shadowOf(editor.get()).receiveResult(cropRequest, 5, new Intent());
		assertEquals(150, shownPhoto().getWidth());
		assertEquals(150, shownPhoto().getHeight());
	}

	/** The phone's media scanner, which a camera intent with a file output asks first. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[0]); }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraPictureReachesTheCropScreenAfterTheEditorIsRecreated() throws Exception {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		Intent capture = choose(editor.get(), R.id.camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to a file named UPF.jpg.
		assertEquals("UPF.jpg", output.getLastPathSegment());
		picture(new File(output.getPath()));
		// a phone may destroy the editor while the camera runs
		editor.recreate();
		// The result carries no data, so the editor must find the picture from the file path alone
		// after recreation.
		shadowOf(editor.get()).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(200, cropView(cropScreen()).getBitmap().getWidth());
	}

	@Test
	public void galleryItemWithoutARowOpensAnEmptyCropScreen() {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		Intent pick = choose(editor.get(), R.id.gallery);
		// The fake provider's query returns an empty cursor, so this Uri has no row and the crop
		// view gets no bitmap.
		Uri gone = Uri.parse("content://media/external/images/media/7");
		shadowOf(editor.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gone));
		assertNull(cropView(cropScreen()).getBitmap());
	}

	@Test
	public void cropFramesDragRotationAndCircle() throws Exception {
		MainActivity crop = pickFromGallery();
		CropImageView view = cropView(crop);

		click(crop, R.id.buttonCustom);
		Bitmap custom = view.getCroppedBitmap();
		// The custom frame is expected to be 7:5. On 200×150 that is min(200, 210) = 200 wide and
		// 142.86 high, which rounds to 143; then 7·143 = 1001 and 5·200 = 1000, within the
		// tolerance of 7.
		assertEquals(7 * custom.getHeight(), 5 * custom.getWidth(), 7);
		click(crop, R.id.button9_16);
		// 9:16 is limited by the height, so the crop is 150 high.
		assertEquals(150, view.getCroppedBitmap().getHeight());
		click(crop, R.id.buttonFitImage);
		assertEquals(200, view.getCroppedBitmap().getWidth());

		click(crop, R.id.button1_1);
		// The centred 1:1 frame starts at x = 25, past the red band, which is 10 pixels wide at
		// half size, so its corner is blue.
		assertEquals(Color.BLUE, view.getCroppedBitmap().getPixel(0, 0));
		// Dragging 2000 pixels left is clamped at the left edge, so the crop starts at x = 0 and
		// its corner is red.
		drag(view, -2000);
		Bitmap dragged = view.getCroppedBitmap();
		assertEquals(150, dragged.getWidth());
		assertEquals(Color.RED, dragged.getPixel(0, 0));

		click(crop, R.id.buttonCircle);
		Bitmap circle = view.getCroppedBitmap();
		assertEquals(150, circle.getWidth());
		// The circle clears the corners and keeps the centre; (75,75) lies past the red band, so
		// it stays blue.
		assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
		assertEquals(Color.BLUE, circle.getPixel(75, 75));

		click(crop, R.id.buttonRotateImage);
		// Rotating by 90 degrees swaps the picture's width and height.
		assertEquals(150, view.getBitmap().getWidth());
		assertEquals(200, view.getBitmap().getHeight());
	}

	@Test
	public void backOnTheCropScreenLeavesThePhotoAlone() throws Exception {
		MainActivity crop = pickFromGallery();
		// A bitmap is placed in advance to check that Back clears it.
		MainActivity.croppedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		crop.onBackPressed();
		assertEquals(5, shadowOf(crop).getResultCode());
		assertNull(MainActivity.croppedBitmap);
		shadowOf(editor.get()).receiveResult(cropRequest, 5, new Intent());
		// After Back the editor gets code 5 but shows no photo, because the static bitmap is null.
		assertNull(shownPhoto());
	}
}
