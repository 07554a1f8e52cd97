package com.teldevia.dev;

/**
 * One actuarial or provision document: its name and the URL it opens.
 */
public class ActuarialDocument {
	private String name;
	private String url;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}
}
