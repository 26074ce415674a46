package com.bellemex.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.bellemex.location.domain.AddressObj;
import com.bellemex.location.domain.CreateDialogHandle;
import com.bellemex.location.domain.ParcelableGeoPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @name: ShowLocation
 * @about: It displays the screen where user introduces
 * address information
 */
public class ShowLocation extends Activity {
	
	/** Checkbox to show if editing by address is enabled */
	private CheckBox checkbox_address;
	
	/** CONTROLS OF ADDR */
	private EditText postalcode;
	private EditText city;
	private EditText country;
	private EditText street;
	
	/** address calculate button */
	private Button addr_btn;
	
	/** quit button */
	private Button quit;
	
	/** store the resulted geopoints */
	private List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	
	/** Alert dialog */
	private AlertDialog alertDialog = null;
	
	/** Progress dialog shown while the map opens */
	private ProgressDialog progressDialog = null;
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle aSavedInstanceState) {
		
		super.onCreate(aSavedInstanceState);
		
		setContentView(R.layout.main);
		
		checkbox_address = (CheckBox) findViewById(R.id.checkbox_address);
		// Address search is the mode checked at start.
		checkbox_address.setChecked(true);
		// A long press on the check box opens the context menu.
		registerForContextMenu(checkbox_address);
		
		postalcode = (EditText)findViewById(R.id.contact_postalcode);
		city = (EditText)findViewById(R.id.contact_city);
		country = (EditText)findViewById(R.id.contact_country);
		street = (EditText)findViewById(R.id.contact_street);
		addr_btn = (Button)findViewById(R.id.address_calculate);
		/** Tint the button backgrounds */
		addr_btn.getBackground().setColorFilter(Color.parseColor("#fd5767"), PorterDuff.Mode.MULTIPLY);
		quit = (Button)findViewById(R.id.cancel);
		quit.getBackground().setColorFilter(Color.parseColor("#fd5767"), PorterDuff.Mode.MULTIPLY);
		
		/** Change the highlight color of the edittexts */
		postalcode.setHighlightColor(Color.parseColor("#fd5767"));
		city.setHighlightColor(Color.parseColor("#fd5767"));
		country.setHighlightColor(Color.parseColor("#fd5767"));
		street.setHighlightColor(Color.parseColor("#fd5767"));
		
		addListeners();
		
	}
	
	/**
	 * addListeners
	 * @about: Add listeners to check the interogation type and
	 * respond to it
	 */
	private void addListeners() {
		
		checkbox_address.setOnClickListener(new OnClickListener(){
			public void onClick(View aView){
				
				Log.e(">>LOG<<", "checkbox_address clicked.");
				
				Toast.makeText(aView.getContext(), "Find by Address", Toast.LENGTH_LONG).show();
			}
		}
		);
		
		quit.setOnClickListener(new OnClickListener(){
			public void onClick(View aView){
				
				Toast.makeText(aView.getContext(), "See you later :)", Toast.LENGTH_LONG).show();
				
				// finish() closes this screen, and moveTaskToBack hides the rest of the task.
				finish();
				moveTaskToBack(true);
				
			}
		}
			);
		
		addr_btn.setOnClickListener(new OnClickListener(){
			public void onClick(View aView){
				
				AddressObj addressObj = new AddressObj();
				
				// Inputs are upper-cased before they go into the geocoder query.
				String input_postalcode = postalcode.getText().toString().toUpperCase();
				String input_city = city.getText().toString().toUpperCase();
				String input_country = country.getText().toString().toUpperCase();
				String input_street = street.getText().toString().toUpperCase();
				
				if(input_postalcode == null && input_city == null && input_country == null && input_street == null){
					
					Toast.makeText(aView.getContext(), "Add data first.", Toast.LENGTH_LONG).show();
					
				}
				else if (input_postalcode != null && input_city != null && input_street != null){
					
					addressObj = createAddressObject(input_postalcode,input_city, input_country, input_street);
					
					if(addressObj != null){
						
						// The returned list replaces the field's previous results.
						listGeoPoints = determineLatLngFromAddress(getApplicationContext(), addressObj);
						
						// When nothing is found, no map is opened and no message is shown here.
						if(listGeoPoints.size()>0){
							
							ArrayList<ParcelableGeoPoint> addressFoundList = new ArrayList<ParcelableGeoPoint>();
							
							for(GeoPoint g: listGeoPoints){
							
								ParcelableGeoPoint geo_p = new ParcelableGeoPoint(g);
								addressFoundList.add(geo_p);
							}
							
							 // The extras must match what GoogleMap.onCreate reads: "by_address"
							 // set to true and "geopoints" holding ParcelableGeoPoint items.
							 Bundle b = new Bundle();
							 b.putBoolean("by_address", true);
							 
							 
	                         Intent myIntentFAddr = new Intent(aView.getContext(), GoogleMap.class);
	                    	 myIntentFAddr.putExtra("geopoints", addressFoundList);
	                    	 myIntentFAddr.putExtras(b);
	                    	 
							 // The dialog is indeterminate; onResume and onDestroy dismiss it.
							 progressDialog = ProgressDialog.show(ShowLocation.this, "Loading Map", "Please wait...", true);
							 // Request code 0 is the code that finishActivity(0) on the map screen
							 // targets.
							 startActivityForResult(myIntentFAddr, 0);
						}
					}
					else{
						
						alertDialog = CreateDialogHandle.createDialog(ShowLocation.this, "Nothing found.", 
								"Try again with more details please!", R.drawable.error, ShowLocation.this);
						alertDialog.show();
						
					}
				}
				else{
					
					Toast.makeText(aView.getContext(), "Nothing found, please try with different data.", Toast.LENGTH_LONG).show();
					
				}
			}
		}
			);
	}
                                                                           
	/** Back from the map, the progress dialog is no longer needed. */
	@Override
	protected void onResume() {
		super.onResume();
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * createAddressObject
	 * @param postcode
	 * @param city
	 * @param country
	 * @param street
	 * @return AddressObj
	 * @about: The method that creates AddressObj object
	 * out of 4 String params
	 */
	private AddressObj createAddressObject(String postcode, String city, String country, String street){
		
		// A field whose argument is null is left at AddressObj's default.
		AddressObj addressObj = new AddressObj();
		
		if(postcode!=null){
			addressObj.setPostalcode(postcode);
		}
		if(city!=null){
			addressObj.setCity(city);
		}
		if(country!=null){
			addressObj.setCountry(country);
		}
     	if(street!=null){
     		  addressObj.setStreet(street);
        }
     	
		return addressObj;
	}
	/**
	 * determineLatLngFromAddress
	 * @param appContext
	 * @param addressObj
	 * @return List<GeoPoint>
	 * @about:The method that deals with
	 * the extraction of LatLng if address is given.
	 * Will construct string address in a special order.
	 */
	public List<GeoPoint> determineLatLngFromAddress(Context appContext, AddressObj addressObj){
	  
		List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	      
	  	Geocoder geocoder = new Geocoder(appContext.getApplicationContext(), Locale.getDefault());
	  	// The query is built as street, postal code, city, country, joined by ", ". For example,
	  	// street "MAIN ST" and city "PARIS" with no other fields give "MAIN ST, PARIS, " and then
	  	// "MAIN ST, PARIS" after trimming.
	  	String strAddress = "";
	  	
	  	// The getters must not return null, because each length() call would throw.
	  	// createAddressObject only sets fields whose argument is non-null.
	  	if(addressObj.getStreet().length()>0){
	  		strAddress += addressObj.getStreet()+", ";
	  	}
	  	if(addressObj.getPostalcode().length()>0){
	  		strAddress += addressObj.getPostalcode()+", ";
	  	}
	  	if(addressObj.getCity().length()>0){
	  		strAddress += addressObj.getCity()+", ";
	  	}
     	if(addressObj.getCountry().length()>0){
     		 strAddress += addressObj.getCountry();
        }else if(addressObj.getStreet().length()==0 && addressObj.getPostalcode().length()==0 && addressObj.getCity().length()==0 && addressObj.getCountry().length()==0){
     		
     		alertDialog = CreateDialogHandle.createDialog(ShowLocation.this, "Error", 
     				"Add details please!", R.drawable.error, ShowLocation.this);
     		alertDialog.show();
     		
     	}else{
     		// This drops the trailing ", " (two characters), which is present only when country is
     		// empty and some earlier field was added.
     		strAddress = strAddress.substring(0, strAddress.length()-2);
     	}
     	List<Address> addresses = new ArrayList<Address>();
     	
     	try {
			// Asks for at most 10 matches.
			addresses = geocoder.getFromLocationName(strAddress, 10);
			if(addresses.size()>0){
				// With a city given, every match (up to 10) is kept. Without one, only the first
				// match is used.
				if(addressObj.getCity().length()!=0){
					for (Address addr : addresses) {
						// Degrees are scaled to microdegrees for GeoPoint, so 48.8566 becomes
						// 48856600. The cast truncates any remaining fraction.
						GeoPoint g = new GeoPoint((int)(addr.getLatitude() * 1E6), (int)(addr.getLongitude() * 1E6));
						listGeoPoints.add(g);
					}
				}
				else{
					GeoPoint g = new GeoPoint((int)(addresses.get(0).getLatitude() * 1E6), (int)(addresses.get(0).getLongitude() * 1E6));
					listGeoPoints.add(g);
				}
			}
	 
		} catch (IOException e) {
			
     		alertDialog = CreateDialogHandle.createDialog(ShowLocation.this, "Service unavailable", 
     				"Try again please!", R.drawable.bug_error, ShowLocation.this);
     		alertDialog.show();
     		
		} catch(IllegalArgumentException e){
			
       		Toast.makeText(ShowLocation.this, "Nothing found, please try again.", Toast.LENGTH_LONG).show();
       		
		}
	  	        
		return listGeoPoints;
	}
	
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
    }

    @Override
    public void closeContextMenu() {
        super.closeContextMenu();
    }

    /**
     * onMenuItemSelected(int, MenuItem)
     * @param featureID 
     * @param item to be selected
     * @about: onMenuItemSelected handles menu Item selection.
     * 
     */
    @Override
    public boolean onMenuItemSelected(int aFeatureId, MenuItem aItem) {
    	
    	// Items are matched by their title text, so these strings must match the titles added in
    	// onCreateOptionsMenu and in menu/menu.xml.
    	if(aItem.toString().equals("Support"))
    	{
    		alertDialog = CreateDialogHandle.createDialog(ShowLocation.this, "Support",
    				"Author: Jane Doe \n" +
    				" Version: 1.0 \n" +
    				" www.author.example \n" +
    				" This is a straighforward application that uses the power" +
    				" of Google Maps to find a location using some details " +
    				"provided by the user." +
    				"For feedback or troubleshooting don't hesitate to email me here: developer@author.example", 
    				R.drawable.info, 
    				ShowLocation.this);
    		alertDialog.show();
    	}
    	if(aItem.toString().equals("Exit"))
    	{
    		// This finishes the map activity started with request code 0, then sends the task to
    		// the background.
    		finishActivity(0);
    		moveTaskToBack(true);
    	}
    	return super.onMenuItemSelected(aFeatureId, aItem);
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
    	
    	aMenu.add(0, R.id.quit, 0, "Exit");
    	aMenu.add(1, R.id.support, 1, "Support");
    	
    	return true;
    }
    
    /**
     * onKeyDown
     * @param keyCode
     * @param event
     * @return boolean
     * @about: This is the key handling used
     * to control the application. The Back key
     * reopens the input screen and the Home key
     * is consumed.
     */
    @Override
    public boolean onKeyDown(int aKeyCode, KeyEvent aEvent)
    {
    	boolean b = false;
    	
    	switch (aKeyCode) {
            // There is no break here, so Back falls through to HOME. It starts a fresh
            // ShowLocation and then is consumed with true.
            case KeyEvent.KEYCODE_BACK:
              {
          		    Intent i = new Intent(this, ShowLocation.class);
          		    startActivity(i);
                }
            case KeyEvent.KEYCODE_HOME:
            	b = true;
            	break;
      	 
            default :b = super.onKeyDown(aKeyCode, aEvent);
    	}
    	
    	return b;
    }
}
