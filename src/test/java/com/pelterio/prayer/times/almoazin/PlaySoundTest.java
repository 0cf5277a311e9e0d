/*
 * Checks PlaySound, the screen that MainActivity's alarm opens: which tone it loops for the saved
 * "oneKey" choice, how the ringer mode and the "checked" preference decide whether anything plays,
 * and that the button or Back stops the tone. open() stores both preferences and the ringer mode
 * before building the activity, so PlaySound sees them at creation.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.pelterio.prayer.times.almoazin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The alarm screen, opened by the alarm that MainActivity sets. */
@RunWith(RobolectricTestRunner.class)
public class PlaySoundTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.prepare();
	}

	private ActivityController<PlaySound> open(Intent intent, String tone, int ringerMode, boolean checked) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("oneKey", tone)
				.putString("checked", checked ? "checked" : "").commit();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
		return Robolectric.buildActivity(PlaySound.class, intent).setup();
	}

	@Test
	public void thePrayerAlarmLoopsTheSavedToneUntilTheButton() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(21.4225);
		here.setLongitude(39.8262);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// MainActivity is built only to schedule its alarm; the Intent saved in that alarm's
		// PendingIntent is then what opens PlaySound.
		Robolectric.buildActivity(MainActivity.class).setup();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();

		PlaySound screen = open(alarm, "two", AudioManager.RINGER_MODE_NORMAL, false).get();
		MediaPlayer tone = screen.mMediaPlayer;
		assertEquals(R.raw.tonetwo, shadowOf(tone).getSourceResId());
		assertTrue(tone.isPlaying());
		assertTrue(tone.isLooping());
		// The almbtn button stops the tone and finishes the screen.
		screen.findViewById(R.id.almbtn).performClick();
		assertFalse(tone.isPlaying());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void ringerModeAndSavedChoiceDecideWhetherItPlays() {
		// With choice "four" no MediaPlayer is made, even in normal ringer mode, yet the button
		// still closes the screen.
		PlaySound four = open(new Intent(), "four", AudioManager.RINGER_MODE_NORMAL, false).get();
		assertNull(four.mMediaPlayer);
		four.findViewById(R.id.almbtn).performClick();
		assertTrue(four.isFinishing());

		// Silent ringer and no opt-in: nothing plays.
		assertNull(open(new Intent(), "one", AudioManager.RINGER_MODE_SILENT, false).get().mMediaPlayer);

		// With "checked" stored, silent mode is overridden: tone3 plays and the ringer is switched
		// to normal.
		ActivityController<PlaySound> optedIn = open(new Intent(), "three", AudioManager.RINGER_MODE_SILENT, true);
		MediaPlayer tone = optedIn.get().mMediaPlayer;
		assertEquals(R.raw.tone3, shadowOf(tone).getSourceResId());
		assertTrue(tone.isPlaying());
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

		// Leaving by back releases the looping tone and gives back the silent mode.
		optedIn.get().onBackPressed();
		optedIn.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}
}
