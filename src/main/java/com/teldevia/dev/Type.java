/*
 * A plain holder for a code and a name, both unset until their setters run.
 */
package com.teldevia.dev;

/**
 * A crop type with its code.
 */
public class Type {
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
