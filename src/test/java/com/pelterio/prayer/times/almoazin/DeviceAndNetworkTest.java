/*
 * Opens the Device Info and Network Info screens the way the launcher would, by label, and checks
 * their TextViews. One screen shows the Build fields and the kernel version. The other shows
 * fallback texts when Wi-Fi is disconnected, and the SSID, BSSID, link speed and state when it is
 * connected.
 */
package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.TextView;

import com.pelterio.prayer.times.almoazin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Device Info and Network Info screens, opened from their launcher entries. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndNetworkTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.prepare();
	}

	@SuppressWarnings("unchecked")
	private Activity launch(String label) throws ClassNotFoundException {
		PackageManager packages = app.getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		for (ResolveInfo entry : packages.queryIntentActivities(launcher, 0)) {
			if (entry.loadLabel(packages).toString().equals(label)) {
				// Class.forName returns Class<?>, hence the unchecked cast suppressed on the
				// method.
				Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
				return Robolectric.buildActivity(screen, new Intent(launcher).setClassName(app, entry.activityInfo.name)).setup().get();
			}
		}
		throw new AssertionError("no launcher entry " + label);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void deviceInfoShowsTheBuild() throws Exception {
		Activity device = launch("Device Info");
		assertEquals(Build.MODEL, text(device, R.id.model));
		// The model appears in two views.
		assertEquals(Build.MODEL, text(device, R.id.model1));
		assertEquals(Build.PRODUCT, text(device, R.id.product));
		assertEquals(Build.MANUFACTURER, text(device, R.id.man));
		assertEquals(Build.BRAND, text(device, R.id.brand));
		// The version view holds the os.version system property, not a Build field.
		assertEquals(System.getProperty("os.version"), text(device, R.id.version));
		assertEquals(Build.DEVICE, text(device, R.id.device));
	}

	@Test
	public void networkInfoShowsWifiDetailsOnlyWhenConnected() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected Wi-Fi NetworkInfo makes the screen show its fallback texts.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Activity off = launch("Network Info");
		assertEquals("Not Avaialable", text(off, R.id.state1));
		assertEquals("---", text(off, R.id.ssid1));
		assertEquals("---", text(off, R.id.speed1));

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The details come from WifiManager's connection info, set here before launch so the new
		// screen reads them.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("mosque");
		shadowOf(wifi).setBSSID("01:02:03:04:05:06");
		shadowOf(wifi).setLinkSpeed(54);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		Activity on = launch("Network Info");
		assertEquals("Connected", text(on, R.id.state1));
		// The SSID comes back wrapped in double quotes.
		assertEquals("\"mosque\"", text(on, R.id.ssid1));
		assertEquals("01:02:03:04:05:06", text(on, R.id.bssid1));
		// A link speed of 54 is shown with three spaces before Mbps.
		assertEquals("54   Mbps", text(on, R.id.speed1));
		assertEquals("Connected", text(on, R.id.mstate1));
	}
}
