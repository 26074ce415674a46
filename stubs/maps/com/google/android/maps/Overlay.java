// Stand-in for the Google Maps v1 add-on's Overlay, written from this project's callers.
package com.google.android.maps;

/** Something drawn over a MapView; the host's renderer hands it the user's taps. */
public abstract class Overlay {

	/** Called for a tap at aPoint; true when the overlay handled it. */
	public boolean onTap(GeoPoint aPoint, MapView aMapView) {
		return false;
	}
}
