// Stand-in for the Google Maps v1 add-on's OverlayItem, written from this project's callers.
package com.google.android.maps;

/** A marked point with a title and a snippet. */
public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint aPoint, String aTitle, String aSnippet) {
		point = aPoint;
		title = aTitle;
		snippet = aSnippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
