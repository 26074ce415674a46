// Stand-in for the Google Maps v1 add-on's GeoPoint, written from this project's callers.
package com.google.android.maps;

/** A point on the map, in microdegrees (degrees times 1E6). */
public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int aLatitudeE6, int aLongitudeE6) {
		latitudeE6 = aLatitudeE6;
		longitudeE6 = aLongitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
