/*
 * Checks MainActivity's azkar list row by row against the zekrSalah strings and the b3dsalah
 * drawables, the looping "during" sound on Music's first channel and its release on pause, and the
 * fading sky image. It also checks that Music's two static MediaPlayer channels start, pause,
 * resume and stop independently.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterio.prayer.times.almoazin.host.Host;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The azkar in MainActivity, and Music's two channels. */
@RunWith(RobolectricTestRunner.class)
public class AzkarAndMusicTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void azkarShowsTwelveZekrBesideTheirImagesWithSoundWhileResumed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ListView list = (ListView) main.findViewById(R.id.lstContents);
		ListAdapter rows = list.getAdapter();
		String[] azkar = main.getResources().getStringArray(R.array.zekrSalah);
		assertEquals(12, rows.getCount());
		for (int i = 0; i < 12; i++) {
			View row = rows.getView(i, null, list);
			assertEquals(azkar[i], ((TextView) row.findViewById(R.id.txtZekr)).getText().toString());
			// Drawable names count from 1, so row 0 must show b3dsalah1 and row 11 b3dsalah12.
			int image = main.getResources().getIdentifier("b3dsalah" + (i + 1), "drawable", main.getPackageName());
			assertEquals(image, shadowOf(((ImageView) row.findViewById(R.id.imgZekr)).getDrawable()).getCreatedFromResId());
		}
		assertEquals(R.raw.during, shadowOf(Music.mp1).getSourceResId());
		assertTrue(Music.mp1.isLooping());
		assertTrue(Music.mp1.isPlaying());
		controller.pause();
		// Pausing MainActivity must leave Music.mp1 null.
		assertNull(Music.mp1);
	}

	@Test
	public void theBackSkyFadesAfterTheWindowGainsFocus() {
		// Coordinates in the Intent let MainActivity get past its early return without any device
		// location.
		Intent city = new Intent().putExtra("cityna", "Makkah").putExtra("cityLat", 21.4225).putExtra("cityLng", 39.8262);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, city).setup();
		View sky = controller.get().findViewById(R.id.imgbackBack);
		// After focus the sky is still visible at 1 s and invisible by 11 s, so the fade ends
		// somewhere between.
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, sky.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.INVISIBLE, sky.getVisibility());
	}

	@Test
	public void theTwoChannelsPlayAndStopApart() {
		Context app = RuntimeEnvironment.getApplication();
		Music.play1(app, R.raw.toneone, true);
		Music.play2(app, R.raw.tonetwo, false);
		assertTrue(Music.mp1.isPlaying());
		assertEquals(R.raw.tonetwo, shadowOf(Music.mp2).getSourceResId());
		Music.pause_2(app);
		assertFalse(Music.mp2.isPlaying());
		Music.continue_2(app);
		assertTrue(Music.mp2.isPlaying());
		Music.pause_2(app);
		// start_2 resumes a paused channel and returns true; once stop_2 has cleared mp2 it
		// returns false.
		assertTrue(Music.start_2(app));
		assertTrue(Music.mp2.isPlaying());
		Music.stop_2(app);
		assertNull(Music.mp2);
		assertFalse(Music.start_2(app));
		// Stopping and restarting the second channel leaves the first one playing.
		assertTrue(Music.mp1.isPlaying());
		Music.stop_1(app);
		assertNull(Music.mp1);
	}
}
