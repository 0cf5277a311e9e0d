package com.pelterio.prayer.times.almoazin.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's geocoding service, which is not to be had here: a Robolectric shadow
 * of Geocoder that answers getFromLocationName from the places that a run or test registers with
 * addPlace, and nothing for a name not registered. Registered in robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {

	private static final List<Address> places = new ArrayList<Address>();

	public static void addPlace(String name, double latitude, double longitude) {
		Address place = new Address(Locale.getDefault());
		place.setFeatureName(name);
		place.setLatitude(latitude);
		place.setLongitude(longitude);
		places.add(place);
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		List<Address> found = new ArrayList<Address>();
		for (Address place : places) {
			if (found.size() < maxResults && place.getFeatureName().equalsIgnoreCase(locationName)) {
				found.add(place);
			}
		}
		return found;
	}
}
