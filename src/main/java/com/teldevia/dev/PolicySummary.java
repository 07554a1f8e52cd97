/*
 * Plain data holder for one policy summary: insuredName, phone, policyNum, policyRid and reinYear,
 * each a String read and written through a matching getter and setter with no checks, so each
 * field stays null until it is set.
 */
package com.teldevia.dev;

public class PolicySummary {

	private String insuredName;
	private String phone;
	private String policyNum;
	private String policyRid;
	private String reinYear;

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getInsuredName() {
		return this.insuredName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPolicyNum(String policyNum) {
		this.policyNum = policyNum;
	}

	public String getPolicyNum() {
		return this.policyNum;
	}

	public void setPolicyRid(String policyRid) {
		this.policyRid = policyRid;
	}

	public String getPolicyRid() {
		return this.policyRid;
	}

	public void setReinYear(String reinYear) {
		this.reinYear = reinYear;
	}

	public String getReinYear() {
		return this.reinYear;
	}
}
