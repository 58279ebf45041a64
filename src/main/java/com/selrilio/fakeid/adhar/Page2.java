package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AppHelper;

/**
 * Menu screen with six image buttons, each storing its number from 1 to 6 under the "category" key
 * through AppHelper.saveInt and then opening Page3 through openWithAd. menuHidden tracks the
 * menu_idea panel: 0 while it counts as shown, 1 once hidden. my_menu toggles it, and tapping the
 * main layout, rate, more apps or a category always hides it. The StartApp SDK is initialized in
 * onCreate, and the StartAppAd object is passed pause and resume. The back button and hardware
 * back both lead to Page1.
 */
public class Page2 extends Activity {
	LinearLayout menuIdea;
	RelativeLayout mainLayout;
	/**
	 * Built with this while the fields are initialized, before onCreate runs; this class only
	 * passes it lifecycle calls.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	AppHelper adHelper = new AppHelper();
	/**
	 * Starts at 0, so the first my_menu tap hides the panel.
	 */
	int menuHidden = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized before the layout is set and before any ad calls that follow.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID",
				"YOUR_APP_ID", true);
		setContentView(R.layout.page2);

		menuIdea = (LinearLayout) findViewById(R.id.menu_idea);
		mainLayout = (RelativeLayout) findViewById(R.id.main_relative);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.Ad);
		adLayout.addView(adHelper.getBannerView( this));
		adHelper.loadAds(this);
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
		findViewById(R.id.image1).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						// The category is saved before openPage3 runs, so it is stored before the
						// next screen opens; a later tap overwrites it.
						AppHelper
								.saveInt(
										Page2.this, 1,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.image2).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						AppHelper
								.saveInt(
										Page2.this, 2,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.image3).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						AppHelper
								.saveInt(
										Page2.this, 3,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.image4).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						AppHelper
								.saveInt(
										Page2.this, 4,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.image5).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						AppHelper
								.saveInt(
										Page2.this, 5,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.image6).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						AppHelper
								.saveInt(
										Page2.this, 6,
										"category");
						openPage3();
					}
				});
		findViewById(R.id.my_menu).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						// From 0 the panel is hidden and 1 recorded, from 1 it is shown and 0
						// recorded; the other handlers set 1 whenever they hide it, which keeps
						// this flag in step with the view.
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

				// Sets 1 even when the panel is already hidden, so the next my_menu tap always
				// shows it.
				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;

			}
		});

		findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AppHelper().rateApp(Page2.this);
				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;
			}
		});
		findViewById(R.id.moreapp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AppHelper().moreApps(Page2.this);
				menuIdea.setVisibility(View.GONE);
				menuHidden = 1;
			}
		});
	}

	public final void openPage3() {
		// Passes 2 as the helper's first argument when starting Page3, then hides the panel so it
		// is closed when the user comes back.
		adHelper.openWithAd(2, this, Page3.class);
		menuIdea.setVisibility(View.GONE);
		menuHidden = 1;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the ad object after the framework's own onPause has run.
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	public void onBackPressed() {

		// super.onBackPressed finishes Page2, then Page1 is brought forward; CLEAR_TOP with
		// SINGLE_TOP reuses an existing Page1 in the task rather than stacking a new one.
		super.onBackPressed();

		Intent intent = new Intent(getApplicationContext(),
				Page1.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}
}
