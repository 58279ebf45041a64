/*
 * Home screen with two buttons that open the card maker (Page2) and the list of saved cards
 * (MyCreation). Back replaces the whole task with the Exit screen.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: make a card (Page2) or see the saved ones (MyCreation). Back opens Exit.
 */
public class Page1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);

		findViewById(R.id.create).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						startActivity(new Intent(getApplicationContext(),
								Page2.class));
					}
				});
		findViewById(R.id.creations).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						startActivity(new Intent(getApplicationContext(),
								MyCreation.class));
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Exit becomes the only screen of the task, so its exit button leaves the app.
		Intent intent = new Intent(getApplicationContext(), Exit.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		// This screen is finished explicitly as well as being cleared with the task.
		finish();
	}
}
