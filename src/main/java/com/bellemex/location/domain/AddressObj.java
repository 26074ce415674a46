package com.bellemex.location.domain;

/**
 * @name: AddressObj
 * @about: The address details the user typed; every field
 * starts empty, never null.
 */
public class AddressObj {

	private String postalcode = "";
	private String city = "";
	private String country = "";
	private String street = "";

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String aPostalcode) {
		postalcode = aPostalcode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String aCity) {
		city = aCity;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String aCountry) {
		country = aCountry;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String aStreet) {
		street = aStreet;
	}
}
