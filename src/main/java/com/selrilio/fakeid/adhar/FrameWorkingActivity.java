package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.DragTouchListener;

public class FrameWorkingActivity extends Activity {

	FrameLayout pictureFrame;
	Bitmap canvasBitmap;
	RelativeLayout stickerLayer;
	TextView nameView, birthView, fatherView, liveText, textButton;
	ImageView backgroundView, canvasView;
	public static Bitmap photoBitmap;
	public static File savedFile;
	List<ImageView> stickerViews = new ArrayList<ImageView>();
	int stickerCount = 0, category;
	Uri imageUri, fileUri;
	RelativeLayout captureLayout;
	LinearLayout innerLayout1, innerLayout2, innerLayout3, innerLayout4;
	public static Integer[] frameDrawables = { R.drawable.adhar_card_1,R.drawable.driving_license_1,R.drawable.pan_card_1,R.drawable.office_id_1,R.drawable.voter_id_1,R.drawable.passport_1 }; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_working_activity_landscape);
		textButton = (TextView) findViewById(R.id.TextView_txt);
		stickerLayer = (RelativeLayout) findViewById(R.id.rrss);
		backgroundView = (ImageView) findViewById(R.id.inner_background_layout);
		category = AppHelper.readInt(this,"category");
			backgroundView.setBackgroundResource(frameDrawables[category-1]);

		innerLayout1 = (LinearLayout) findViewById(R.id.inner_linear_1);
		innerLayout2 = (LinearLayout) findViewById(R.id.inner_linear_2);
		innerLayout3 = (LinearLayout) findViewById(R.id.inner_linear_3);
		innerLayout4 = (LinearLayout) findViewById(R.id.inner_linear_4);
		if (category == 1) {
			hideInnerLayouts();
			innerLayout1.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name1);
			fatherView = (TextView) findViewById(R.id.father1);
			birthView = (TextView) findViewById(R.id.birth1);
		} else if (category == 2) {
			hideInnerLayouts();
			innerLayout2.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name2);
			fatherView = (TextView) findViewById(R.id.father2);
			birthView = (TextView) findViewById(R.id.birth2);
		} else if (category == 3) {
			hideInnerLayouts();
			innerLayout2.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name2);
			fatherView = (TextView) findViewById(R.id.father2);
			birthView = (TextView) findViewById(R.id.birth2);
		} else if (category == 4) {
			hideInnerLayouts();
			innerLayout3.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name3);
			fatherView = (TextView) findViewById(R.id.father3);
			birthView = (TextView) findViewById(R.id.birth3);
		} else if (category == 5) {
			hideInnerLayouts();
			innerLayout4.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name4);
			fatherView = (TextView) findViewById(R.id.father4);
			birthView = (TextView) findViewById(R.id.birth4);
		} else if (category == 6) {
			hideInnerLayouts();
			innerLayout2.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(R.id.name2);
			fatherView = (TextView) findViewById(R.id.father2);
			birthView = (TextView) findViewById(R.id.birth2);
		}

		nameView.setText(Page3.nameValue);
		fatherView.setText(Page3.fatherValue);
		birthView.setText(Page3.dateValue);

		pictureFrame = (FrameLayout) findViewById(R.id.frame_picture);
		captureLayout = (RelativeLayout) findViewById(R.id.hello_relative_screen);
		canvasBitmap = null;
		canvasView = (ImageView) findViewById(R.id.canvas_view);
		canvasView.setImageBitmap(canvasBitmap);
		canvasView.setOnTouchListener(new DragTouchListener());
		captureLayout.setOnClickListener(new RelativeLayout.OnClickListener(){

			@Override
			public void onClick(View v) {
			}});
		
		findViewById(R.id.addphoto).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				final FrameWorkingActivity activity = FrameWorkingActivity.this;
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom);
				dialog.show();

				dialog.findViewById(R.id.camera).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								Uri uri = Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"UPF.jpg"));
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								imageUri = uri;
								activity.startActivityForResult(intent, 208);
							}
						});
				dialog.findViewById(R.id.gallery).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								activity.startActivityForResult(intent, 188);
							}
						});

			}});

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener(){

			
			@Override
			public void onClick(View v) {
				
				captureLayout.setDrawingCacheEnabled(true);
				Bitmap cardBitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
				captureLayout.setDrawingCacheEnabled(false);

				// first copy goes to fake.jpg in the storage root
				String rootPath = Environment.getExternalStorageDirectory().toString();
					File rootFolder = new File(rootPath + "/");
					if (!rootFolder.exists()) {
						rootFolder.mkdir();
					}
				savedFile = new File(rootFolder, "fake.jpg");
					String rootCopyPath = savedFile.getAbsolutePath();
					try {

					
					 OutputStream fout = new FileOutputStream(savedFile);
					 cardBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
						fout.flush();
					 fout.close();
						ContentValues values = new ContentValues();
						values.put(android.provider.MediaStore.Images.ImageColumns.DATA, savedFile.getPath());
						values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, savedFile.lastModified());
						getApplication().getContentResolver().insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

						getApplication().getContentResolver()
								.notifyChange(
										Uri.parse(
												"file://"+ savedFile.getPath()),
										null);

				} catch (IOException e) {
					Toast.makeText(getApplicationContext(), "not saved" + rootCopyPath, Toast.LENGTH_SHORT).show();
					return;
				} catch (Exception e) {
					
				}

				// second copy goes to a timestamped file in the "fake" folder
				String storagePath = Environment.getExternalStorageDirectory().toString();
					File fakeFolder = new File(storagePath + "/fake");
					if (!fakeFolder.exists()) {
						fakeFolder.mkdir();
					}
					String imageName = "Image" + System.currentTimeMillis() + ".jpg";
					savedFile = new File(fakeFolder, imageName);
					 String copyPath = savedFile.getAbsolutePath();
					try {

						// Write the bitmap to the file
					 OutputStream fout = new FileOutputStream(savedFile);
						 cardBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
					fout.flush();
					   fout.close();
						Toast.makeText(getApplicationContext(), "saved" + copyPath, Toast.LENGTH_SHORT).show();
						ContentValues values = new ContentValues();
						values.put(android.provider.MediaStore.Images.ImageColumns.DATA, savedFile.getPath());
						values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, savedFile.lastModified());
						getApplication().getContentResolver().insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

						getApplication().getContentResolver()
								.notifyChange(
										Uri.parse(
												"file://"+ savedFile.getPath()),
										null);

				} catch (IOException e) {
					Toast.makeText(getApplicationContext(), "not saved" + copyPath, Toast.LENGTH_SHORT).show();
					return;
				} catch (Exception e) {
					
				}

				
			new AppHelper().openActivity(1,FrameWorkingActivity.this,FrameWorkingActivityDisplyImage.class);

			}});	
		
		
		findViewById(R.id.undo_text).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (stickerViews.size() > 0) {
					stickerViews.get(stickerViews.size() - 1).setVisibility(
							View.GONE);
					stickerViews.remove(stickerViews.size() - 1);
					TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size() - 1);

				}		
			}});
		textButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				 startActivityForResult(new Intent(getApplicationContext(), TextView_Tabs_Activity.class), 1);
				
				}});
		
	}
	
	private void hideInnerLayouts() {

		innerLayout1.setVisibility(View.INVISIBLE);
		innerLayout2.setVisibility(View.INVISIBLE);
		innerLayout3.setVisibility(View.INVISIBLE);
		innerLayout4.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		imageUri = savedInstanceState.getParcelable("file_uri");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", imageUri);
	}

	private String getPathFromUri(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null, null,
				null);
		if (cursor == null) {
			return contentUri.getPath();
		} else {
			boolean found = cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String path = found && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
			cursor.close();
			return path;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 208 && resultCode == RESULT_OK) {
				String imagePath = getPathFromUri(imageUri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				photoBitmap = BitmapFactory.decodeFile(imagePath,
						options);
				AppHelper.saveInt(this,2,"bitmap");
				
				startActivityForResult(new Intent(getApplicationContext(),MainActivity.class),5);

		}
		if (requestCode == 188 && data != null) {
				imageUri = data.getData();
				String imagePath = getPathFromUri(imageUri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				photoBitmap = BitmapFactory.decodeFile(imagePath,
						options);
				AppHelper.saveInt(this,2,"bitmap");
				
				startActivityForResult(new Intent(getApplicationContext(),MainActivity.class),5);

		}
		
		if(resultCode == 2 && TextView_Tabs_Activity.textBitmaps.size()>0)
		{
				int index=TextView_Tabs_Activity.textBitmaps.size()-1;

			
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				p.addRule(RelativeLayout.CENTER_IN_PARENT);
				ImageView textImageView = new ImageView(this);
				textImageView.setLayoutParams(p);
				textImageView.setMaxHeight(50);
				textImageView.setMaxWidth(50);

				textImageView.setImageBitmap( TextView_Tabs_Activity.textBitmaps.get(index));

				
				stickerLayer.addView(textImageView);

				stickerViews.add(textImageView);

				textImageView.setOnTouchListener(new DragTouchListener());	
			

		}
		
		
		if (resultCode == 5) {

			if (MainActivity.croppedBitmap != null) {
				
				canvasView.setImageBitmap(MainActivity.croppedBitmap);
			}
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		canvasBitmap = null;
		Intent i = new Intent(getApplicationContext(), Page2.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			liveText.setText(s.toString());
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

}
