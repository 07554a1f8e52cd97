/*
 * Holds the title, description and link of one news feed entry as Strings that stay null until
 * set; nothing checks that the URL is well formed.
 */
package com.teldevia.dev;

/**
 * One item of a news feed.
 */
public class NewsItem {
	private String title;
	private String description;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}
}
