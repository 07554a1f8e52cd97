/*
 * Holds one claim summary as a set of string fields and offers static helpers that select entries
 * from a list using AgentClaimSummaryFilter predicates. The two shorter createFilteredList
 * overloads wrap their arguments and delegate, ending in the three-argument version, with
 * LOGICAL_AND as the default. Results are AgentClaimSummaryReference objects, each built from an
 * index and the source list rather than from a copy of the summary.
 */
package com.teldevia.dev;

import java.util.ArrayList;

public class AgentClaimSummary {
	
	private String claimRID;
	private String claimNumber;
	private String agentName;
	private String adjusterName;
	private String adjusterRID;
	private String adjusterPhone;
	private String adjusterEmail;
	private String insuredName;
	private String claimStatus;
	private String claimSubStatus;
	private String policyNumber;
	private String policyRID;
	private String claimStatusDescription;
	private String claimSubStatusDescription;
	private String insuredRID;
	private String agencyName;
	private String claimModDate;
	private String agencyRID;
	private String reinYear;
	
	/**
	 * How several filter results combine: AND needs every non-null filter to accept a summary,
	 * while OR needs at least one to accept it.
	 */
	public static enum FilterOperationType {
		LOGICAL_AND,
		LOGICAL_OR
	}
	
	/**
	 * Wraps one filter in a list; under the default AND, the result is exactly the summaries this
	 * filter accepts.
	 */
	public static ArrayList<AgentClaimSummaryReference> createFilteredList( ArrayList<AgentClaimSummary> acsList, AgentClaimSummaryFilter filter ) {
		ArrayList<AgentClaimSummaryFilter> filters = new ArrayList<AgentClaimSummaryFilter>();
		filters.add(filter);
		return createFilteredList(acsList, filters);
	}

	/**
	 * Delegates with LOGICAL_AND, so a summary must pass every filter in filterList.
	 */
	public static ArrayList<AgentClaimSummaryReference> createFilteredList( ArrayList<AgentClaimSummary> acsList, ArrayList<AgentClaimSummaryFilter> filterList ) {
		return createFilteredList(acsList, filterList, FilterOperationType.LOGICAL_AND);
	}
	
	/**
	 * 
	 * @param acsList - input list of claim summaries
	 * @param filterList - input list of filters; null entries are skipped
	 * @param filterOpType - type of operation to be performed on the filters; e.g. AND, OR
	 * @return - output list of references to the claim summaries possessing required criteria
	 * 
	 *  Method accepts a list of claim summaries and filters and creates a list of
	 *  ClaimSummaryReferences pointing at the entries that pass the filters
	 *   
	 */
	public static ArrayList<AgentClaimSummaryReference> createFilteredList( ArrayList<AgentClaimSummary> acsList, ArrayList<AgentClaimSummaryFilter> filterList,
			FilterOperationType filterOpType ) {
		// acsList and filterList are used directly and must be non-null; an empty acsList gives an
		// empty result.
		ArrayList<AgentClaimSummaryReference> filteredList = new ArrayList<AgentClaimSummaryReference>(); 
		
		for (int i=0; i < acsList.size(); i++) {
			AgentClaimSummary currAcs = acsList.get(i);
			// Starting value is the answer when no filter breaks the loop. With an empty or
			// all-null filter list, AND therefore keeps every non-null summary while OR keeps
			// none.
			boolean passedAll = filterOpType == FilterOperationType.LOGICAL_OR?false:true;
			boolean currResult = true;

			// Null entries are skipped, but i still counts them, so references keep the positions
			// of the original list; for [a, null, b] with a pass-all filter, references point at 0
			// and 2.
			if ( currAcs == null ) continue;
			
			for (AgentClaimSummaryFilter currFilter : filterList ) {
				if ( currFilter == null ) continue;
				
				currResult = currFilter.filter(currAcs);
				
				// Stops early: OR at the first accepting filter, AND at the first rejecting one,
				// so later filters are not called for that summary.
				if ( filterOpType == FilterOperationType.LOGICAL_OR ) {
					if ( currResult == true ) {
						passedAll = true;
						break;
					}
				} else {
					if ( currResult == false ) {
						passedAll = false;
						break;
					}
				}
			}
			
			if ( passedAll ) {
				// The reference stores the index and the list itself, so it resolves against
				// whatever acsList holds at that index.
				filteredList.add(new AgentClaimSummaryReference(i, acsList));
			}
		}
		
		return filteredList;
	}
	
	/**
	 * Plain accessors with no checks. The search tab's filters read the adjuster, agent and
	 * insured names and the claim and policy numbers, and the overview tab reads claimStatus.
	 */
	public void setAdjusterName(String adjusterName) {
		this.adjusterName = adjusterName;
	}

	public void setAdjusterRID(String adjusterRID) {
		this.adjusterRID = adjusterRID;
	}
	
	public void setAgencyRID(String agencyRID) {
		this.agencyRID = agencyRID;
	}

	public void setAdjusterPhone(String adjusterPhone) {
		this.adjusterPhone = adjusterPhone;
	}

	public void setAdjusterEmail(String adjusterEmail) {
		this.adjusterEmail = adjusterEmail;
	}
	
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	
	public void setClaimModDate(String claimModDate) {
		this.claimModDate = claimModDate;
	}
	
	public void setClaimNumber(String claimNumber) {
		this.claimNumber = claimNumber;
	}
	
	public void setClaimRID(String claimRID) {
		this.claimRID = claimRID;
	}
	
	public void setClaimStatus(String claimStatus) {
		this.claimStatus = claimStatus;
	}
	
	public void setClaimStatusDescription(String claimStatusDescription) {
		this.claimStatusDescription = claimStatusDescription;
	}
	
	public void setClaimSubStatus(String claimSubStatus) {
		this.claimSubStatus = claimSubStatus;
	}
	
	public void setClaimSubStatusDescription(String claimSubStatusDescription) {
		this.claimSubStatusDescription = claimSubStatusDescription;
	}
	
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	
	public void setInsuredRID(String insuredRID) {
		this.insuredRID = insuredRID;
	}
	
	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}
	
	public void setPolicyRID(String policyRID) {
		this.policyRID = policyRID;
	}
	
	public void setReinYear(String reinYear) {
		this.reinYear = reinYear;
	}

	public String getAdjusterName() {
		return adjusterName;
	}

	public String getAdjusterRID() {
		return adjusterRID;
	}
	
	public String getAgencyRID() {
		return agencyRID;
	}

	public String getAdjusterPhone() {
		return adjusterPhone;
	}

	public String getAdjusterEmail() {
		return adjusterEmail;
	}
	
	public String getAgencyName() {
		return agencyName;
	}
	
	public String getAgentName() {
		return agentName;
	}
	
	public String getClaimModDate() {
		return claimModDate;
	}
	
	public String getClaimNumber() {
		return claimNumber;
	}
	
	public String getClaimRID() {
		return claimRID;
	}
	
	public String getClaimStatus() {
		return claimStatus;
	}
	
	public String getClaimStatusDescription() {
		return claimStatusDescription;
	}
	
	public String getClaimSubStatus() {
		return claimSubStatus;
	}
	
	public String getClaimSubStatusDescription() {
		return claimSubStatusDescription;
	}
	
	public String getInsuredName() {
		return insuredName;
	}
	
	public String getInsuredRID() {
		return insuredRID;
	}
	
	public String getPolicyNumber() {
		return policyNumber;
	}
	
	public String getPolicyRID() {
		return policyRID;
	}
	
	public String getReinYear() {
		return reinYear;
	}

}
