/*
 * Tests the address screen, which is started through the package's launch Intent so the launcher
 * entry is checked too. find types the four address fields and clicks the find button. parcelled
 * rebuilds an Intent from a Parcel, as a receiving screen gets it, and supportThenExit drives the
 * options menu; GoogleMapTest uses all three helpers. The tests cover the first layout and button
 * tint, map launch with its progress dialog, failure dialogs, both menus, checkbox and cancel
 * toasts, and the back and home keys.
 */
package com.bellemex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bellemex.location.domain.ParcelableGeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShowLocationTest {

	private ActivityController<ShowLocation> controller;
	private ShowLocation activity;

	@Before
	public void launch() {
		// The shadow's places and flags are static and Robolectric does not reset them, so each
		// test starts from an empty, available geocoder.
		ShadowGeocoder.reset();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bellemex.location");
		// The package's launch Intent must resolve to the address screen.
		assertEquals(ShowLocation.class.getName(), launcher.getComponent().getClassName());
		controller = Robolectric.buildActivity(ShowLocation.class, launcher).setup();
		activity = controller.get();
	}

	/** Types the fields, clicks the find button and returns the started map's request, if any. */
	static IntentForResult find(ShowLocation aActivity, String aPostalcode, String aStreet, String aCity, String aCountry) {
		((EditText) aActivity.findViewById(R.id.contact_postalcode)).setText(aPostalcode);
		((EditText) aActivity.findViewById(R.id.contact_street)).setText(aStreet);
		((EditText) aActivity.findViewById(R.id.contact_city)).setText(aCity);
		((EditText) aActivity.findViewById(R.id.contact_country)).setText(aCountry);
		aActivity.findViewById(R.id.address_calculate).performClick();
		// The result is null when the click started no activity for a result, which the failure
		// tests rely on.
		return shadowOf(aActivity).getNextStartedActivityForResult();
	}

	/** The Intent as the receiving screen gets it, after being parcelled. */
	static Intent parcelled(Intent aIntent) {
		Parcel parcel = Parcel.obtain();
		aIntent.writeToParcel(parcel, 0);
		// The Parcel is rewound after writing; without this the read would start at the end of the
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// The Parcel goes back to its pool only after the copy has been read out of it.
		parcel.recycle();
		return copy;
	}

	@Test
	public void launchShowsTheAddressScreen() {
		assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_address)).isChecked());
		for (int id : new int[] {R.id.contact_postalcode, R.id.contact_street, R.id.contact_city, R.id.contact_country}) {
			assertTrue(activity.findViewById(id) instanceof EditText);
		}
		// This is the tint that the theme is expected to put on both buttons, a multiply filter
		// with this colour.
		PorterDuffColorFilter tint = new PorterDuffColorFilter(Color.parseColor("#fd5767"), PorterDuff.Mode.MULTIPLY);
		for (int id : new int[] {R.id.address_calculate, R.id.cancel}) {
			// The theme's button background is a ripple over the tinted shape.
			LayerDrawable background = (LayerDrawable) activity.findViewById(id).getBackground();
			// The test expects the tinted shape at layer 0, under the ripple.
			assertEquals(tint, background.getDrawable(0).getColorFilter());
		}
	}

	@Test
	public void findByAddressStartsTheMapWithEveryMatchOrOnlyTheFirstWithoutCity() {
		ShadowGeocoder.addPlace("1 Main St, 75001, Paris, France", 48.5, 2.25);
		ShadowGeocoder.addPlace("Main St, Paris, Texas", 33.625, -95.5);
		ShadowGeocoder.addPlace("Main St, London", 51.5, -0.125);

		// The fields are typed in lower case on purpose.
		IntentForResult started = find(activity, "", "main st", "paris", "");
		// The geocoder received the typed street and city in upper case, joined by a comma and a
		// space. The empty postal code and country left nothing in the query.
		assertEquals("MAIN ST, PARIS", ShadowGeocoder.lastQuery());
		assertEquals(0, started.requestCode);
		// The progress dialog shown by find must still be showing while the map is open.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Back from the map, the progress dialog is gone.
		controller.pause().stop().restart().start().resume();
		assertFalse(progress.isShowing());
		Intent intent = parcelled(started.intent);
		assertEquals(GoogleMap.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("by_address", false));
		ArrayList<ParcelableGeoPoint> points = intent.getParcelableArrayListExtra("geopoints");
		// The London place lacks "PARIS", so only two of the three places match.
		assertEquals(2, points.size());
		// The points keep the geocoder's order: 48.5 gives 48500000, 2.25 gives 2250000, and
		// Texas's -95.5 gives -95500000.
		assertEquals(48500000, points.get(0).getGeoPoint().getLatitudeE6());
		assertEquals(2250000, points.get(0).getGeoPoint().getLongitudeE6());
		assertEquals(-95500000, points.get(1).getGeoPoint().getLongitudeE6());

		// With no city the query "MAIN ST" matches all three places, yet only the first is passed
		// to the map.
		points = parcelled(find(activity, "", "main st", "", "").intent).getParcelableArrayListExtra("geopoints");
		assertEquals(1, points.size());
		assertEquals(48500000, points.get(0).getGeoPoint().getLatitudeE6());
		// So it is when the screen is destroyed behind the map.
		progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Destroying the screen while the map is open must also dismiss the progress dialog.
		controller.pause().stop().destroy();
		assertFalse(progress.isShowing());
	}

	@Test
	public void findByAddressExplainsWhyNothingOpens() {
		// With every field empty no map starts, and an alert asks for details.
		assertNull(find(activity, "", "", "", ""));
		assertEquals("Add details please!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		ShadowGeocoder.addPlace("Main St, Paris", 48.5, 2.25);
		// No place holds "LYON", so the lookup finds nothing and no map starts.
		assertNull(find(activity, "", "", "Lyon", ""));

		// While unavailable every lookup throws IOException, and the screen answers with an alert
		// titled "Service unavailable".
		ShadowGeocoder.setAvailable(false);
		assertNull(find(activity, "", "", "Paris", ""));
		assertEquals("Service unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** Picks "Support" in the screen's options menu, which shows aInfoTitle, then "Exit". */
	static void supportThenExit(Activity aActivity, String aInfoTitle) {
		// This picks the menu item by id, as if the user chose it from the options panel.
		aActivity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.support, 0);
		assertEquals(aInfoTitle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The check before Exit proves that showing the info dialog does not itself move the task
		// back.
		assertFalse(shadowOf(aActivity).isTaskMovedToBack());
		aActivity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.quit, 0);
		assertTrue(shadowOf(aActivity).isTaskMovedToBack());
	}

	@Test
	public void optionsMenuShowsSupportAndExitMovesTheTaskBack() {
		supportThenExit(activity, "Support");
	}

	@Test
	public void contextMenuOfTheCheckBoxListsExitAndSupport() {
		// The long click opens the checkbox's context menu, which Robolectric shows as an alert
		// dialog with a list of items.
		assertTrue(activity.findViewById(R.id.checkbox_address).performLongClick());
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("Exit", items.getItem(0).toString());
		assertEquals("Support", items.getItem(1).toString());
		// Choosing Support from the context menu shows the same dialog as the options menu does.
		activity.getWindow().performContextMenuIdentifierAction(R.id.support, 0);
		assertEquals("Support", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void checkBoxAndCancelButtonSayTheirWord() {
		activity.findViewById(R.id.checkbox_address).performClick();
		assertEquals("Find by Address", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.cancel).performClick();
		assertEquals("See you later :)", ShadowToast.getTextOfLatestToast());
		// Cancel both finishes the screen and moves the task back.
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void backOpensANewAddressScreenAndHomeIsConsumed() {
		// Back is consumed and starts a fresh address screen.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(ShowLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		// getNextStartedActivity removes what it returns, so null here means the consumed home key
		// started nothing new.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
