package com.teldevia.dev;

/**
 * A company contact of an agent (claims supervisor, marketing rep, underwriter).
 */
public class AgentContact {
	/**
	 * Role label as the caller supplied it; the class keeps it as free text and never compares or
	 * checks it.
	 */
	private String description;
	private String name;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zipcode;
	private String phone;
	private String phoneext;
	private String phonetype;
	private String emailaddress;

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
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

	public void setPhoneext(String phoneext) {
		this.phoneext = phoneext;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	public void setEmailaddress(String emailaddress) {
		this.emailaddress = emailaddress;
	}

	public String getEmailaddress() {
		return this.emailaddress;
	}
}
