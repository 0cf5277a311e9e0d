/*
 * Checks the tabbed launcher under Robolectric: the loading dialog and the two tabs, the Qibla
 * tab's text for two simulated GPS fixes, and the Athan tab's six times, twelve azkar and
 * next-prayer alarm for a last known location in Makkah. The helpers build GPS Locations, fetch
 * the application's LocationManager and read a TextView's text.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pelterio.prayer.times.almoazin.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The launcher's tab host, its Qibla tab and its Athan Timings tab. */
@RunWith(RobolectricTestRunner.class)
public class AppTabsTest {

	private static Location at(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private static LocationManager locationManager() {
		// The activities ask for this service through getApplicationContext(), so fixes simulated
		// or set here reach them.
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsLoadingThenTwoTabsWithQiblaFirst() throws Exception {
		AndroidTabLayoutActivity app = Host.startApp();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading. Please wait...", shadowOf(loading).getMessage().toString());
		// The dialog exists but is already dismissed once startApp returns.
		assertFalse(loading.isShowing());
		TabWidget tabs = app.getTabHost().getTabWidget();
		assertEquals(2, tabs.getTabCount());
		assertEquals("Qibla Direction", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
		assertEquals("Athan Timings", ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getText());
		// Before any tab is chosen, the first tab's activity is the current one.
		assertTrue(app.getLocalActivityManager().getCurrentActivity() instanceof QiblaActivity);
	}

	@Test
	public void qiblaTabShowsTheBearingForEachLocation() throws Exception {
		Activity qibla = Host.startApp().getLocalActivityManager().getCurrentActivity();
		// Before any fix arrives, the TextView still holds its initial text.
		assertEquals("Waiting for a location...", text(qibla, R.id.txtQibla));
		shadowOf(locationManager()).simulateLocation(at(40.7128, -74.0060));
		// A fix in New York should give about 58.5 degrees, the same value
		// QiblaDirectionCalculatorTest expects.
		waitForText(qibla, "58.5");
		shadowOf(locationManager()).simulateLocation(at(51.5074, -0.1278));
		waitForText(qibla, "119.0");
	}

	/**
	 * Polls every 20 ms for up to 5000 ms, running the main looper each time so the handler
	 * message posted from the background task gets delivered. The final assertion then demands the
	 * full "° from north" suffix and reports the actual text on failure.
	 */
	private static void waitForText(Activity activity, String part) throws InterruptedException {
		for (int waited = 0; !text(activity, R.id.txtQibla).contains(part) && waited < 5000; waited += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(text(activity, R.id.txtQibla), text(activity, R.id.txtQibla).contains(part + "\u00b0 from north"));
	}

	@Test
	public void athanTabShowsTodaysTimesForTheDeviceLocation() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// SimpleDateFormat formats in the default zone, so this makes the HH:mm texts Riyadh time;
		// the finally block restores the zone for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
		try {
			shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(21.4225, 39.8262));
			AndroidTabLayoutActivity app = Host.startApp();
			// Switching to tab 1 creates MainActivity, which reads the last known GPS location set
			// above.
			app.getTabHost().setCurrentTab(1);
			Activity main = app.getLocalActivityManager().getCurrentActivity();
			assertTrue(main instanceof MainActivity);
			String[] lines = text(main, R.id.txtTimes).split("\n");
			String[] names = { "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha" };
			assertEquals(6, lines.length);
			for (int i = 0; i < 6; i++) {
				assertTrue(lines[i], lines[i].matches(names[i] + "  \\d\\d:\\d\\d"));
				// HH:mm strings sort like times, so comparing the last five characters checks that
				// the six times rise in order.
				assertTrue(i == 0 || lines[i].substring(lines[i].length() - 5).compareTo(lines[i - 1].substring(lines[i - 1].length() - 5)) > 0);
			}
			// Makkah's noon is a little after 12:00 Riyadh time all year.
			assertTrue(lines[2], lines[2].startsWith("Dhuhr  12:"));
			ListView azkar = (ListView) main.findViewById(R.id.lstContents);
			assertEquals(12, azkar.getAdapter().getCount());
			ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
			assertNotNull(alarm);
			assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
			// The alarm's PendingIntent must start PlaySound.
			assertEquals(PlaySound.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
