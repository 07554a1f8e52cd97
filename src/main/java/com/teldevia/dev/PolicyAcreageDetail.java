/*
 * Plain holder for one acreage line parsed by PolicyAcreageDetailTask; each field keeps the raw
 * text of its XML element, or an empty string when that element was missing.
 */
package com.teldevia.dev;

public class PolicyAcreageDetail 
{

	public String 			type;
	public String 			policyTypeCode;
	public String 			unitNumber;
	public String 			farmNumber;
	public String 			policyNumber;
	public String 			practice;
	public String 			unitOptionCode;
	public String 			yield;
	public String 			acres;
	public String 			prodPremium;
	public String 			coveragePerAcre;
	public String 			acreageLine;
	public String 			premiumPerAcre;
	public String 			IDAcreageRID;
	
	public PolicyAcreageDetail()
	{
		super();
	}

}
