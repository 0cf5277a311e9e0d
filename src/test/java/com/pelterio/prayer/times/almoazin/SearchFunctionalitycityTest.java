/*
 * Checks SearchFunctionalitycity opened for Pakistan: the 22-city list and its case-insensitive
 * substring filter, and what a tap starts in MainActivity with and without geocoded coordinates.
 * It also checks the GPS-off dialog that leads to the location settings, the toast shown with no
 * network, and that Wi-Fi alone is enough. setUp builds a fresh screen before each test.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelterio.prayer.times.almoazin.host.Host;
import com.pelterio.prayer.times.almoazin.host.ShadowPlacesGeocoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The city list of a country, its filter, and a tap on a city. */
@RunWith(RobolectricTestRunner.class)
public class SearchFunctionalitycityTest {

	private SearchFunctionalitycity search;

	@Before
	public void setUp() {
		Host.prepare();
		search = Robolectric.buildActivity(SearchFunctionalitycity.class, new Intent().putExtra("key", "Pakistan")).setup().get();
	}

	private ListView list() {
		return (ListView) search.findViewById(R.id.mListViewcity);
	}

	/**
	 * Copies the adapter's current rows, so the result reflects whatever filter is applied.
	 */
	private List<String> shown() {
		ListAdapter rows = list().getAdapter();
		List<String> cities = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			cities.add((String) rows.getItem(i));
		}
		return cities;
	}

	/**
	 * Changing the EditText is what filters the list; no button press is needed.
	 */
	private void type(String text) {
		((EditText) search.findViewById(R.id.edSearchcity)).setText(text);
	}

	@Test
	public void filtersTheCountrysCitiesAndHandsOnTheTappedOne() {
		assertEquals(22, shown().size());
		assertEquals("Abbottabad", shown().get(0));
		type("LAH");
		// Matching ignores case: LAH finds Lahore.
		assertEquals(List.of("Lahore"), shown());
		type("pur");
		// The text can match inside a name: pur matches only Bahawalpur among the 22.
		assertEquals(List.of("Bahawalpur"), shown());
		type("xyz");
		assertEquals(0, shown().size());
		type("");
		// Clearing the text brings back all 22.
		assertEquals(22, shown().size());
		type("LAH");
		// Pressing btnSearchcity with LAH typed shows all 22 again.
		search.findViewById(R.id.btnSearchcity).performClick();
		assertEquals(22, shown().size());

		// Once the geocoder knows Lahore, the tapped city's coordinates go out as cityLat and
		// cityLng.
		ShadowPlacesGeocoder.addPlace("Lahore", 31.5204, 74.3587);
		type("lah");
		// Row 0 of the filtered list is Lahore, so the tap is read by filtered position, not by
		// position in the full list.
		shadowOf(list()).performItemClick(0);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Lahore", opened.getStringExtra("cityna"));
		assertEquals(31.5204, opened.getDoubleExtra("cityLat", 0), 1e-9);
		assertEquals(74.3587, opened.getDoubleExtra("cityLng", 0), 1e-9);

		search.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
		assertTrue(search.isFinishing());
	}

	@Test
	public void aCityTheGeocoderDoesNotKnowOpensWithoutCoordinates() {
		// Abbottabad is first and unknown to the geocoder here, so only cityna is sent.
		shadowOf(list()).performItemClick(0);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals("Abbottabad", opened.getStringExtra("cityna"));
		assertTrue(!opened.hasExtra("cityLat"));
	}

	@Test
	public void withGpsOffATapAsksToOpenTheLocationSettings() {
		// With GPS off, the tap starts nothing and shows the dialog instead.
		shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(list()).performItemClick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your GPS seems to be disabled, do you want to enable it?", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(search).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the button's click run before the started Intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());
	}

	@Test
	public void withNoNetworkATapShowsAToast() {
		ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are down here; onAWifiOnlyDeviceATapOpensTheCity shows that one
		// connected type is enough.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		shadowOf(list()).performItemClick(0);
		assertEquals("Internet not Availavle", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void onAWifiOnlyDeviceATapOpensTheCity() {
		ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile NetworkInfo is null, as on a device with no mobile radio; the tap must still go
		// through on Wi-Fi.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(list()).performItemClick(0);
		assertEquals("Abbottabad", shadowOf(search).getNextStartedActivity().getStringExtra("cityna"));
	}
}
