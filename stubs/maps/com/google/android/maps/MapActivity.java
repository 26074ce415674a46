// Stand-in for the Google Maps v1 add-on's MapActivity, written from this project's callers.
package com.google.android.maps;

import android.app.Activity;

/** An Activity that hosts a MapView. */
public abstract class MapActivity extends Activity {

	/** Whether the activity shows a route. */
	protected abstract boolean isRouteDisplayed();

	/** Whether the activity shows the device's location; false unless overridden. */
	protected boolean isLocationDisplayed() {
		return false;
	}
}
