/*
 * Launcher screen whose start button opens Page1 and then closes itself.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: the app's art and a start button that opens Page1.
 */
public class PreviewScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_screen);

		findViewById(R.id.start).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						startActivity(new Intent(getApplicationContext(),
								Page1.class));
						// Finishing here keeps this screen out of the back stack, so Back on Page1
						// never returns to it.
						finish();
					}
				});
	}
}
