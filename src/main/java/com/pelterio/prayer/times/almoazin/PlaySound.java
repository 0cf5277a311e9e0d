package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * Alarm screen that loops the saved tone until the button is pressed, then closes.
 */
public class PlaySound extends Activity implements View.OnClickListener {
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String cbxkeystring = "checked";
	public static final String ringone = "oneKey";
	public static final String ringtwo = "twoKey";
	public static final String ringthree = "threeKey";
	SharedPreferences sharedpref;
	Button btn;
	MediaPlayer mMediaPlayer;
	int playing;
	/** The silent or vibrate mode that the alarm switched from, or -1 when it switched none. */
	int overriddenRingerMode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playsound);
		btn = (Button) findViewById(R.id.almbtn);
		btn.setOnClickListener(this);
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);

		// With no saved choice the first tone plays; any value other than "one", "two" or "three"
		// plays nothing.
		String value = sharedpref.getString(ringone, "one");
		AudioManager profileCheck = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (profileCheck.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			playing = 1;

			if (value.equals("one")) {
				mMediaPlayer = MediaPlayer.create(PlaySound.this,
						R.raw.toneone);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Looping keeps the tone going until onClick stops it or onDestroy releases it.
				mMediaPlayer.setLooping(true);
				mMediaPlayer.start();
			} else if (value.equals("two")) {
				mMediaPlayer = MediaPlayer.create(PlaySound.this,
						R.raw.tonetwo);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setLooping(true);
				mMediaPlayer.start();
			} else if (value.equals("three")) {
				mMediaPlayer = MediaPlayer.create(PlaySound.this, R.raw.tone3);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setLooping(true);
				mMediaPlayer.start();
			}
		} else {
			// Silent or vibrate mode: only play if the user opted to override it
			String savedcbx = sharedpref.getString(cbxkeystring, "");
			// Only the exact string "checked" counts as opted in; a missing value reads as "" and
			// stays silent.
			if (savedcbx.equals("checked")) {
				// This switches the whole device to normal ringer mode, and onDestroy sets the
				// user's mode back.
				overriddenRingerMode = profileCheck.getRingerMode();
				profileCheck.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

				playing = 1;

				if (value.equals("one")) {
					mMediaPlayer = MediaPlayer.create(PlaySound.this,
							R.raw.toneone);
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.setLooping(true);
					mMediaPlayer.start();
				} else if (value.equals("two")) {
					mMediaPlayer = MediaPlayer.create(PlaySound.this,
							R.raw.tonetwo);
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.setLooping(true);
					mMediaPlayer.start();
				} else if (value.equals("three")) {
					mMediaPlayer = MediaPlayer
							.create(PlaySound.this, R.raw.tone3);
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.setLooping(true);
					mMediaPlayer.start();
				}
			}

		}

	}

	@Override
	public void onClick(View v) {
		// Without a tone playing, the screen simply closes.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving by the button or by back both end here, so the tone stops with the screen.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		if (overriddenRingerMode != -1) {
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(overriddenRingerMode);
		}
		super.onDestroy();
	}
}
