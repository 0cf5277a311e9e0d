/*
 * Checks ChoseAzan's six azan buttons. A tap saves the choice under "oneKey", gives only the
 * tapped button the pause image and starts that azan's start clip. A new screen shows the saved
 * choice with the play image, and Close or Back releases the preview player and finishes.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.pelterio.prayer.times.almoazin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Choosing the azan. */
@RunWith(RobolectricTestRunner.class)
public class ChoseAzanTest {

	/**
	 * The six buttons whose backgrounds are checked after each choice.
	 */
	private static final int[] BUTTONS = { R.id.btnAzanMakkah, R.id.btnAzanMadina, R.id.btnAzanOriental1,
			R.id.btnAzanOriental2, R.id.btnAzanMaghreb1, R.id.btnAzanMaghreb2 };

	@Before
	public void setUp() {
		Host.prepare();
	}

	private static int background(ChoseAzan azan, int button) {
		// Reads which drawable resource a view's background was made from.
		return shadowOf(azan.findViewById(button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tappingMadinaSavesMarksAndPreviewsIt() {
		ChoseAzan azan = Robolectric.buildActivity(ChoseAzan.class).setup().get();
		// Before any tap, Makkah carries the play image.
		assertEquals(R.drawable.play_azan, background(azan, R.id.btnAzanMakkah));
		azan.findViewById(R.id.btnAzanMadina).performClick();
		// Madina is stored as "two"; PlaySoundTest expects R.raw.tonetwo for that value.
		assertEquals("two", PreferenceManager.getDefaultSharedPreferences(azan).getString("oneKey", null));
		for (int button : BUTTONS) {
			assertEquals(button == R.id.btnAzanMadina ? R.drawable.pause_azan : R.drawable.custom_btn_whiskey_buy, background(azan, button));
		}
		assertEquals(R.raw.madina_start, shadowOf(azan.start).getSourceResId());
		assertTrue(azan.start.isPlaying());
		// Only the start clip plays at first; mid stays silent.
		assertFalse(azan.mid.isPlaying());

		ChoseAzan again = Robolectric.buildActivity(ChoseAzan.class).setup().get();
		for (int button : BUTTONS) {
			assertEquals(button == R.id.btnAzanMadina ? R.drawable.play_azan : R.drawable.custom_btn_whiskey_buy, background(again, button));
		}
	}

	@Test
	public void closeAndBackReleaseThePreviewAndClose() {
		ChoseAzan azan = Robolectric.buildActivity(ChoseAzan.class).setup().get();
		azan.findViewById(R.id.btnAzanOriental1).performClick();
		azan.findViewById(R.id.btnClose).performClick();
		// END is the shadow MediaPlayer's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(azan.start).getState());
		assertTrue(azan.isFinishing());

		ChoseAzan back = Robolectric.buildActivity(ChoseAzan.class).setup().get();
		back.findViewById(R.id.btnAzanMaghreb2).performClick();
		back.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(back.end).getState());
		assertTrue(back.isFinishing());
	}
}
