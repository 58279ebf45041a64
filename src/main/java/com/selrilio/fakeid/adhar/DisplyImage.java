package com.selrilio.fakeid.adhar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DisplyImage extends Activity{
	
    File folder,files[];
    String paths[];
    FileOutputStream outputStream;
	ImageButton shareButton,deleteButton;
	Bitmap bitmap;
	ImageView imageView;
	int selectedPosition,currentIndex;
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.display_image_vertical);
        preferences = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		prefsEditor = preferences.edit();
	    folder=new File(Environment.getExternalStorageDirectory(),"fake");
	    shareButton=(ImageButton)findViewById(R.id.share);
	    deleteButton=(ImageButton)findViewById(R.id.text_delete);
	    Intent i=getIntent();
		bitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
		selectedPosition=i.getIntExtra("POS",0);
		imageView=(ImageView)findViewById(R.id.image1);
		if(folder.isDirectory())
		{
			files =folder.listFiles(); 
			paths=new String[files.length];
				
				currentIndex=selectedPosition;
				
				paths[selectedPosition] = files[selectedPosition].getAbsolutePath();
				
				bitmap=BitmapFactory.decodeFile(paths[selectedPosition]);
				if(bitmap!=null)
				{
					imageView.setImageBitmap(bitmap);
				}
				else{
					imageView.setBackgroundResource(R.mipmap.ic_launcher);
				}
		}
		
		shareButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				

				// share via any other apps
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");

				// set ByteArrayOutputStream to store the image in JPEG
				// format
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

				// compress the displayed bitmap
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						byteArrayOutputStream);

				// create a new File in storage
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "temp.jpg");

				try {
					f.createNewFile();
					outputStream = new FileOutputStream(f);
					outputStream.write(byteArrayOutputStream.toByteArray());
					outputStream.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				// put uri of the new file in intent extra
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
				share.putExtra(
						Intent.EXTRA_TEXT,
						"This image is editing using .."
								+"\n https://play.google.com/store/apps/details?id="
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
		
		
		
		findViewById(R.id.whatsapp).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// share via WhatsApp
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/*");

						// set ByteArrayOutputStream to store the image in
						// JPEG format
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

						// compress the displayed bitmap
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								byteArrayOutputStream);

						// create a new File in storage
						File f = new File(
								Environment.getExternalStorageDirectory()
										+ File.separator + "temp.jpg");

						try {
							f.createNewFile();
							outputStream = new FileOutputStream(f);
							outputStream.write(byteArrayOutputStream
									.toByteArray());
							outputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						share.setPackage("com.whatsapp");
						// put uri of the new file in intent extra
						share.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("file:///sdcard/temp.jpg"));
						share.putExtra(
								Intent.EXTRA_TEXT,
								"This image is editing using .."
										+"\n https://play.google.com/store/apps/details?id="
										+ getApplicationContext()
												.getPackageName());
						try {
							startActivity(Intent.createChooser(share,
									"Share via"));
						} catch (ActivityNotFoundException e) {
							Toast.makeText(
									getApplicationContext(),
									"Please Connect To Internet",
									Toast.LENGTH_LONG).show();
						}
					}
				});

		
		deleteButton.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				final String path = paths[currentIndex];
				File file = new File(path);
				file.delete();
				Toast.makeText(getApplicationContext(),"File Deleted", Toast.LENGTH_LONG).show();
				Intent i = new Intent(getApplicationContext(),MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
			}
		});
    }
   
     
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	
    	Intent i = new Intent(getApplicationContext(),MyCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
    }
    
   
}
