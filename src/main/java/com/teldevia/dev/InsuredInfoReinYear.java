/*
 * Plain holder for a reinsurance year, a username and password, an insured RID and a list of
 * Insured. Every field starts as "" or an empty list.
 */
package com.teldevia.dev;

import java.util.ArrayList;

public class InsuredInfoReinYear {

	private String reinYear = "";
	private ArrayList<Insured> insuredList = new ArrayList<Insured>();
	private String userName = "";
	private String password = "";
	private String insuredRID = "";
	
	public InsuredInfoReinYear(){
		super();
	}
	
	public InsuredInfoReinYear(String rYear, String uName, String pw) {
		this.reinYear = rYear;
		this.userName = uName;
		this.password = pw;
	}
	
	/**
	 * Same as the three-argument form, which leaves insuredRID as "".
	 */
	public InsuredInfoReinYear(String rYear, String uName, String pw, String iRid) {
		this.reinYear = rYear;
		this.userName = uName;
		this.password = pw;
		this.insuredRID = iRid;
	}
	
	public void setReinYear(String reinYear) {
		this.reinYear = reinYear;
	}

	public String getReinYear() {
		return this.reinYear;
	}
	
	/**
	 * Stores the given reference as is; null is allowed because addInsured recreates the list.
	 */
	public void setInsuredList(ArrayList<Insured> insuredList) {
		this.insuredList = insuredList;
	}

	public ArrayList<Insured> getInsuredList() {
		return this.insuredList;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}

	public String getInsuredRID() {
		return insuredRID;
	}

	public void setInsuredRID(String insuredRID) {
		this.insuredRID = insuredRID;
	}
	
	/**
	 * Creates a fresh list when the current one is null, so adding works after
	 * setInsuredList(null).
	 */
	public void addInsured(Insured i) {
		if (insuredList == null) insuredList = new ArrayList<Insured>();
		if (insuredList != null) {
			insuredList.add(i);
		}
	}
	
}
