package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Calendar;

import unnamed.AppHelper;

/**
 * Form screen that collects a name, a father's name and a date picked from a dialog, then moves to
 * FrameWorkingActivity through the ad helper. The submit handler copies the three texts into
 * public static fields rather than passing them as intent extras. The date comes from a managed
 * dialog with id 999. The label calls showDialog, onCreateDialog builds a DatePickerDialog seeded
 * with today's date, and dateSetListener writes the chosen date back into the label. The same menu
 * toggle as Page2 is kept in menuHidden, and hardware back returns to Page2.
 */
public class Page3 extends Activity {
	/**
	 * Today's date, captured once in onCreate, is only the starting date for the picker; picking a
	 * date does not change these fields.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Set only when submit is pressed; until then they hold whatever the last submit left, or
	 * null.
	 */
	public static String nameValue, fatherValue, dateValue;
	private Calendar calendar;
	EditText nameField, fatherField;
	TextView dateView;
	LinearLayout menuIdea;
	RelativeLayout mainLayout;
	private StartAppAd startAppAd = new StartAppAd(this);
	AppHelper adHelper = new AppHelper();
	int menuHidden = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(Page3.this, "YOUR_DEVELOPER_ID",
				"YOUR_APP_ID", true);
		setContentView(R.layout.page3);

		menuIdea = (LinearLayout) findViewById(R.id.menu_idea);
		mainLayout = (RelativeLayout) findViewById(R.id.main_relative);
		dateView = (TextView) findViewById(R.id.textview3);

		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so month is passed
		// on unchanged.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		nameField = (EditText) findViewById(R.id.edittext1);
		fatherField = (EditText) findViewById(R.id.edittext2);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
		adLayout.addView(adHelper.getBannerView( this));
		// Unlike Page2, this screen calls prepareAds on the helper rather than loadAds.
		adHelper.prepareAds(this);

		dateView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// With the managed dialog API, onCreateDialog runs only on the first call for an
				// id; later calls reuse that dialog, so it reopens at the last picked date rather
				// than today.
				showDialog(999);
			}
		});

		findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						nameValue = nameField.getText().toString();
						fatherValue = fatherField.getText().toString();
						dateValue = dateView.getText().toString();
						// Input is refused only when all three fields are empty; a name alone,
						// with a blank date and father's name, still passes to the next screen.
						if (dateValue.equals("") && nameValue.equals("")
								&& fatherValue.equals("")) {
							Toast.makeText(Page3.this,
									"Please Give Correct Input",
									Toast.LENGTH_SHORT).show();
						}

						else {
							// Passes 3 as the helper's first argument, as Page2 passes 2 when
							// opening this screen.
							adHelper.openWithAd(3, Page3.this,
									FrameWorkingActivity.class);

						}

					}
				});
		findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						Intent intent = new Intent(getApplicationContext(),
								Page1.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				});
		findViewById(R.id.my_menu).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						// Same toggle as Page2: 0 means the panel counts as shown, 1 hidden.
						if (menuHidden == 0) {
							menuIdea.setVisibility(View.GONE);
							menuHidden = 1;
						} else {
							menuIdea.setVisibility(View.VISIBLE);
							menuHidden = 0;
						}
					}
				});
		mainLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;

			}
		});
		findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AppHelper().rateApp(Page3.this);
				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;
			}
		});
		findViewById(R.id.moreapp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AppHelper().moreApps(Page3.this);
				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;
			}
		});
	}

	protected Dialog onCreateDialog(int id) {

		// Any id other than 999 returns null, so showDialog has no dialog to show.
		if (id == 999) {
			return new DatePickerDialog(this, dateSetListener, year, month, day);
		}

		return null;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {


			// monthOfYear is zero-based, so 1 is added: monthOfYear 0 with dayOfMonth 9 gives
			// "9/1/" followed by the year, day first and with no zero padding.
			dateView.setText(new StringBuilder().append(dayOfMonth).append("/")
					.append((monthOfYear + 1)).append("/").append(year));
		}

	};

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	public void onBackPressed() {

		// Unlike the back button, which goes to Page1, hardware back finishes this screen and then
		// brings Page2 forward with CLEAR_TOP and SINGLE_TOP.
		super.onBackPressed();

		Intent intent = new Intent(getApplicationContext(),
				Page2.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}
}
