/*
 * Plain data holder for an agency's contact details, with one getter and setter pair per field and
 * no checks or conversions.
 */
package com.teldevia.dev;

public class Agency {
	/**
	 * Each of these capitalized fields is read and written only by its matching get and set pair
	 * below.
	 */
	private String Address1;
	private String Address2;
	private String AgencyName;
	private String City;
	private String Email;
	private String Phone1;
	private String RID;
	private String State;
	private String Zip;

	/**
	 * name is separate from AgencyName: setName and getName use only this field, so the two can
	 * hold different values.
	 */
	private String name;
	private String businessLine;
	private String faxLine;

	public void setAddress1(String address1) {
		this.Address1 = address1;
	}

	public String getAddress1() {
		return this.Address1;
	}

	public void setAddress2(String address2) {
		this.Address2 = address2;
	}

	public String getAddress2() {
		return this.Address2;
	}

	public void setAgencyName(String agencyName) {
		this.AgencyName = agencyName;
	}

	public String getAgencyName() {
		return this.AgencyName;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getCity() {
		return this.City;
	}

	public void setState(String state) {
		this.State = state;
	}

	public String getState() {
		return this.State;
	}

	public void setZip(String zip) {
		this.Zip = zip;
	}

	public String getZip() {
		return this.Zip;
	}

	/**
	 * The email address is stored exactly as given, with no format check.
	 */
	public void setEmail(String email) {
		this.Email = email;
	}

	public String getEmail() {
		return this.Email;
	}

	public void setPhone1(String phone1) {
		this.Phone1 = phone1;
	}

	public String getPhone1() {
		return this.Phone1;
	}

	/**
	 * The RID is stored as given; nothing here ties it to the other fields.
	 */
	public void setRID(String rid) {
		this.RID = rid;
	}

	public String getRID() {
		return this.RID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setFaxLine(String faxLine) {
		this.faxLine = faxLine;
	}

	public String getFaxLine() {
		return this.faxLine;
	}

	/**
	 * businessLine and faxLine are independent of Phone1; setting one leaves the others unchanged.
	 */
	public void setBusinessLine(String businessLine) {
		this.businessLine = businessLine;
	}

	public String getBusinessLine() {
		return this.businessLine;
	}

}
