/*
 * Pairs a crop name with its integer code and a price count; code and priceCount read 0 until set,
 * and priceCount has no getter.
 */
package com.teldevia.dev;

/**
 * A crop with its code.
 */
public class Crop {
	private int code;
	private String name;
	private int priceCount;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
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
