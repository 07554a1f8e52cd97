/*
 * Holds one insured's name, address, e-mail and up to four phone numbers, each paired with a phone
 * type. Everything is a String except the numeric rid; the String fields are null until set, and
 * rid is 0.
 */
package com.teldevia.dev;

/**
 * An insured with contact details. The numbered phones stay null until set, so that callers can
 * hide the rows they lack.
 */
public class Insured {
	/**
	 * Record id stored as an int, unlike the String rid of Adjuster and Contact, so callers must
	 * parse it before setting it.
	 */
	private int rid;
	private String name;
	private String address1;
	/**
	 * The second address line can be set, but no accessor here returns it.
	 */
	private String address2;
	private String city;
	private String state;
	private String zipcode;
	/**
	 * The main phone; its type, stored in the field below, has no getter here.
	 */
	private String phone;
	private String phoneType;
	/**
	 * Phones 1 to 3 each come with a readable type, so a caller can show a type next to each
	 * number it finds set.
	 */
	private String phone1;
	private String phoneType1;
	private String phone2;
	private String phoneType2;
	private String phone3;
	private String phoneType3;
	private String email;

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getRid() {
		return this.rid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress1() {
		return this.address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getZipcode() {
		return this.zipcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone1() {
		return this.phone1;
	}

	public void setPhoneType1(String phoneType1) {
		this.phoneType1 = phoneType1;
	}

	public String getPhoneType1() {
		return this.phoneType1;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPhone2() {
		return this.phone2;
	}

	public void setPhoneType2(String phoneType2) {
		this.phoneType2 = phoneType2;
	}

	public String getPhoneType2() {
		return this.phoneType2;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public String getPhone3() {
		return this.phone3;
	}

	public void setPhoneType3(String phoneType3) {
		this.phoneType3 = phoneType3;
	}

	public String getPhoneType3() {
		return this.phoneType3;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}
}
