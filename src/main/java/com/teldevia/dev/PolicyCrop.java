package com.teldevia.dev;

public class PolicyCrop 
{
	private String countyName;
	private String coverageLevel;
	private String cropName;
	private String planAbbreviation;
	private String policyRid;
	private String rid;
	private String stateAbbreviation;
	private String status;
	/**
	 * @param countyName the countyName to set
	 */
	public void setCountyName(String countyName) {
		this.countyName= countyName;
	}
	/**
	 * @return the countyName
	 */
	public String getCountyName() {
		return countyName;
	}   
	/**
	 * @param coverageLevel the coverageLevel to set
	 */
	public void setCoverageLevel(String coverageLevel) {
		this.coverageLevel = coverageLevel;
	}
	/**
	 * @return the coverageLevel
	 */
	public String getCoverageLevel() {
		return coverageLevel;
	}   
	/**
	 * @param cropName the cropName to set
	 */
	public void setCropName(String cropName) {
		this.cropName = cropName;
	}
	/**
	 * @return the cropName
	 */
	public String getCropName() {
		return cropName;
	}
	/**
	 * @param planAbbreviation the planAbbreviation to set
	 */
	public void setPlanAbbreviation(String planAbbreviation) {
		this.planAbbreviation = planAbbreviation;
	}
	/**
	 * @return the planAbbreviation
	 */
	public String getPlanAbbreviation() {
		return planAbbreviation;
	}
	/**
	 * @param policyRid the policyRid to set
	 */
	public void setPolicyRid(String policyRid) {
		this.policyRid = policyRid;
	}
	/**
	 * @return the policyRid
	 */
	public String getPolicyRid() {
		return policyRid;
	}
	/**
	 * @param rid the rid to set
	 */
	public void setRid(String rid) {
		this.rid = rid;
	}
	/**
	 * @return the rid
	 */
	public String getRid() {
		return rid;
	}
	/**
	 * @param stateAbbreviation the stateAbbreviation to set
	 */
	public void setStateAbbreviation(String stateAbbreviation) {
		this.stateAbbreviation = stateAbbreviation;
	}
	/**
	 * @return the stateAbbreviation
	 */
	public String getStateAbbreviation() {
		return stateAbbreviation;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

}
