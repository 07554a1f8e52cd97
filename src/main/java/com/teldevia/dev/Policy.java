package com.teldevia.dev;

import java.util.ArrayList;

public class Policy 
{

	private String 					rid;
	private String 					reinYear;
	private String 					state;
	private String 					policyNumber;
	private String 					formattedPolicyNumber;
	private String 					policyType;
	private String 					idInsuredRid;
	private String 					agentRid;
	private String 					agentName;
	private String 					insuredName;
	private ArrayList<PolicyCrop>	policyCrops = new ArrayList<PolicyCrop>();
	private Agent					policyAgent;
	private Claim					claim;
	public Policy()
	{
		super();
	}
	/**
	 * @param pAgent the policyAgent to set
	 */
	public void setPolicyAgent(Agent pAgent) {
		this.policyAgent = pAgent;
	}
	/**
	 * @return the policyAgent
	 */
	public Agent getPolicyAgent() {
		return policyAgent;
	}
	/**
	 * @param agentname the agentName to set
	 */
	public void setAgentName(String agentname) {
		this.agentName = agentname;
	}
	/**
	 * @return the agentName
	 */
	public String getAgentName() {
		return agentName;
	}
	/**
	 * @param agentrid the agentRid to set
	 */
	public void setAgentRid(String agentrid) {
		this.agentRid = agentrid;
	}
	/**
	 * @return the agentRid
	 */
	public String getAgentRid() {
		return agentRid;
	}
	/**
	 * @param insuredrid the idInsuredRid to set
	 */
	public void setIdInsuredRid(String insuredrid) {
		this.idInsuredRid = insuredrid;
	}
	/**
	 * @return the idInsuredRid
	 */
	public String getIdInsuredRid() {
		return idInsuredRid;
	}
	/**
	 * @param insuredname the insuredName to set
	 */
	public void setInsuredName (String insuredname) {
		this.insuredName = insuredname;
	}
	/**
	 * @return the insuredName
	 */
	public String getInsuredName() {
		return insuredName;
	}
	/**
	 * @param polnum the policyNumber to set
	 */
	public void setPolicyNumber (String polnum) {
		this.policyNumber = polnum;
	}
	/**
	 * @return the policyNumber
	 */
	public String getPolicyNumber() {
		return policyNumber;
	}
	/**
	 * @param polType the policyType to set
	 */
	public void setPolicyType (String polType) {
		this.policyType = polType;
	}
	/**
	 * @return the policyType
	 */
	public String getPolicyType() {
		return policyType;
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
	 * @param reinYear the reinYear to set
	 */
	public void setReinYear(String reinYear) {
		this.reinYear = reinYear;
	}
	/**
	 * @return the reinYear
	 */
	public String getReinYear() {
		return reinYear;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	public void AddPolicyCrop(PolicyCrop pCrop){
		policyCrops.add(pCrop);
	}

	
	public ArrayList<PolicyCrop> getPolicyCrops() {
		return policyCrops;
	}
	
	
	public void setFormattedPolicyNumber(String policynum) {
		formattedPolicyNumber = policynum;
	}
	public String getFormattedPolicyNumber(){
		return formattedPolicyNumber;
	}
	public void setClaim(Claim c) {
		claim = c;
		
	}
	public Claim getClaim(){
		return claim;
	}

	
	
}
