/*
 * Holds two independent static MediaPlayer slots that any caller can drive. play1 and play2
 * replace and start a slot's sound, stop_1 and stop_2 free a slot and clear its field, and
 * continue_2, start_2 and pause_2 control the second slot in place. Because the fields are static,
 * a sound outlives the screen that started it until something stops it.
 */
package com.pelterio.prayer.times.almoazin;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class Music {
  public static MediaPlayer mp1 = null;
  public static MediaPlayer mp2 = null;
  /**
   * Shared by both play methods, so it holds the volume read by whichever one ran last.
   */
  private static int curVolume;

  /** Stop old song and start new one */
  public static void play1(Context context, int resource, boolean allowLoop) {
    stop_1(context);
    AudioManager mgrAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    
    int maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);           
    curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
    Log.d("Music", "sound level = " + curVolume);
    // Integer division: with a stream maximum of 15, play1 logs here when the current level is
    // below 7, while play2 below uses 15/4 = 3.
    if (curVolume < maxVolume/2) {
      Log.d("Music", "sound level changed to " + maxVolume/4);
    }

    // start loading new one
    Log.d("MUSIC", "preparing mp1 and starting");
    mp1 = MediaPlayer.create(context, resource);
    mp1.setLooping(allowLoop);
    mp1.start();
  }
  
  
  public  static void play2(Context context, int resource, boolean allowLoop) {
	    stop_2(context);
	    AudioManager mgrAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	    
	    int maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);           
	    curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
	    Log.d("Music", "sound level = " + curVolume);
	    if (curVolume < maxVolume/4) {
	      Log.d("Music", "sound level changed to " + maxVolume/4);
	    }

	    // start loading new one
	    Log.d("MUSIC", "preparing mp2 and starting");
	    mp2 = MediaPlayer.create(context, resource);
	    mp2.setLooping(allowLoop);
	    mp2.start();
	  }
  
  

  public  static void stop_1(Context context) {
    if(mp1 != null) {
      Log.d("MUSIC", "stop_1");
      mp1.stop();
      mp1.release();
      // Nulling the field makes repeated stops no-ops and lets the null check tell that no player
      // is held.
      mp1 = null;
    }
  }
  
  public  static void stop_2(Context context) {
	    if(mp2 != null) {
	      Log.d("MUSIC", "stop_2");
	      mp2.stop();
	      mp2.release();
	      mp2 = null;
	    }
	  }

  public static void continue_2(Context context) {
    if(mp2 != null)
      if(!mp2.isPlaying()) {
        Log.d("MUSIC", "continue_2");
        mp2.start();
      }
  }

  /**
   * Unlike continue_2, this starts the player without checking isPlaying and reports only whether
   * a player exists.
   */
  public static boolean start_2(Context context) {
    boolean ret = false;
    if(mp2 != null) {
      Log.d("MUSIC", "start_2");
      mp2.start();
      ret = true;
    }
    return ret;
  }

  public static void pause_2(Context context) {
    if(mp2 != null)
      if(mp2.isPlaying()) {
        Log.d("MUSIC", "pause_2");
        mp2.pause();
      }
  }
}
