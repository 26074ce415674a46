/*
 * Shows geocoded search results on a map. The input screen sends the points as parcelable
 * wrappers, and onCreate unpacks them into the shared points list. addFoundResultsOnMap turns that
 * list into one marker overlay, and the camera then centers on its first entry. The satellite and
 * street buttons switch map modes by swapping backgrounds and z-order. The home label and the Back
 * key both reopen ShowLocation, and the Exit and Support menu items are matched by their title
 * text.
 */
package com.bellemex.location;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.bellemex.location.domain.CreateDialogHandle;
import com.bellemex.location.domain.ParcelableGeoPoint;
import com.bellemex.location.domain.ResultsOnMapOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * @see: Activity that displays the results of the searched address from the user.
 * @name: GoogleMap
*/
public class GoogleMap extends MapActivity implements LocationListener {
	
	/** button that turns to Home Screen */
	private TextView back;
		
	/** The android map where I'll put results */
	private com.google.android.maps.MapView map;
	
	/** The android map controller */
	private com.google.android.maps.MapController map_controller;
	
	/** button that displays Satellite View */
	private TextView satelliteview;
	
	/** button that displays Street View */
	private TextView streetview;
	
	/** The list of points to be added on map */
	private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
	
	/** Standard Alert Dialog */
	private AlertDialog alertDialog = null; 
	
    /**
     * Order matters here: views are bound first, then the extras are unpacked into points, and
     * only then are markers drawn and the map centered, because both of those last steps read
     * points.
     */
    public void onCreate(Bundle aSavedInstanceState) {
    	
        super.onCreate(aSavedInstanceState);
    	
        Bundle extras;
        setContentView(R.layout.map);
        
        // The sender (ShowLocation) puts the "by_address" flag into these extras and the
        // "geopoints" list onto the same intent.
        extras = getIntent().getExtras(); 
        
        back = (TextView)findViewById(R.id.home);
        map = (com.google.android.maps.MapView) findViewById(R.id.mapView);
        satelliteview = (TextView)findViewById(R.id.satelliteview);
        streetview = (TextView)findViewById(R.id.streetview);
        
        satelliteview.setBackgroundDrawable(getResources().getDrawable(R.drawable.satellite));
        
        // The map opens in satellite mode with the satellite button on top, and the street button
        // is shown behind it.
        map.setSatellite(true);
        streetview.setVisibility(android.view.View.VISIBLE);
        satelliteview.bringToFront();
        
        map.setTraffic(true);
        
        ZoomControls zoom_c = (ZoomControls) findViewById(R.id.zoomcontrols);
        
        zoom_c.setOnZoomInClickListener(new OnClickListener() {
            public void onClick(View v) {
            	map.getController().zoomIn();
            }
        });
        
        zoom_c.setOnZoomOutClickListener(new OnClickListener() {
            public void onClick(View v) {
            	map.getController().zoomOut();
            }
        });
        
        /** If intent was received with the flag on true,
         * than I'll get the ArrayList of ParcelableGeoPoint object. I will
         * add them to the ArrayList of points, unpacking them. */
        if(extras.getBoolean("by_address")){
        	
        	// Each wrapper is unwrapped with getGeoPoint. The resulting GeoPoints keep
        	// ShowLocation's microdegree integers.
        	ArrayList<ParcelableGeoPoint> pointsList = getIntent().getParcelableArrayListExtra("geopoints");
        	
        	if(pointsList.size()>0){
        		
                // The count is appended as digits to whatever text the home label already has; for
                // example, three results append "3".
                back.append(Integer.toString(pointsList.size()));
            	
            	for(ParcelableGeoPoint geo_p: pointsList){
            		points.add(geo_p.getGeoPoint());
            	}
        	}
        	
        }
        else{
        	
        	// On this branch points stays empty, so there is nothing for the overlay or the
        	// centering step below.
        	alertDialog = CreateDialogHandle.createDialog(GoogleMap.this, "Error", "No service response.", R.drawable.error, GoogleMap.this);
        	alertDialog.show();
        	
        }
        
        addListeners();
        
        // This must run after the unpacking above, because it reads the points list at the moment
        // it is called.
        addFoundResultsOnMap();
        
        map_controller = map.getController(); 
        // Centering needs at least one point; with an empty list, get(0) throws
        // IndexOutOfBoundsException. Zoom level 10 is then set and the map is centered again on
        // the same point.
        map_controller.animateTo(points.get(0)); 
        map_controller.setZoom(10); 
        map_controller.setCenter(points.get(0));
        map.invalidate(); 
    }
    
    /**
     * addFoundResultsOnMap
     * @about: Method that puts the found geopoints on map 
     * 
     */
    private void addFoundResultsOnMap(){
    	
    	// Any exception while building the overlay is caught here and shown as a "Nothing found"
    	// dialog, so onCreate continues.
    	try{
    		
            List<Overlay> mapOverlays = map.getOverlays();
            Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
            // A single overlay collects every marker and is attached to the map only once, after
            // the loop.
            ResultsOnMapOverlay itemizedoverlay = new 
            ResultsOnMapOverlay(drawable, this);

            /** Determining the results, passing them 
             * in the google map */
            for(GeoPoint g: points){
            	
            	// The snippet shows raw microdegree integers; for example, a latitude of 44.43
            	// geocoded by ShowLocation reads as "Latitude: 44430000".
            	OverlayItem overlayitem = new OverlayItem(g, "Coordinates:", "Latitude: "+g.getLatitudeE6()+", Longitude: "+g.getLongitudeE6());
            	itemizedoverlay.addOverlay(overlayitem);
            }
            mapOverlays.add(itemizedoverlay);
    	}catch(Exception e){
    		
        	alertDialog = CreateDialogHandle.createDialog(GoogleMap.this, "Error.", "Nothing found, please try with different data.", R.drawable.icon, GoogleMap.this);
        	alertDialog.show();
    		
    		e.printStackTrace();
    	}
        
    }  
    
