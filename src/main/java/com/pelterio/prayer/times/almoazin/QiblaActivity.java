/*
 * Shows the Qibla bearing only while the screen is in front: onResume registers for GPS updates
 * and onPause removes them. Each fix is handed to LocationChangedAsyncTask, whose result returns
 * through the handler, which writes it into txtQibla on the main thread.
 */
package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * First tab: shows the Qibla direction for each location update from the GPS provider.
 */
public class QiblaActivity extends Activity implements LocationListener {

	LocationManager locationManager;
	TextView txtQibla;

	// LocationChangedAsyncTask posts the bearing here with what == 3.
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Other message codes are ignored, so a sender must use what == 3 and put the degrees
			// under "deviceLocation".
			if (msg.what == 3) {
				double degrees = msg.getData().getDouble("deviceLocation");
				// %.1f rounds to one decimal, so 58.53 shows as "58.5° from north".
				txtQibla.setText(String.format("Qibla direction: %.1f\u00b0 from north", degrees));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qibla);
		txtQibla = (TextView) findViewById(R.id.txtQibla);
		// The application's LocationManager, which holds no reference to this screen.
		locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Zero minimum time and distance ask for updates as often as the provider gives them.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	@Override
	protected void onPause() {
		// Removing on each pause means no fix arrives while the screen is hidden; onResume
		// registers again.
		locationManager.removeUpdates(this);
		super.onPause();
	}

	@Override
	public void onLocationChanged(Location location) {
		new LocationChangedAsyncTask(handler).execute(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
