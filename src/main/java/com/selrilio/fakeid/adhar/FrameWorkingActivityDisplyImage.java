/*
 * Shows the image file fake.jpg from the external storage root under a banner ad, and offers ways
 * to share it or go home. onCreate decodes the file once into bitmap for display. Every share path
 * attaches the file itself through shareFile as a file URI, so what is sent is what sits on disk,
 * not the decoded bitmap. The share and first app button go through a system chooser, while the
 * two other app buttons call shareVia, which targets one package directly. Home and back both
 * return to Page1.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AppHelper;

public class FrameWorkingActivityDisplyImage extends Activity {
	ImageView imageView;
	File shareFile, imageFile;
	Bitmap bitmap;
	AppHelper adHelper = new AppHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_working_activity_display_image_landscape);

		 // imageFile and shareFile are built in two ways but name the same path, the storage root
		 // joined with fake.jpg.
		 imageFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "fake.jpg");

		shareFile = new File(Environment.getExternalStorageDirectory()
				.toString()
				+ "/", "fake.jpg");
		// decodeFile returns null when the file is missing or cannot be decoded as an image, and
		// the view then shows no bitmap.
		bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
		adLayout.addView(adHelper.getBannerView( this));
		adHelper.loadAds(this);

		imageView = (ImageView) findViewById(R.id.image1);
		try {
			imageView.setImageBitmap(bitmap);

		} catch (Exception e) {

		}
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(shareFile));
				share.putExtra(
						Intent.EXTRA_TEXT,
						"    \n"
								+ " We Wish you happiness today and Forever, "
								+ ".....   This image is edited using .. \n"
								+ "https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName());
				// If no activity can take the intent, the exception is caught and a toast is shown
				// rather than letting the click crash the screen.
				try {
					startActivity(Intent.createChooser(share, "Share via"));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Please Connect To Internet", Toast.LENGTH_LONG)
							.show();
				}

			}

		});
		findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				// setPackage limits the intent to that one package, so the chooser can only offer
				// its activities.
				share.setPackage("com.whatsapp");// Package name of Whats App
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(shareFile));
				share.putExtra(
						Intent.EXTRA_TEXT,
						"   \n"
								+ " We Wish you happiness today and Forever, "
								+ ".....   This image is edited using .. \n"
								+ "https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName());
				try {
					startActivity(Intent.createChooser(share, "Share via"));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Please Connect To Internet", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// CLEAR_TOP with SINGLE_TOP brings Page1 forward when it is already in the task
				// and finishes the activities above it, reusing that instance instead of stacking
				// a new one.
				Intent intent = new Intent(getApplicationContext(),
						Page1.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		findViewById(R.id.twitter).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						shareVia("com.twitter.android", "Twitter");

					}
				});
		findViewById(R.id.instgram).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						shareVia("com.instagram.android", "Instagram");
					}
				});

	}

	// Shares the image with the given app; appName is shown when that app is missing
	private void shareVia(String packageName, String appName) {
		// Unlike the chooser buttons, this starts the intent directly, so a package that is not
		// installed throws ActivityNotFoundException at once, and the toast then names appName.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		shareIntent.setType("image/png");
		shareIntent.setPackage(packageName);


		// This flag marks the launched activity to be cleared from this task when the task is
		// reset, for example when it is relaunched from the home screen.
		shareIntent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(shareFile));
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"   \n" + " We Wish you happiness today and Forever, "
						+ ".....   This image is edited using .. \n"
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName());

		try {
			startActivity(shareIntent);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(getApplicationContext(), " " + appName + " " +
					" have not been installed.", Toast.LENGTH_LONG)
					.show();
		}
	}

	public void onBackPressed() {

		// super.onBackPressed finishes this activity first; the intent that follows then brings
		// Page1 forward with the same flags as the home button.
		super.onBackPressed();

		Intent intent = new Intent(getApplicationContext(),
				Page1.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

}
