/*
 * Wraps a GeoPoint so it can travel as an Intent extra. writeToParcel stores the latitude and then
 * the longitude as two microdegree ints. CREATOR reads them back in that same order to rebuild the
 * point.
 */
package com.bellemex.location.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.maps.GeoPoint;

/**
 * @name: ParcelableGeoPoint
 * @about: A GeoPoint that can travel in an Intent.
 */
public class ParcelableGeoPoint implements Parcelable {

	private final GeoPoint geoPoint;

	public ParcelableGeoPoint(GeoPoint aGeoPoint) {
		geoPoint = aGeoPoint;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel aOut, int aFlags) {
		aOut.writeInt(geoPoint.getLatitudeE6());
		aOut.writeInt(geoPoint.getLongitudeE6());
	}

	public static final Parcelable.Creator<ParcelableGeoPoint> CREATOR = new Parcelable.Creator<ParcelableGeoPoint>() {

		public ParcelableGeoPoint createFromParcel(Parcel aIn) {
			// Latitude is read into a local first to match the write order, since the second
			// readInt must yield the longitude.
			int latitudeE6 = aIn.readInt();
			return new ParcelableGeoPoint(new GeoPoint(latitudeE6, aIn.readInt()));
		}

		public ParcelableGeoPoint[] newArray(int aSize) {
			return new ParcelableGeoPoint[aSize];
		}
	};
}
