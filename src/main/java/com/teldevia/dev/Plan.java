/*
 * Pairs a plan's String code with its name and an integer price count, which reads 0 until set and
 * has no getter.
 */
package com.teldevia.dev;

/**
 * An insurance plan with its code.
 */
public class Plan {
	private String code;
	private String name;
	private int priceCount;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setPriceCount(int priceCount) {
		this.priceCount = priceCount;
	}
}
