package com.teldevia.dev;

public interface AgentClaimSummaryFilter
{
	//This determines if the given item should be included or not.  Return true to include, return false to exclude
	boolean filter(AgentClaimSummary item);
}
