/*
 * Carries an agent's name, mailing address, phone and e-mail as separate String fields, each with
 * one getter and one setter. Nothing validates, trims or formats a value, so whatever the caller
 * parsed is returned as is, and a field never set reads back as null.
 */
package com.teldevia.dev;

/**
 * An agent with contact details.
 */
public class Agent {
	private String agentName;
	private String address1;
	private String address2;
	private String city;
	private String state;
	/**
	 * Kept as a String, so a ZIP code keeps any leading zeros and a ZIP+4 form fits unchanged.
	 */
	private String zipCode;
	private String phoneNumber;
	private String emailAddress;

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentName() {
		return this.agentName;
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

	public String getAddress2() {
		return this.address2;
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

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}
}
