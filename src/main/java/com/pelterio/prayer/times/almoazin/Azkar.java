/*
 * Shows a list of post-prayer remembrances over an animated sky backdrop while a looping track
 * plays. onCreateView wires the views, starts the backdrop animations, locks the horizontal
 * scroller and fills the list from twelve drawables and a string array. onResume and onPause start
 * and stop the track through Music's first player. Window focus reaches the fragment through a
 * view-tree listener, and a focus gain before any pause fades out the rear sky image three seconds
 * later.
 */
package com.pelterio.prayer.times.almoazin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class Azkar extends Fragment{

	ImageView imgBackFront;
	ImageView imgBackback;
	HorizontalScrollView scrol;
	/**
	 * Loaded from the same resource as the front image's animation but kept as a field, because
	 * animateDisAppearLong later changes its duration and attaches a hide-on-end listener.
	 */
	Animation animDisapearSKYLOONG;
	RelativeLayout llback;
	
	Integer[] prayerResources;
	String[] ArrSalah;
	ListView lstAzkar;
	
	/**
	 * Set on the first pause and never cleared, so the delayed sky fade is only scheduled for
	 * focus gains that come before the fragment has ever paused.
	 */
	private boolean pausedBefore = false;

	public Azkar() {
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// install a custom transition animation
		
		this.getActivity().overridePendingTransition(R.anim.rail_in_from_left, R.anim.rail_in_from_right);
		
		View rootView = inflater.inflate(
				R.layout.fragment_main_prayer_azkar, container, false);
		
		imgBackFront = (ImageView) rootView.findViewById(R.id.imgbackFront);
		imgBackback = (ImageView) rootView.findViewById(R.id.imgbackBack);
		scrol =  (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
		Animation animTranslate = AnimationUtils.loadAnimation(getActivity(),
				R.anim.disapear);
		animDisapearSKYLOONG = AnimationUtils.loadAnimation(getActivity(),
				R.anim.disapear);
				
				llback = (RelativeLayout) rootView.findViewById(R.id.llback);
				Animation animLlback = AnimationUtils.loadAnimation(getActivity(),
				R.anim.skies_slow);
				
		imgBackFront.startAnimation(animTranslate);
		llback.startAnimation(animLlback);
				
				// block manual scrolling
				scrol.setOnTouchListener(new View.OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {
				        // Consuming only ACTION_MOVE stops finger dragging of the scroller, while
				        // taps and other events still reach it.
				        return (event.getAction() == MotionEvent.ACTION_MOVE);
				    }
				});
				
		 // Twelve entries, handed together with the zekrSalah strings to AzkarAdapter, which
		 // builds the list rows.
		 prayerResources = new Integer[12];
	     prayerResources [0] = R.drawable.b3dsalah1; 
	     prayerResources [1] = R.drawable.b3dsalah2;
	     prayerResources [2] = R.drawable.b3dsalah3;
	     prayerResources [3] = R.drawable.b3dsalah4;
	     prayerResources [4] = R.drawable.b3dsalah5;
	     prayerResources [5] = R.drawable.b3dsalah6;
	     prayerResources [6] = R.drawable.b3dsalah7;
	     prayerResources [7] = R.drawable.b3dsalah8;
	     prayerResources [8] = R.drawable.b3dsalah9;
	     prayerResources [9] = R.drawable.b3dsalah10;
	     prayerResources [10] = R.drawable.b3dsalah11;
	     prayerResources [11] = R.drawable.b3dsalah12;

	     
	       lstAzkar = (ListView) rootView.findViewById(R.id.lstContents);
			ArrSalah = getResources().getStringArray(R.array.zekrSalah);
			
			AzkarAdapter adapter = new AzkarAdapter(getActivity(),
					prayerResources, ArrSalah);
			lstAzkar.setAdapter(adapter);
		 
		imgBackFront.startAnimation(animTranslate);
		imgBackFront.setVisibility(View.GONE);
		
		// A fragment gets no window focus calls of its own: take them from the window's view tree.
		rootView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				Azkar.this.onWindowFocusChanged(hasFocus);
			}
		});
			 
		return rootView;
	}
	
	@Override
    public void onResume(){
        super.onResume();
       // play1 stops whatever the first player held before starting, so returning to this fragment
       // does not stack a second copy of the looping track.
       Music.play1(getActivity(), R.raw.during, true);  
     }

    @Override
    public void onPause() {	   
   		  pausedBefore = true;
          Music.stop_1(getActivity());
   	      super.onPause();
    }
    
    // Disappearing skies

    public void onWindowFocusChanged(boolean hasFocus){
   		if(hasFocus && !pausedBefore){	
   			// delay 3 sec
   			   Handler handler = new Handler();
   		     handler.postDelayed(new Runnable() {
   		     @Override
   		      public void run() {
   		    	  animateDisAppearLong(imgBackback);
   		      }
   		 }, 3000);
   		}
   		getActivity().onWindowFocusChanged(hasFocus);    		
   	}
    
    
    private void animateDisAppearLong(final View view) {
   		animDisapearSKYLOONG.setAnimationListener(new Animation.AnimationListener() {
   			@Override
   		    public void onAnimationEnd(Animation animation) {       
   		          // A view animation does not change the view's real state, so the view is hidden
   		          // on completion to keep it from reappearing when the animation ends.
   		          view.setVisibility(View.INVISIBLE);
   		        }

   			@Override
   			public void onAnimationRepeat(Animation animation) {
   			}

   			@Override
   			public void onAnimationStart(Animation animation) {
   			}

   		});
   	
   	// slow down the animation
   		animDisapearSKYLOONG.setDuration(4000);
    	
   		 try {
   			 view.startAnimation(animDisapearSKYLOONG);
   		 } catch (Exception e) {
   		      e.printStackTrace();
   		 }
   	
    } 
}
