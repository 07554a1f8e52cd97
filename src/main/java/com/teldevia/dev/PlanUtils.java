/*
 * Maps a plan's display name to a numeric plan code by case-insensitive comparison, returning 0
 * for names it does not know.
 */
package com.teldevia.dev;

public class PlanUtils {
	
	
	/**
	 * The tests run top to bottom and the first match returns. planName must not be null, since
	 * equalsIgnoreCase is called on it. For example, revenue protection in any letter case returns
	 * 2, and an unknown name such as Corn returns 0.
	 */
	public static int GetPlanCode(String planName){
		
		if (planName.equalsIgnoreCase("Yield Protection"))
			return 1;
		if (planName.equalsIgnoreCase("Revenue Protection"))
			return 2;
		if (planName.equalsIgnoreCase("Revenue Prot with Harvest Price Exclusion"))
			return 3;
		if (planName.equalsIgnoreCase("Group Risk Plan"))
			return 4;
		if (planName.equalsIgnoreCase("Group Risk Income Protection - Harvest Rev Option"))
			return 5;
		if (planName.equalsIgnoreCase("Group Risk Income Protection"))
			return 6;
		if (planName.equalsIgnoreCase("Peanuts"))
			return 10;
		if (planName.equalsIgnoreCase("GRP"))
			return 12;
		if (planName.equalsIgnoreCase("Rainfall Index"))
			return 13;
		if (planName.equalsIgnoreCase("Vegetation Index"))
			return 14;
		if (planName.equalsIgnoreCase("RA"))
			return 25;
		if (planName.equalsIgnoreCase("Tobacco (Guaranteed Production)"))
			return 30;
		if (planName.equalsIgnoreCase("Tree Based Dollar Amount of Insurance"))
			return 40;
		if (planName.equalsIgnoreCase("Pecan Revenue"))
			return 41;
		if (planName.equalsIgnoreCase("Income Protection"))
			return 42;
		if (planName.equalsIgnoreCase("Aquaculture Dollar"))
			return 43;
		if (planName.equalsIgnoreCase("Crop Revenue Coverage"))
			return 44;
		if (planName.equalsIgnoreCase("Indexed IP"))
			return 45;
		if (planName.equalsIgnoreCase("Avocado Revenue Coverage"))
			return 46;
		if (planName.equalsIgnoreCase("Actual Revenue History"))
			return 47;
		if (planName.equalsIgnoreCase("Dollar Amount of Insurance"))
			return 50;
		if (planName.equalsIgnoreCase("Fixed Dollar"))
			return 51;
		if (planName.equalsIgnoreCase("Yield Based Dollar Amount of Insurance"))
			return 55;
		if (planName.equalsIgnoreCase("Adjusted Gross Revenue - Lite"))
			return 61;
		if (planName.equalsIgnoreCase("AGR"))
			return 63;
		if (planName.equalsIgnoreCase("Tobacco (Quota)"))
			return 70;
		if (planName.equalsIgnoreCase("Group Risk Income Protection"))
			return 73;
		if (planName.equalsIgnoreCase("Livestock Risk Protection"))
			return 81;
		if (planName.equalsIgnoreCase("Livestock Gross Margin"))
			return 82;
		if (planName.equalsIgnoreCase("GYC Span"))
			return 84;
		if (planName.equalsIgnoreCase("GYC"))
			return 86;
		if (planName.equalsIgnoreCase("APH"))
			return 90;
		if (planName.equalsIgnoreCase("APH-AlternativelyRated"))
			return 92;
		if (planName.equalsIgnoreCase("Indexed APH"))
			return 96;
		// These three names share codes 4, 5 and 6 with earlier names, so a code alone does not
		// identify which name produced it.
		if (planName.equalsIgnoreCase("Area Yield Protection"))
			return 4;
		if (planName.equalsIgnoreCase("Area Revenue Protection"))
			return 5;
		if (planName.equalsIgnoreCase("Area Revenue Protection - Harvest Price Exclusion"))
			return 6;
		// Reached for any name that matched nothing above, including an empty string.
		return 0;
	}


}
