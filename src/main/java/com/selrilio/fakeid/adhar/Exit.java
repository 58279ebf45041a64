package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import unnamed.AppHelper;
import unnamed.NetworkHelper;
import unnamed.RecyclerHelper;

public class Exit extends Activity {
   
	private StartAppAd startAppAd = new StartAppAd(this);
	AppHelper revMobHelper = new AppHelper();
	LinearLayout recyclerLayout;
	LinearLayout listView;
	boolean connected = true;
	   RecyclerHelper recyclerHelper=new RecyclerHelper();
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {

	    	super.onCreate(savedInstanceState);

	    	// For Start App

	    	StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

	        setContentView(R.layout.exit);
	        if (NetworkHelper.getInstance(this).isConnected()) {
				findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
				findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
				recyclerHelper.loadData(this);
				recyclerLayout = (LinearLayout) findViewById(R.id.recyclerView_layout);
				listView=recyclerHelper.createLayout(this);
				recyclerLayout.addView(listView);
				((LinearLayout) findViewById(R.id.Ad)).addView(revMobHelper.createBannerLayout(this));
				// attach a RevMob banner to the helper's banner layout
				revMobHelper.revMob = RevMob.start(this);
				revMobHelper.banner = revMobHelper.revMob.createBanner(this);
				revMobHelper.bannerLayout.addView(revMobHelper.banner);
			} else {
				recyclerLayout = (LinearLayout) findViewById(R.id.recyclerView_layout);
				recyclerLayout.setVisibility(View.GONE);
				findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
				findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
			}
       

	        startAppAd.loadAd();
	        
	        
	        findViewById(R.id.preview).setOnClickListener( new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(getApplicationContext(),PreviewScreen.class));
					
					revMobHelper.revMob = RevMob.start(Exit.this);
					revMobHelper.revMob.showFullscreen(Exit.this);
				}
			});		        
	       
	      findViewById(R.id.rateme).setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					startActivity(new Intent(getApplicationContext(), Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					
				}
			});	
		        
	       
	      findViewById(R.id.exit).setOnClickListener( new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						finish();
											        
					}
	      });
	        
	        findViewById(R.id.preview1).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v)
						{
							startActivity(new Intent(getApplicationContext(),
									PreviewScreen.class));
						}
					});
			findViewById(R.id.rateme1).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(getApplicationContext(),
									Page1.class).addFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP));
						}
					});
			findViewById(R.id.exit1).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			
	    }

        
        @Override
        public void onBackPressed() {
        	
        	}
        
        @Override
        protected void onPause() {
        	super.onPause();
        	startAppAd.onPause();
        }
        
        @Override
        public void onResume() {
    		super.onResume();
    		startAppAd.onResume();
    		if (NetworkHelper.getInstance(this).isConnected()) {
    			findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
    			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
    			recyclerHelper.loadData(this);
    			
    		}
    		
    		else
    		{
    			recyclerLayout.setVisibility(View.GONE);
				findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
				findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
    		}
    	}	
	    
}
