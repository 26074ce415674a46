// Stand-in for the geocoding service behind android.location.Geocoder, which can't be had here:
// a Robolectric shadow of getFromLocationName(String, int), registered in robolectric.properties.
// It looks up the places that a caller adds; a caller can also make the service unavailable.
package com.bellemex.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {

	private static final List<Address> places = new ArrayList<Address>();
	private static boolean available = true;
	private static String lastQuery;

	/** Adds a place that the service knows. */
	public static void addPlace(String aAddressLine, double aLatitude, double aLongitude) {
		Address place = new Address(Locale.ROOT);
		place.setAddressLine(0, aAddressLine);
		place.setLatitude(aLatitude);
		place.setLongitude(aLongitude);
		places.add(place);
	}

	/** While unavailable, every lookup throws IOException. */
	public static void setAvailable(boolean aAvailable) {
		available = aAvailable;
	}

	/** The query of the last lookup, as the caller sent it. */
	public static String lastQuery() {
		return lastQuery;
	}

	/** Forgets the places and makes the service available; Robolectric calls no resetter of a shadow of the tests' own. */
	public static void reset() {
		places.clear();
		available = true;
		lastQuery = null;
	}

	/** The places, at most aMaxResults, whose address line holds every comma-separated part of the query, ignoring case. */
	@Implementation
	protected List<Address> getFromLocationName(String aLocationName, int aMaxResults) throws IOException {
		lastQuery = aLocationName;
		if (!available) {
			throw new IOException("geocoding service unavailable");
		}
		List<Address> found = new ArrayList<Address>();
		if (aLocationName.trim().isEmpty()) {
			return found;
		}
		for (Address place : places) {
			String line = place.getAddressLine(0).toUpperCase(Locale.ROOT);
			boolean holdsAll = true;
			for (String part : aLocationName.split(",")) {
				holdsAll &= line.contains(part.trim().toUpperCase(Locale.ROOT));
			}
			if (holdsAll && found.size() < aMaxResults) {
				found.add(place);
			}
		}
		return found;
	}
}
