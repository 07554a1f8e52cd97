/*
 * Plain holder for one claim status history entry: six String fields, each with a getter and a
 * setter, and a no-argument constructor that leaves every field null until its setter is called.
 */
package com.teldevia.dev;

public class ClaimStatusHistory {
	
	private String modifiedDate;
	private String statusCode;
	private String statusDescription;
	private String subStatusCode;
	private String subStatusCodeDescription;
	/**
	 * Stored exactly as given; nothing here derives it from the status and sub-status fields, so
	 * callers must set it themselves.
	 */
	private String combinedStatusString;
	
	/**
	 * The empty constructor lets callers create the object and then fill the fields one setter at
	 * a time.
	 */
	public ClaimStatusHistory(){
	
	}
	
	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setSubStatusCode(String subStatusCode) {
		this.subStatusCode = subStatusCode;
	}

	public String getSubStatusCode() {
		return subStatusCode;
	}

	public void setSubStatusCodeDescription(String subStatusCodeDescription) {
		this.subStatusCodeDescription = subStatusCodeDescription;
	}

	public String getSubStatusCodeDescription() {
		return subStatusCodeDescription;
	}

	public void setCombinedStatusString(String combinedStatusString) {
		this.combinedStatusString = combinedStatusString;
	}

	public String getCombinedStatusString() {
		return combinedStatusString;
	}


}
