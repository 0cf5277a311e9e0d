package com.pelterio.prayer.times.almoazin;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's prayer times for the city chosen in SearchFunctionalitycity ("cityna", "cityLat",
 * "cityLng"), or for the device's last known location, with the azkar list below. It sets the
 * alarm that opens PlaySound at the next prayer.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	TextView txtCity;
	TextView txtTimes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		txtCity = (TextView) findViewById(R.id.txtCity);
		txtTimes = (TextView) findViewById(R.id.txtTimes);
		findViewById(R.id.btnCity).setOnClickListener(this);
		findViewById(R.id.btnAzan).setOnClickListener(this);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.azkarContainer, new Azkar()).commit();
		}

		Intent in = getIntent();
		String city = in.getStringExtra("cityna");
		Coordinates where = null;
		if (city != null) {
			// The coordinates are there only when the geocoder found the city.
			if (in.hasExtra("cityLat")) {
				where = new Coordinates(in.getDoubleExtra("cityLat", 0), in.getDoubleExtra("cityLng", 0));
			}
		} else {
			// The application's LocationManager, as in QiblaActivity.
			LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				where = new Coordinates(location.getLatitude(), location.getLongitude());
				city = "Your location";
			}
		}
		if (where == null) {
			txtCity.setText("Choose a city to see the prayer times");
			return;
		}

		Date now = new Date();
		PrayerTimes today = prayerTimes(where, now);
		SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
		txtCity.setText(city);
		txtTimes.setText("Fajr  " + hhmm.format(today.fajr) + "\nSunrise  " + hhmm.format(today.sunrise)
				+ "\nDhuhr  " + hhmm.format(today.dhuhr) + "\nAsr  " + hhmm.format(today.asr)
				+ "\nMaghrib  " + hhmm.format(today.maghrib) + "\nIsha  " + hhmm.format(today.isha));

		// The alarm goes off at the next of the five prayers; after Isha that is tomorrow's Fajr.
		Date next = null;
		for (Date time : new Date[] { today.fajr, today.dhuhr, today.asr, today.maghrib, today.isha }) {
			if (next == null && time.after(now)) {
				next = time;
			}
		}
		if (next == null) {
			next = prayerTimes(where, new Date(now.getTime() + DateUtils.DAY_IN_MILLIS)).fajr;
		}
		Intent alarm = new Intent(this, PlaySound.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The same request code and Intent give the same PendingIntent, so this replaces the
		// alarm set before.
		PendingIntent operation = PendingIntent.getActivity(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTime(), operation);
	}

	private static PrayerTimes prayerTimes(Coordinates where, Date day) {
		return new PrayerTimes(where, DateComponents.from(day),
				CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCity:
			final String[] countries = getResources().getStringArray(R.array.countries);
			// Inside the tab host a dialog needs the tab activity's window.
			new AlertDialog.Builder(getParent() != null ? getParent() : this)
					.setTitle("Choose a country")
					.setItems(countries, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent in = new Intent(MainActivity.this, SearchFunctionalitycity.class);
							in.putExtra("key", countries[which]);
							startActivity(in);
						}
					}).show();
			break;
		case R.id.btnAzan:
			startActivity(new Intent(this, ChoseAzan.class));
			break;
		default:
			break;
		}
	}
}
