/*
 * Holds the contact details of one claim adjuster as plain String fields, each null until its
 * setter runs; Claim starts every claim with an empty Adjuster that callers fill in or replace.
 * The record id can be stored here, but no accessor returns it.
 */
package com.teldevia.dev;

/**
 * The adjuster of a claim.
 */
public class Adjuster {
	private String rid;
	private String name;
	private String address1;
	private String address2;
	private String phone;
	private String email;

	public void setRid(String rid) {
		this.rid = rid;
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

	public String getAddress2() {
		return this.address2;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}
}
