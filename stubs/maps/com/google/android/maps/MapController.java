// Stand-in for the Google Maps v1 add-on's MapController, written from this project's callers.
package com.google.android.maps;

/** Moves its MapView's centre and zoom level. */
public class MapController {

	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = MIN_ZOOM;

	MapController() {
	}

	public void animateTo(GeoPoint aPoint) {
		center = aPoint;
	}

	public void setCenter(GeoPoint aPoint) {
		center = aPoint;
	}

	/** Sets the zoom level, kept within 1 to 21, and returns it. */
	public int setZoom(int aLevel) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, aLevel));
		return zoom;
	}

	/** Zooms in one level; false when already at the closest. */
	public boolean zoomIn() {
		return zoom != setZoom(zoom + 1);
	}

	/** Zooms out one level; false when already at the farthest. */
	public boolean zoomOut() {
		return zoom != setZoom(zoom - 1);
	}
}
