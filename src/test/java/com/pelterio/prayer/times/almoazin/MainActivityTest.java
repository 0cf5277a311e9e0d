/*
 * Exercises MainActivity's starting cases: a city picked through the country dialog and
 * SearchFunctionalitycity, no city and no location, and a city where Isha has already passed, so
 * the alarm moves to tomorrow's Fajr. Tests may change the default TimeZone, which tearDown
 * restores.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.pelterio.prayer.times.almoazin.host.Host;
import com.pelterio.prayer.times.almoazin.host.ShadowPlacesGeocoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The prayer times as the city search opens them, and the branches of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Captured when the test instance is made, before any test changes the default.
	 */
	private final TimeZone saved = TimeZone.getDefault();

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(saved);
	}

	private static MainActivity open(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static long nextAlarm(Context context) {
		// Trigger time of the alarm ShadowAlarmManager reports next; it fails if no alarm was set.
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
	}

	@Test
	public void choosingPakistanThenLahoreOpensLahoresTimes() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
		// Without this entry the search would open MainActivity without coordinates, and no times
		// would show.
		ShadowPlacesGeocoder.addPlace("Lahore", 31.5204, 74.3587);
		MainActivity main = open(new Intent());
		main.findViewById(R.id.btnCity).performClick();
		AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the dialog item at Pakistan's index in the countries array, the same array the
		// dialog lists.
		shadowOf(countries).clickOnItem(Arrays.asList(main.getResources().getStringArray(R.array.countries)).indexOf("Pakistan"));
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals("Pakistan", search.getStringExtra("key"));

		SearchFunctionalitycity cities = Robolectric.buildActivity(SearchFunctionalitycity.class, search).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.mListViewcity);
		ListAdapter rows = list.getAdapter();
		int lahore = 0;
		// Finds Lahore's row index by scanning the adapter.
		while (!rows.getItem(lahore).equals("Lahore")) {
			lahore++;
		}
		shadowOf(list).performItemClick(lahore);
		// Opens MainActivity with exactly the Intent the search started, carrying cityna, cityLat
		// and cityLng.
		MainActivity lahoreTimes = open(shadowOf(cities).getNextStartedActivity());
		assertEquals("Lahore", ((TextView) lahoreTimes.findViewById(R.id.txtCity)).getText().toString());
		// Lahore's noon is a little after 12:00 Pakistan time all year.
		assertTrue(((TextView) lahoreTimes.findViewById(R.id.txtTimes)).getText().toString().contains("\nDhuhr  12:"));

		lahoreTimes.findViewById(R.id.btnAzan).performClick();
		assertEquals(ChoseAzan.class.getName(), shadowOf(lahoreTimes).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withNoLocationAndNoCityItAsksForACity() {
		MainActivity main = open(new Intent());
		assertEquals("Choose a city to see the prayer times", ((TextView) main.findViewById(R.id.txtCity)).getText().toString());
		// The early return leaves txtTimes empty and sets no alarm.
		assertEquals("", ((TextView) main.findViewById(R.id.txtTimes)).getText().toString());
		assertNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void afterIshaTheAlarmIsTomorrowsFajr() {
		// A zone where it is now 23:xx, and a place on its meridian, where Isha has passed.
		int offset = Math.floorMod(23 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
		// Each hour of offset is 15 degrees of longitude, so GMT+3 gives 45.0.
		Coordinates place = new Coordinates(21.4225, offset * 15);
		Intent intent = new Intent().putExtra("cityna", "Meridian").putExtra("cityLat", place.latitude).putExtra("cityLng", place.longitude);
		MainActivity main = open(intent);
		Date tomorrow = new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
		// Recomputes tomorrow's Fajr with the same MUSLIM_WORLD_LEAGUE parameters MainActivity
		// uses.
		Date fajr = new PrayerTimes(place, DateComponents.from(tomorrow), CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters()).fajr;
		// The one-second delta covers the gap between the activity's now and this test's now.
		assertEquals(fajr.getTime(), nextAlarm(main), 1000);
	}
}
