package com.teldevia.dev;

/**
 * A person or account to list or copy to the phone's contacts. The last name is "" unless set,
 * since it is appended to the display name; phone and e-mail stay null until set.
 */
public class Contact {
	private String firstName;
	private String lastName = "";
	private String phoneNumber;
	private String emailAddress;
	private String companyName;
	private String rid;

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getRid() {
		return this.rid;
	}
}