    /**
     * createGeoPoint
     * @param lat
     * @param lng
     * @return GeoPoint
     * @about: Creation of GeoPoint object 
     * 
     */
    public GeoPoint createGeoPoint(double lat,double lng){
        // The values are cast to int without scaling, so callers must already pass microdegrees;
        // passing 44.43 would give 44.
        return new GeoPoint((int)lat, (int)lng);
    }
	
	/**
	 * These LocationListener callbacks are empty, and this activity never registers itself for
	 * location updates.
	 */
	public void onLocationChanged(Location location) {
		
	}

	public void onProviderDisabled(String provider) {
		
		
	}

	public void onProviderEnabled(String provider) {
		
		
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}
	
    private void addListeners() {
    	
        back.setOnClickListener(
        		new OnClickListener(){
        			public void onClick(View aView){
        					
        				 // Request code 0 here is the code that the Exit menu item later passes to
        				 // finishActivity.
        				 Intent myIntent = new Intent(aView.getContext(), ShowLocation.class);
        				 startActivityForResult(myIntent, 0);
        				
        			}
        		}
        	);
        
        satelliteview.setOnClickListener(
        		new OnClickListener(){
        			public void onClick(View aView){
        					
        				 // The satellite flag follows isLocationDisplayed() rather than a fixed
        				 // value, and the street button is then brought to the front.
        				 map.setSatellite(isLocationDisplayed());
        				 
        				 satelliteview.setBackgroundDrawable(getResources().getDrawable(R.drawable.street));
        				 satelliteview.setVisibility(android.view.View.VISIBLE);
        				 streetview.bringToFront();

        				 // The street button's listener is installed only after a satellite click,
        				 // and each satellite click replaces it with a new one. That listener
        				 // restores satellite mode and the satellite button's look.
        				 if(streetview.isEnabled()){
        					 
        					 map.setStreetView(isLocationDisplayed());
        					 
        					 streetview.setBackgroundDrawable(getResources().getDrawable(R.drawable.street));
        					 streetview.setOnClickListener(new OnClickListener(){
                       			public void onClick(View aView){
                        					
                       				 map.setStreetView(false);
                       				 map.setSatellite(true);
                       				 satelliteview.bringToFront();
                       				 satelliteview.setBackgroundDrawable(getResources().getDrawable(R.drawable.satellite));
                       				 streetview.setVisibility(android.view.View.VISIBLE);
                       			}
        					 });
        				 }
        				 
        			}
        		}
        	);
      }
 
     /**
      * MapActivity requires this method; returning false reports that no route is drawn on the
      * map.
      */
     protected boolean isRouteDisplayed() {
        return false;
     }
     
     /**
 	  * onKeyDown 
 	  * @param keyCode
 	  * @param event
 	  * @return boolean
 	  * @about: Override the default onKeyDown()
 	  * action to respond to keyboard shortcuts that 
 	  * zoom in and out. Shortcuts may vary from device
 	  * to device.
 	  *
 	  */
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent ev){
    	 
         // This relies on map_controller, which is assigned near the end of onCreate. Keys 3 and 1
         // zoom in and out and then still fall through to the superclass handler.
         switch (keyCode) {
	         case KeyEvent.KEYCODE_3:
	        	 map_controller.zoomIn();
	        	 break;
	         case KeyEvent.KEYCODE_1:
	        	 map_controller.zoomOut();
	        	 break;
	         case KeyEvent.KEYCODE_HOME:
	        	 return true;
	         case KeyEvent.KEYCODE_BACK:
	        	 // Back starts a new ShowLocation instead of finishing this activity, and
	        	 // returning true stops the default back behavior.
	        	 Intent i = new Intent(this, ShowLocation.class);
	        	 startActivity(i);
	        	 return true;
         }
         
         return super.onKeyDown(keyCode, ev);
    }
     
     /**
      * onCreateOptionsMenu
      * @param aMenu
      * @return boolean
      * @about: Creates the options menu with
      * the Exit and Support items.
      * 
      */
     @Override
     public boolean onCreateOptionsMenu(Menu aMenu) {
     	
     	// Exit and Support are placed in groups 0 and 1 with orders 0 and 1, so Exit is listed
     	// first. Their titles must match the strings tested in onMenuItemSelected.
     	aMenu.add(0, R.id.quit, 0, "Exit");
     	aMenu.add(1, R.id.support, 1, "Support");
     	
     	return true;
     }
     
     @Override
     public boolean onMenuItemSelected(int aFeatureId, MenuItem aItem) {

     	// The item is matched by its title text, so renaming a title in onCreateOptionsMenu breaks
     	// this check.
     	if(aItem.toString().equals("Support"))
     	{
     		alertDialog = CreateDialogHandle.createDialog(GoogleMap.this, "Info", 
     				"Author: Jane Doe \n" +
     				" Version: 1.0 \n" +
     				" www.author.example \n" +
     				" This is a straighforward application that uses the power" +
     				" of Google Maps to find a location using some details " +
     				"provided by the user." +
     				"For feedback or troubleshooting don't hesitate to email me here: developer@author.example", 
     				R.drawable.info, 
     				GoogleMap.this);
     		alertDialog.show();
     	}
     	
     	if(aItem.toString().equals("Exit"))
     	{
     		// This finishes any activity started with request code 0 (the ShowLocation opened from
     		// the home label), then sends the task to the background. Both branches still fall
     		// through to the superclass handler.
     		finishActivity(0);
     		moveTaskToBack(true);
     	}
     	return super.onMenuItemSelected(aFeatureId, aItem);
     }
}
