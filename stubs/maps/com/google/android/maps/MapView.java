// Stand-in for the Google Maps v1 add-on's MapView, written from this project's callers.
// It draws no map: it keeps the state that the code sets.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The map's view: its modes, its controller and its overlays. */
public class MapView extends View {

	private boolean satellite;
	private boolean traffic;
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
	}

	public void setSatellite(boolean aOn) {
		satellite = aOn;
	}

	public boolean isSatellite() {
		return satellite;
	}

	public void setTraffic(boolean aOn) {
		traffic = aOn;
	}

	public boolean isTraffic() {
		return traffic;
	}

	/** Nothing is drawn here and nothing reads the street view mode, so it is taken and not kept. */
	public void setStreetView(boolean aOn) {
	}

	public MapController getController() {
		return controller;
	}

	/** The live list of overlays drawn over the map. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}
}
