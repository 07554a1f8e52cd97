package com.teldevia.dev;

/**
 * An intention of the insured that the claim wizard offers.
 */
public class InsuredIntention {
	private String code;
	private String description;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
}
