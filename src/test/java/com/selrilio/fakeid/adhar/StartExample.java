/*
 * Starts the app's launcher activity under Robolectric with native graphics, saves its window as a
 * PNG and prints every visible, non-empty text. The launcher is found through the package manager
 * rather than named directly. The activity is driven through its lifecycle until its decor view is
 * laid out, then drawn onto a bitmap. The view tree is then walked depth-first.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would (mvn -B test -Dtest=StartExample): the manifest's launcher
 * activity, with external storage mounted. Writes target/start.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Storage is marked mounted before the activity starts, so storage checks made during
		// onCreate see it as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// setPackage keeps resolution inside this app; resolveActivity gives null if no launcher
		// is declared, and the next line would then throw a NullPointerException.
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		// setup() runs create, start, postCreate, resume and visible, so the window has been
		// measured and has a size by the next lines.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View window = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view: 360dp by 640dp at xhdpi (2x) gives about
		// 720 by 1280 pixels. A zero width or height would make createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect here.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Started " + launcher.getSimpleName() + "; screenshot: " + png.getAbsolutePath());
		printTexts(window);
	}

	private static void printTexts(View view) {
		// isShown is false if this view or any ancestor is not visible, so hidden texts are
		// skipped, as are empty ones.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// The walk is depth-first and visits a parent before its children, so texts print in child
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
