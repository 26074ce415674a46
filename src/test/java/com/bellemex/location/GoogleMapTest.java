/*
 * Tests the map screen in Robolectric. Setup first drives the address screen with two geocoder
 * places, then starts GoogleMap with the Intent that screen requested, after a parcel round trip.
 * The tests check map modes, markers, centre and zoom, marker taps, zoom controls and number keys,
 * the satellite and street buttons with their backgrounds, the home and back keys, the options
 * menu, and createGeoPoint.
 */
package com.bellemex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.bellemex.location.domain.ResultsOnMapOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapTest {

	private GoogleMap activity;
	private MapView map;

	/** Starts the map as the address screen does, with two matches. */
	@Before
	public void findAndStartMap() {
		// The geocoder shadow keeps its places in static fields, so they are cleared before this
		// test's places are added.
		ShadowGeocoder.reset();
		ShadowGeocoder.addPlace("Main St, Paris", 48.5, 2.25);
		ShadowGeocoder.addPlace("Main St, Paris, Texas", 33.625, -95.5);
		ShowLocation search = Robolectric.buildActivity(ShowLocation.class).setup().get();
		// The query parts "MAIN ST" and "PARIS" occur in both added address lines, so the map
		// receives two points.
		IntentForResult started = ShowLocationTest.find(search, "", "Main St", "Paris", "");
		// The map reads the geopoints only after a parcel round trip, so they come back through
		// ParcelableGeoPoint.CREATOR as they would from another screen.
		activity = Robolectric.buildActivity(GoogleMap.class, ShowLocationTest.parcelled(started.intent)).setup().get();
		map = (MapView) activity.findViewById(R.id.mapView);
	}

	private int backgroundOf(int aViewId) {
		// Gives the resource id that the view's background drawable was inflated from, as the
		// Robolectric shadow records it.
		return shadowOf(activity.findViewById(aViewId).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mapScreenShowsEachPointOnSatelliteWithTraffic() {
		assertTrue(map.isSatellite());
		assertTrue(map.isTraffic());
		ResultsOnMapOverlay overlay = (ResultsOnMapOverlay) map.getOverlays().get(0);
		assertEquals(2, overlay.size());
		// The map is centred on the first point: 48.5 degrees times 1E6 is 48500000, and 2.25
		// gives 2250000.
		assertEquals(48500000, map.getMapCenter().getLatitudeE6());
		assertEquals(2250000, map.getMapCenter().getLongitudeE6());
		assertEquals(10, map.getZoomLevel());
		assertEquals("Home 2", ((TextView) activity.findViewById(R.id.home)).getText().toString());
	}

	@Test
	public void tappingAMarkerShowsItsCoordinates() {
		// The tap point equals the second place in microdegrees (33.625 gives 33625000, -95.5
		// gives -95500000). The overlay finds that item, and its onTap returns true after showing
		// the dialog.
		assertTrue(map.getOverlays().get(0).onTap(new GeoPoint(33625000, -95500000), map));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Coordinates:", dialog.getTitle());
		assertEquals("Latitude: 33625000, Longitude: -95500000", dialog.getMessage());
	}

	@Test
	public void zoomControlsAndKeysChangeTheZoomLevel() {
		ZoomControls controls = (ZoomControls) activity.findViewById(R.id.zoomcontrols);
		// The controls hold the zoom-out button, then the zoom-in button.
		controls.getChildAt(1).performClick();
		// From the starting zoom of 10, one zoom-in click gives 11.
		assertEquals(11, map.getZoomLevel());
		controls.getChildAt(0).performClick();
		controls.getChildAt(0).performClick();
		// Two zoom-out clicks take 11 down to 9.
		assertEquals(9, map.getZoomLevel());
		// In this sequence, key 3 raises the zoom by one (9 to 10) and key 1 lowers it by one (10
		// to 9).
		activity.onKeyDown(KeyEvent.KEYCODE_3, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
		assertEquals(10, map.getZoomLevel());
		activity.onKeyDown(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		assertEquals(9, map.getZoomLevel());
	}

	@Test
	public void satelliteButtonSwitchesToMapAndStreetViewButtonRestoresSatellite() {
		assertEquals(R.drawable.satellite, backgroundOf(R.id.satelliteview));
		// Satellite mode turns off, and both buttons then show the street drawable. A click on the
		// street button turns satellite back on.
		activity.findViewById(R.id.satelliteview).performClick();
		assertFalse(map.isSatellite());
		assertEquals(R.drawable.street, backgroundOf(R.id.satelliteview));
		assertEquals(R.drawable.street, backgroundOf(R.id.streetview));
		activity.findViewById(R.id.streetview).performClick();
		assertTrue(map.isSatellite());
		assertEquals(R.drawable.satellite, backgroundOf(R.id.satelliteview));
	}

	@Test
	public void homeButtonAndBackOpenTheAddressScreenAndHomeIsConsumed() {
		activity.findViewById(R.id.home).performClick();
		IntentForResult home = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, home.requestCode);
		assertEquals(ShowLocation.class.getName(), home.intent.getComponent().getClassName());
		// Back is consumed, shown by true, and starts the address screen without asking for a
		// result.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(ShowLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Home is consumed as well.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
	}

	@Test
	public void optionsMenuShowsInfoAndExitMovesTheTaskBack() {
		ShowLocationTest.supportThenExit(activity, "Info");
	}

	@Test
	public void createGeoPointTruncatesMicrodegrees() {
		// The values are truncated toward zero, as an int cast does. 51500000.9 becomes 51500000
		// and -125000.7 becomes -125000; flooring would give -125001.
		GeoPoint point = activity.createGeoPoint(51500000.9, -125000.7);
		assertEquals(51500000, point.getLatitudeE6());
		assertEquals(-125000, point.getLongitudeE6());
	}
}
