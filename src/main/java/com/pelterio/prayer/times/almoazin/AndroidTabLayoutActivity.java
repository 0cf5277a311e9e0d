/*
 * Builds a full-screen two-tab screen after a fixed delay. onCreate shows a blocking progress
 * dialog and starts a background thread that sleeps five seconds. The thread then posts a task to
 * the UI thread that adds a Qibla tab hosting QiblaActivity and an Athan tab hosting MainActivity,
 * then dismisses the dialog. The progressDialog field is the only state shared between onCreate
 * and that posted task.
 */
package com.pelterio.prayer.times.almoazin;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

/**
 * Starting Activity For Tab View
 */

@SuppressWarnings("deprecation")
public class AndroidTabLayoutActivity extends TabActivity {
	
	 ProgressDialog progressDialog;

 @Override
 public void onCreate(Bundle savedInstanceState)
 {
     super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView, so this call has to stay above the
	// layout inflation.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
            WindowManager.LayoutParams.FLAG_FULLSCREEN); 	
  
	
     // Set the Content View to tabhost.xml file
     setContentView(R.layout.tabhost);
     
     // Shown before the thread starts so the screen is covered for the whole wait; the posted task
     // dismisses it once both tabs exist.
     progressDialog = ProgressDialog.show(AndroidTabLayoutActivity.this, "", "Loading. Please wait...");
	 
	 // Wait, then set up the tabs
	 
	 Thread thread = new Thread() {
	     @Override
	     public void run() {
	         try {
	             // If this sleep is interrupted, the catch below only prints the trace, so no tabs
	             // are added and the dialog stays up.
	             Thread.sleep(5000); // Waiting for 5 sec
	 
	             // Tabs must be created on the UI thread
	             AndroidTabLayoutActivity.this.runOnUiThread(new Runnable() {
	                 @Override
	                 public void run() {

	    	 	    // Get TabHost Reference
	    	        TabHost tabHost = getTabHost();
 
	    	        // Qibla Spec
	    	        TabHost.TabSpec qiblaspec = tabHost.newTabSpec("Qibla Direction");
	    	        // Set Tab Icon and Title
	    	        qiblaspec.setIndicator("Qibla Direction", getResources().getDrawable(R.drawable.iconq));
	    	        Intent qiblaIntent =  new Intent(AndroidTabLayoutActivity.this, QiblaActivity.class);
	    	 
	    	        qiblaspec.setContent(qiblaIntent);
	    	     
	    	        // Athan Timings Spec
	    	        TabHost.TabSpec namazspec = tabHost.newTabSpec("Athan Timings");
	    	        // Set Tab Icon and Title
	    	        namazspec.setIndicator("Athan Timings", getResources().getDrawable(R.drawable.iconp));
	    	        Intent athanIntent = new Intent(AndroidTabLayoutActivity.this, MainActivity.class);
	    	    
	    	        namazspec.setContent(athanIntent);
	    	 
	    	        // Adding Tabs
	    	        tabHost.addTab(qiblaspec); 
	    	        tabHost.addTab(namazspec); 
	             
	    	        progressDialog.dismiss();
	                 }
	             });
	         } catch (InterruptedException e) {
	             e.printStackTrace();
	         }
	     }
	 };
	 thread.start();
 }
 
 @Override
 public void onBackPressed() {
	 super.onBackPressed();
	 finish();
	}


 @Override
 public void onResume(){
     super.onResume();
 }

 @Override
 public void onPause() {	 
	 super.onPause();
 }
 }
