package com.teldevia.dev;

/**
 * One office: its name, address lines, phone and map URL. Unset fields are "", because callers
 * match on them with contains().
 */
public class Location {
	private String name = "";
	private String address = "";
	private String address2 = "";
	private String phoneNumber = "";
	private String mapURL = "";

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress2() {
		return this.address2;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setMapURL(String mapURL) {
		this.mapURL = mapURL;
	}

	public String getMapURL() {
		return this.mapURL;
	}
}
