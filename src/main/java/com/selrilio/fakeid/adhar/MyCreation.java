package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AppHelper;

/**
 * Grid of every file in the external "fake" folder, shown in two columns. If the folder is empty
 * or storage is absent, an animated placeholder is shown instead.
 */
public class MyCreation extends Activity {
	RelativeLayout photosLayout, emptyLayout;

	private GridLayoutManager layoutManager;
	File creationDir;
	public String[] filePaths;
	public File[] creationFiles;
	public String[] fileNames;
	AppHelper adHelper = new AppHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_three_my_creation);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
		adLayout.addView(adHelper.getBannerView( this));
		adHelper.loadAds(this);

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// error no SD card
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		} else {
			// Locate the image folder in your SD Card
			File sdCardPath = Environment.getExternalStorageDirectory();
			creationDir = new File(sdCardPath.getAbsolutePath() + "/fake/");
			// mkdir creates only the last level and returns false if the folder already exists.
			// Its result is ignored.
			creationDir.mkdir();
		}

		// creationDir stays null when storage is not mounted, which leads to the empty-state
		// branch below.
		if (creationDir != null && creationDir.isDirectory()) {
			// get list of files
			creationFiles = creationDir.listFiles();
			// listFiles gives null when the folder cannot be read; that shows the empty state.
			if (creationFiles == null) {
				creationFiles = new File[0];
			}
			// filePaths and fileNames are index-aligned with creationFiles. A grid position is
			// that same index.
			filePaths = new String[creationFiles.length];
			fileNames = new String[creationFiles.length];
			// loop through files and get paths and names
			for (int i = 0; i < creationFiles.length; i++) {
				filePaths[i] = creationFiles[i].getAbsolutePath();
				fileNames[i] = creationFiles[i].getName();
			}

		}

		photosLayout = (RelativeLayout) findViewById(R.id.outer_relative);
		emptyLayout = (RelativeLayout) findViewById(R.id.relative_layout1);
		// A null array covers the unmounted-storage case.
		if (creationFiles == null || creationFiles.length == 0) {
			photosLayout.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
			final ImageView animate=(ImageView) findViewById(R.id.animate);
			animate.setBackgroundResource(R.drawable.frame_animation);
			final AnimationDrawable frameAnimation = (AnimationDrawable) animate.getBackground();
			// The animation loops until the "lets" button stops it.
			frameAnimation.setOneShot(false);
			frameAnimation.start();
			findViewById(R.id.lets).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					frameAnimation.stop();
					adHelper.openWithAd(1, MyCreation.this, Page2.class);

				}
			});
		} else {

			photosLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.INVISIBLE);
			// GridLayoutManager will help us arrange the views in the RecyclerView
			// this GridLayoutManager will arrange them in two columns
			layoutManager = new GridLayoutManager(this, 2);
			// initialize the RecyclerView
			RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			// set fixed size
			recyclerView.setHasFixedSize(true);
			// add the layout manager we created
			recyclerView.setLayoutManager(layoutManager);
			// initialize the adapter with the paths and names of our photo files
			PhotoAdapter adapter = new PhotoAdapter(this, filePaths, fileNames);

			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		Intent intent = new Intent(getApplicationContext(),
				Page1.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	// ViewHolder class for our photos
	public final class PhotoViewHolder extends RecyclerView.ViewHolder

			implements View.OnClickListener {

		public ImageView photo;

		// constructor for our class
		public PhotoViewHolder(View photoView) {
			super(photoView);
			// set the OnClickListener to the view
			photoView.setOnClickListener(this);
			// initialize the ImageView
			photo = (ImageView) photoView.findViewById(R.id.country_photo);
		}

		// Handle the clicks on photo that has been clicked

		@Override
		public void onClick(View v) {

			// here we get the clicked photo's position in the list
			int position = getLayoutPosition();

			Intent intent = new Intent(v.getContext(),
					DisplyImage.class).putExtra("POS", position);
			MyCreation.this.startActivity(intent);
		}
	}

	public final class PhotoAdapter extends RecyclerView.Adapter {


		private String[] paths;
		String[] names;
		private Context context;

		public PhotoAdapter(Context context, String[] paths, String[] names) {
			this.context = context;
			this.paths = paths;
			this.names = names;
		}

		// Create new views for each recyclerview items
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

			// Inflate the card layout of one item
			View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.fragment_three_card_view_list, null);

			// create ViewHolder to hold itemLayoutView
			RecyclerView.ViewHolder viewHolder = new PhotoViewHolder(itemLayoutView);

			return viewHolder;

		}

		// Attach each item in recyclerview with the actual data by the position
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

			// Cast the received ViewHolder to our PhotoViewHolder
			PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
			try {
				// Get the path of current photo according to position provided
				String path = paths[position];
				// This decodes the file at full size. A non-image file yields null and leaves the
				// cell blank.
				Bitmap image = BitmapFactory.decodeFile(path);
				// set it onto the ImageView
				holder.photo.setImageBitmap(image);
			} catch (Exception e) {

				Toast.makeText(context.getApplicationContext(),
						"SomeThing Went Wrong Please Go back",
						Toast.LENGTH_LONG).show();

			}

		}

		@Override
		public int getItemCount() {
			// set the size of the recycler view
			return paths.length;
		}
	}
}
