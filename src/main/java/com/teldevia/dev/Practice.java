/*
 * Pairs a practice's String code with its display name; both stay null until set.
 */
package com.teldevia.dev;

/**
 * A practice with its code.
 */
public class Practice {
	private String code;
	private String name;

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
}
