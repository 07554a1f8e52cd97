/*
 * Holds one claim as read from a service: identifiers, status and dates as strings, the adjuster,
 * the per-county/crop detail rows and the status history. Values are stored exactly as given.
 * Several identifiers and dates have setters only, while the display fields (formatted number,
 * type, status, previous status and its date, indemnity) can be read back.
 */
package com.teldevia.dev;

import java.util.ArrayList;

/**
 * A claim with its adjuster and county/crop details. A new Claim already holds an empty Adjuster
 * and an empty detail list.
 */
public class Claim {
	private String claimNumber;
	/**
	 * Display form of the number, kept next to the raw claimNumber; only this form has a getter.
	 */
	private String claimNumberFormatted;
	private String claimType;
	private String idPolicyRID;
	private String LSAdjusterRID;
	private String LSClaimRID;
	private String dateOpened;
	private String datePaid;
	private String status;
	private String reinYear;
	private String previousStatus;
	private String datePreviousStatus;
	private String indemnity;
	private Adjuster adjuster = new Adjuster();
	private ArrayList<ClaimDetail> claimDetails = new ArrayList<ClaimDetail>();
	/**
	 * Unlike the adjuster and the detail list, this starts null until setClaimHistory supplies a
	 * list.
	 */
	private ArrayList<ClaimStatusHistory> claimHistory;

	public void setClaimNumber(String claimNumber) {
		this.claimNumber = claimNumber;
	}

	public void setClaimNumberFormatted(String claimNumberFormatted) {
		this.claimNumberFormatted = claimNumberFormatted;
	}

	public String getClaimNumberFormatted() {
		return this.claimNumberFormatted;
	}

	public void setClaimType(String claimType) {
		this.claimType = claimType;
	}

	public String getClaimType() {
		return this.claimType;
	}

	public void setIdPolicyRID(String idPolicyRID) {
		this.idPolicyRID = idPolicyRID;
	}

	public void setLSAdjusterRID(String LSAdjusterRID) {
		this.LSAdjusterRID = LSAdjusterRID;
	}

	public void setLSClaimRID(String LSClaimRID) {
		this.LSClaimRID = LSClaimRID;
	}

	public void setDateOpened(String dateOpened) {
		this.dateOpened = dateOpened;
	}

	public void setDatePaid(String datePaid) {
		this.datePaid = datePaid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setReinYear(String reinYear) {
		this.reinYear = reinYear;
	}

	public void setPreviousStatus(String previousStatus) {
		this.previousStatus = previousStatus;
	}

	public String getPreviousStatus() {
		return this.previousStatus;
	}

	public void setDatePreviousStatus(String datePreviousStatus) {
		this.datePreviousStatus = datePreviousStatus;
	}

	public String getDatePreviousStatus() {
		return this.datePreviousStatus;
	}

	public void setIndemnity(String indemnity) {
		this.indemnity = indemnity;
	}

	public String getIndemnity() {
		return this.indemnity;
	}

	public void setAdjuster(Adjuster adjuster) {
		this.adjuster = adjuster;
	}

	public Adjuster getAdjuster() {
		return this.adjuster;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show up in the
	 * claim.
	 */
	public void setClaimDetails(ArrayList<ClaimDetail> claimDetails) {
		this.claimDetails = claimDetails;
	}

	/**
	 * Returns the live list, so adding rows to it changes this claim.
	 */
	public ArrayList<ClaimDetail> getClaimDetails() {
		return this.claimDetails;
	}

	public void setClaimHistory(ArrayList<ClaimStatusHistory> claimHistory) {
		this.claimHistory = claimHistory;
	}
}
