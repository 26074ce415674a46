// Stand-in for the Google Maps v1 add-on's ItemizedOverlay, written from this project's callers.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An overlay of items; nothing is drawn here, so the default marker is taken and not kept. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable aDefaultMarker) {
	}

	protected abstract Item createItem(int aIndex);

	public abstract int size();

	/** Reads the items anew through createItem, from 0 to size() - 1. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	/** Called for a tap on the item at aIndex; true when handled. */
	protected boolean onTap(int aIndex) {
		return false;
	}

	/** A tap at aPoint reaches onTap(int) of the first item standing at that point. */
	@Override
	public boolean onTap(GeoPoint aPoint, MapView aMapView) {
		for (int i = 0; i < items.size(); i++) {
			GeoPoint p = items.get(i).getPoint();
			if (p.getLatitudeE6() == aPoint.getLatitudeE6() && p.getLongitudeE6() == aPoint.getLongitudeE6()) {
				return onTap(i);
			}
		}
		return false;
	}
}
