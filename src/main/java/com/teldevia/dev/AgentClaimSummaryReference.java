/*
 * Holds an index into a shared AgentClaimSummary list and resolves it only when asked. A negative
 * index, including the -1 default, makes getAgentClaimSummary return null.
 */
package com.teldevia.dev;

import java.util.ArrayList;

public class AgentClaimSummaryReference
{
	private int originalArrayIndex = -1;
	private ArrayList<AgentClaimSummary> originalList;

	private AgentClaimSummaryReference() {
		// don't use this default constructor
	}

	public AgentClaimSummaryReference(int realIndex, ArrayList<AgentClaimSummary> origList) {
		originalArrayIndex = realIndex;
		originalList = origList;
	}

	public int getRealIndex() {
		return originalArrayIndex;
	}

	public AgentClaimSummary getAgentClaimSummary() {
		if (originalArrayIndex >= 0)
			return (originalList.get(originalArrayIndex));

		return null;
	}
}
