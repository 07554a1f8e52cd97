/*
 * Describes one county and crop line of a claim: county, state abbreviation, crop, plan
 * abbreviation, coverage level, and the policy and row ids. All are Strings that stay null until
 * set.
 */
package com.teldevia.dev;

public class ClaimDetail
{
	private String countyName;
    private String coverageLevel;
    private String cropName;
    private String planAbbreviation;
    private String policyRID;
    /**
     * Row id of this detail line, kept separately from policyRID.
     */
    private String RID;
    private String stateAbbreviation; 

	/**
	 * No defaults are set here; every field is filled through its setter after construction.
	 */
	public ClaimDetail()
	{

	}
		
	public void setCountyName(String val)
	{
		countyName = val;
	}	
	
	public String getCountyName()
	{
		return countyName;
	}

	public void setCoverageLevel(String val)
	{
		coverageLevel = val;
	}	
	
	public String getCoverageLevel()
	{
		return coverageLevel;
	}
	
	public void setCropName(String val)
	{
		cropName = val;
	}	
	
	public String getCropName()
	{
		return cropName;
	}

	public void setPlanAbbreviation(String val)
	{
		planAbbreviation = val;
	}	
	
	public String getPlanAbbreviation()
	{
		return planAbbreviation;
	}
	
	public void setPolicyRID(String val)
	{
		policyRID = val;
	}	
	
	public String getPolicyRID()
	{
		return policyRID;
	}
	
	public void setRID(String val)
	{
		RID= val;
	}	
	
	public String getRID()
	{
		return RID;
	}
	
	public void setStateAbbreviation(String val)
	{
		stateAbbreviation = val;		
	}	
	
	public String getStateAbbreviation()
	{
		return stateAbbreviation;
	}
}
