/*
 * Pairs an option's code with its display name, both Strings, as QuoteInfoTask parses them from
 * the OptionCode and OptionName elements.
 */
package com.teldevia.dev;

/**
 * An insurance option offered for a quote.
 */
public class Option {
	private String optionCode;
	private String optionName;

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public String getOptionCode() {
		return this.optionCode;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionName() {
		return this.optionName;
	}
}
