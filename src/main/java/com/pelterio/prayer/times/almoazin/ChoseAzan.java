/*
 * Lets the user pick one of six azan recordings. Each button stores a short code for its choice in
 * the default shared preferences, marks itself as playing and plays a preview built from three
 * clips in sequence. On creation every button gets the plain background, and then the stored
 * choice gets the selected one. The three MediaPlayer fields hold the current preview, and it is
 * released before being replaced and when the screen is left.
 */
package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ChoseAzan extends Activity implements View.OnClickListener {

	Button azanMakkah;
	Button azanMadina;
	Button azanOriental1;
	Button azanOriental2;
	Button azanMaghreb1;
	Button azanMaghreb2;
	Button heading;
	Button btnClose;	

	SharedPreferences sharedpref;
	public static final String MyPREFERENCES = "MyPrefs";
	/** Key for the chosen azan. */
	public static final String ringone = "oneKey";
	SharedPreferences.Editor editor;
	
    Typeface smart_font;
	Typeface cg;
	Typeface custom_font;	
	
	/**
	 * Parts of one preview, created together in startAzan, so a non-null start is taken to mean
	 * that mid and end exist as well.
	 */
	MediaPlayer start, mid,end;
	
	private void selectedAzan(){
		// Background if sound is selected
		
		String x = sharedpref.getString(ringone, "one");
		// With nothing stored the default "one" applies, so on a fresh install the Makkah button
		// shows as selected; the codes "one" through "six" map to the six buttons in the order
		// checked below.
		if (x.equals("one")){
			azanMakkah.setBackgroundResource(R.drawable.play_azan);
			
		}
		if (x.equals("two")){
			azanMadina.setBackgroundResource(R.drawable.play_azan);
			
		}
		if (x.equals("three")){
			azanOriental1.setBackgroundResource(R.drawable.play_azan);
			
		}
		
		if (x.equals("four")){
			azanOriental2.setBackgroundResource(R.drawable.play_azan);
			
		}
		if (x.equals("five")){
			azanMaghreb1.setBackgroundResource(R.drawable.play_azan);
			
		}
		if (x.equals("six")){
			azanMaghreb2.setBackgroundResource(R.drawable.play_azan);
			
		}
		
		
	}
	
	private void selectedAzanBackground(){
    	
		// Resets all six buttons to the unselected look, so onClick can then mark only the pressed
		// one.
		azanMakkah.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	azanMadina.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	azanOriental1.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	azanOriental2.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	
    	azanMaghreb1.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	azanMaghreb2.setBackgroundResource(R.drawable.custom_btn_whiskey_buy);
    	
}
    
    
    
    private void startAzan(final int  raw_start, final int  raw_mid, final int  raw_end ){
    	
    	
    	// Releasing the previous trio first means tapping a second button cuts off the running
    	// preview instead of playing two at once.
    	if (start != null){
    		start.release(); mid.release(); end.release();
    	}
    	
    	start = MediaPlayer.create(this, raw_start);
    	mid = MediaPlayer.create(this, raw_mid);
    	end = MediaPlayer.create(this, raw_end);
		
		 // play start, mid and end parts one after another
		 start.start();
		 // Each completion listener starts the next part and installs the listener after it, so
		 // the order is start, mid, end, and the last completion releases all three players.
		 start.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			 
		     @Override
		     public void onCompletion(MediaPlayer mp) {
		          mid.start();
		          mid.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		     		 
				     @Override
				     public void onCompletion(MediaPlayer mp) {
				    	 end.start();
				    	 end.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				     		 
						     @Override
						     public void onCompletion(MediaPlayer mp) {
						    	 start.release(); mid.release(); end.release();
						     }
				    	 });	 
				     }
		    	 });	    	 
		     }
		    	 });
		
    }
    
    @Override
    public void onBackPressed() {
    	// Back frees the preview players the same way as Close, so the audio does not continue
    	// after the screen leaves.
    	if (start != null){
    		start.release(); mid.release(); end.release();
    	}
    	finish();
    	super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
    	// Leaving by home or the system's navigation skips Close and back, so the preview players
    	// are also freed when the screen goes.
    	if (start != null){
    		start.release(); mid.release(); end.release();
    	}
    	super.onDestroy();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAzanMakkah:
			editor = sharedpref.edit();
	        editor.putString(ringone, "one");
	        // commit writes synchronously, so the choice is saved before the preview starts; the
	        // other five cases differ only in code, button and clips.
	        editor.commit();
	        selectedAzanBackground();
	        azanMakkah.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.makkah_start, R.raw.makkah_mid, R.raw.makkah_end );
			break;
		case R.id.btnAzanMadina:
			editor = sharedpref.edit();
	        editor.putString(ringone, "two");
	        editor.commit();
	        selectedAzanBackground();
	        azanMadina.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.madina_start, R.raw.madina_mid, R.raw.madina_end );
			break;
		case R.id.btnAzanOriental1:
			editor = sharedpref.edit();
	        editor.putString(ringone, "three");
	        editor.commit();
	        selectedAzanBackground();
	        azanOriental1.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.oriental_1_start, R.raw.oriental_1_mid, R.raw.oriental_1_end );
			break;
		case R.id.btnAzanOriental2:
			editor = sharedpref.edit();
	        editor.putString(ringone, "four");
	        editor.commit();
	        selectedAzanBackground();
	        azanOriental2.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.oriental_2_start, R.raw.oriental_2_mid, R.raw.oriental_2_end );
			break;
			
			
		case R.id.btnAzanMaghreb1:
			editor = sharedpref.edit();
	        editor.putString(ringone, "five");
	        editor.commit();
	        selectedAzanBackground();
	        azanMaghreb1.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.maghreb_1_start, R.raw.maghreb_1_mid, R.raw.maghreb_1_end );
			break;	
		case R.id.btnAzanMaghreb2:
			editor = sharedpref.edit();
	        editor.putString(ringone, "six");
	        editor.commit();
	        selectedAzanBackground();
	        azanMaghreb2.setBackgroundResource(R.drawable.pause_azan);
	        startAzan(R.raw.maghreb_2_start, R.raw.maghreb_2_mid, R.raw.maghreb_2_end );			
			break;
			
		// Close releases any preview players before finishing, so the sound stops with the screen.
		case R.id.btnClose:
			if (start != null){
	    		start.release(); mid.release(); end.release();
			}						
			finish();
			
			
			break;

		default:
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chose_azan);  

	// The choice is read and written in the default shared preferences, not in MyPREFERENCES.
	sharedpref = PreferenceManager.getDefaultSharedPreferences(this);

	azanMakkah = (Button) findViewById(R.id.btnAzanMakkah);
	azanMadina = (Button) findViewById(R.id.btnAzanMadina);
	azanOriental1 = (Button) findViewById(R.id.btnAzanOriental1);
	azanOriental2 = (Button) findViewById(R.id.btnAzanOriental2);
	
	azanMaghreb1 = (Button) findViewById(R.id.btnAzanMaghreb1);
	azanMaghreb2 = (Button) findViewById(R.id.btnAzanMaghreb2);
	
	heading = (Button) findViewById(R.id.heading);
	btnClose = (Button) findViewById(R.id.btnClose);	

	
	// Loaded from the app's assets; custom_font is applied to the Close button and the heading.
	custom_font = Typeface.createFromAsset(getAssets(), "andlso.ttf");
	smart_font = Typeface.createFromAsset(getAssets(), "smart.ttf");

	btnClose.setTypeface(custom_font);
	heading.setTypeface(custom_font);
	
	// Background
	
	selectedAzanBackground();

	
	// Selected Sound
	
	selectedAzan();

	}

}
