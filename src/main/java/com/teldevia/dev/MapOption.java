/*
 * Holds a single option name, set and read through one getter and setter.
 */
package com.teldevia.dev;

public class MapOption {
	private String optionName;

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionName() {
		return optionName;
	}

}
