/*
 * Keeps the result markers in its own list. addOverlay appends one and calls populate, so the base
 * class reads the items again through size and createItem. A tap at a marker's point is then
 * mapped to its index, and onTap opens a dialog with that item's title and snippet.
 */
package com.bellemex.location.domain;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bellemex.location.R;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * @name: ResultsOnMapOverlay
 * @about: The markers of the found results; a tapped
 * marker shows its title and snippet in a dialog.
 */
public class ResultsOnMapOverlay extends ItemizedOverlay<OverlayItem> {

	private final ArrayList<OverlayItem> overlays = new ArrayList<OverlayItem>();

	private final Activity activity;

	public ResultsOnMapOverlay(Drawable aDefaultMarker, Activity aActivity) {
		super(aDefaultMarker);
		activity = aActivity;
	}

	public void addOverlay(OverlayItem aOverlay) {
		overlays.add(aOverlay);
		// Without populate the base class keeps its old item list, so a tap on the new marker
		// would find no item.
		populate();
	}

	@Override
	protected OverlayItem createItem(int aIndex) {
		return overlays.get(aIndex);
	}

	@Override
	public int size() {
		return overlays.size();
	}

	@Override
	protected boolean onTap(int aIndex) {
		OverlayItem item = overlays.get(aIndex);
		// The activity serves as both the dialog's context and its owner, and the marker drawable
		// is its icon.
		CreateDialogHandle.createDialog(activity, item.getTitle(), item.getSnippet(), R.drawable.marker, activity).show();
		return true;
	}
}
