/*
 * Converts a full state name into either a numeric code or a two-letter uppercase abbreviation,
 * using two independent static lookups that share no state and can be called in any order. Each
 * method trims the argument and compares it case-insensitively against the same fifty state names
 * in the same alphabetical order. When nothing matches, it returns a sentinel (0 or an empty
 * string). The two chains must be edited together, since a name added to one is not known to the
 * other.
 */
package com.teldevia.dev;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance.
 */
public class StateUtils {

	/**
	 * Returns the number paired with the state's full name, e.g. "  New York " gives 36 and
	 * "texas" gives 48. Abbreviations are not accepted: "NY" matches no branch and yields 0.
	 */
	public static int GetStateCode(String aState) { // numeric state code
		// 0 is the not-found result, and no branch assigns 0, so callers can test for it. The
		// codes are not contiguous: 3, 7, 11, 14, 43 and 52 are never returned.
		int retState = 0;
		// A null argument throws NullPointerException here. trim removes only leading and trailing
		// whitespace, so "New  York" with two inner spaces still fails to match and returns 0.
		aState = aState.trim();
		
		// The branches are tested top to bottom and stop at the first match. Because each test is
		// whole-string equality, "virginia" and "west virginia" cannot match each other's branch,
		// so the order affects only speed: at most fifty comparisons for an unknown name.
		if(aState.equalsIgnoreCase("alabama"))
			retState = 1;
		else if(aState.equalsIgnoreCase("alaska"))
			retState = 2;
		else if(aState.equalsIgnoreCase("arizona"))
			retState = 4;
		else if(aState.equalsIgnoreCase("arkansas"))
			retState = 5;
		else if(aState.equalsIgnoreCase("california"))
			retState = 6;
		else if(aState.equalsIgnoreCase("colorado"))
			retState = 8;
		else if(aState.equalsIgnoreCase("connecticut"))
			retState = 9;
		else if(aState.equalsIgnoreCase("delaware"))
			retState = 10;	
		else if(aState.equalsIgnoreCase("florida"))
			retState = 12;
		else if(aState.equalsIgnoreCase("georgia"))
			retState = 13;
		else if(aState.equalsIgnoreCase("hawaii"))
			retState = 15;
		else if(aState.equalsIgnoreCase("idaho"))
			retState = 16;
		else if(aState.equalsIgnoreCase("illinois"))
			retState = 17;
		else if(aState.equalsIgnoreCase("indiana"))
			retState = 18;		
		else if(aState.equalsIgnoreCase("iowa"))
			retState = 19;
		else if(aState.equalsIgnoreCase("kansas"))
			retState = 20;
		else if(aState.equalsIgnoreCase("kentucky"))
			retState = 21;
		else if(aState.equalsIgnoreCase("louisiana"))
			retState = 22;
		else if(aState.equalsIgnoreCase("maine"))
			retState = 23;
		else if(aState.equalsIgnoreCase("maryland"))
			retState = 24;
		else if(aState.equalsIgnoreCase("massachusetts"))
			retState = 25;
		else if(aState.equalsIgnoreCase("michigan"))
			retState = 26;
		else if(aState.equalsIgnoreCase("minnesota"))
			retState = 27;
		else if(aState.equalsIgnoreCase("mississippi"))
			retState = 28;		
		else if(aState.equalsIgnoreCase("missouri"))
			retState = 29;
		else if(aState.equalsIgnoreCase("montana"))
			retState = 30;
		else if(aState.equalsIgnoreCase("nebraska"))
			retState = 31;
		else if(aState.equalsIgnoreCase("nevada"))
			retState = 32;
		else if(aState.equalsIgnoreCase("new hampshire"))
			retState = 33;
		else if(aState.equalsIgnoreCase("new jersey"))
			retState = 34;
		else if(aState.equalsIgnoreCase("new mexico"))
			retState = 35;
		else if(aState.equalsIgnoreCase("new york"))
			retState = 36;
		else if(aState.equalsIgnoreCase("north carolina"))
			retState = 37;	
		else if(aState.equalsIgnoreCase("north dakota"))
			retState = 38;
		else if(aState.equalsIgnoreCase("ohio"))
			retState = 39;
		else if(aState.equalsIgnoreCase("oklahoma"))
			retState = 40;
		else if(aState.equalsIgnoreCase("oregon"))
			retState = 41;
		else if(aState.equalsIgnoreCase("pennsylvania"))
			retState = 42;
		else if(aState.equalsIgnoreCase("rhode island"))
			retState = 44;
		else if(aState.equalsIgnoreCase("south carolina"))
			retState = 45;
		else if(aState.equalsIgnoreCase("south dakota"))
			retState = 46;
		else if(aState.equalsIgnoreCase("tennessee"))
			retState = 47;
		else if(aState.equalsIgnoreCase("texas"))
			retState = 48;
		else if(aState.equalsIgnoreCase("utah"))
			retState = 49;
		else if(aState.equalsIgnoreCase("vermont"))
			retState = 50;
		else if(aState.equalsIgnoreCase("virginia"))
			retState = 51;
		else if(aState.equalsIgnoreCase("washington"))
			retState = 53;
		else if(aState.equalsIgnoreCase("west virginia"))
			retState = 54;
		else if(aState.equalsIgnoreCase("wisconsin"))
			retState = 55;
		else if(aState.equalsIgnoreCase("wyoming"))
			retState = 56;		
			
		// Empty or whitespace-only input reaches here with the value still 0.
		return retState;
	}
	
	/**
	 * Returns the uppercase two-letter abbreviation for the full state name, e.g. "rhode island"
	 * gives "RI". Matching follows the same trim and case-insensitive rules as GetStateCode.
	 */
	public static String GetStateAbbreviation(String aState) { // 2 char abbreviation code
		// The empty string is the not-found result. Callers should check isEmpty rather than null,
		// because this method never returns null.
		String retState = "";
		// Throws NullPointerException for a null argument, before any comparison.
		aState = aState.trim();
		
		// Same name list and order as GetStateCode, so for any input both methods either both
		// match or both fall back to their sentinel.
		if(aState.equalsIgnoreCase("alabama"))
			retState = "AL";
		else if(aState.equalsIgnoreCase("alaska"))
			retState = "AK";
		else if(aState.equalsIgnoreCase("arizona"))
			retState = "AZ";
		else if(aState.equalsIgnoreCase("arkansas"))
			retState = "AR";
		else if(aState.equalsIgnoreCase("california"))
			retState = "CA";
		else if(aState.equalsIgnoreCase("colorado"))
			retState = "CO";
		else if(aState.equalsIgnoreCase("connecticut"))
			retState = "CT";
		else if(aState.equalsIgnoreCase("delaware"))
			retState = "DE";	
		else if(aState.equalsIgnoreCase("florida"))
			retState = "FL";
		else if(aState.equalsIgnoreCase("georgia"))
			retState = "GA";
		else if(aState.equalsIgnoreCase("hawaii"))
			retState = "HI";
		else if(aState.equalsIgnoreCase("idaho"))
			retState = "ID";
		else if(aState.equalsIgnoreCase("illinois"))
			retState = "IL";
		else if(aState.equalsIgnoreCase("indiana"))
			retState = "IN";		
		else if(aState.equalsIgnoreCase("iowa"))
			retState = "IA";
		else if(aState.equalsIgnoreCase("kansas"))
			retState = "KS";
		else if(aState.equalsIgnoreCase("kentucky"))
			retState = "KY";
		else if(aState.equalsIgnoreCase("louisiana"))
			retState = "LA";
		else if(aState.equalsIgnoreCase("maine"))
			retState = "ME";
		else if(aState.equalsIgnoreCase("maryland"))
			retState = "MD";
		else if(aState.equalsIgnoreCase("massachusetts"))
			retState = "MA";
		else if(aState.equalsIgnoreCase("michigan"))
			retState = "MI";
		else if(aState.equalsIgnoreCase("minnesota"))
			retState = "MN";
		else if(aState.equalsIgnoreCase("mississippi"))
			retState = "MS";		
		else if(aState.equalsIgnoreCase("missouri"))
			retState = "MO";
		else if(aState.equalsIgnoreCase("montana"))
			retState = "MT";
		else if(aState.equalsIgnoreCase("nebraska"))
			retState = "NE";
		else if(aState.equalsIgnoreCase("nevada"))
			retState = "NV";
		else if(aState.equalsIgnoreCase("new hampshire"))
			retState = "NH";
		else if(aState.equalsIgnoreCase("new jersey"))
			retState = "NJ";
		else if(aState.equalsIgnoreCase("new mexico"))
			retState = "NM";
		else if(aState.equalsIgnoreCase("new york"))
			retState = "NY";
		else if(aState.equalsIgnoreCase("north carolina"))
			retState = "NC";	
		else if(aState.equalsIgnoreCase("north dakota"))
			retState = "ND";
		else if(aState.equalsIgnoreCase("ohio"))
			retState = "OH";
		else if(aState.equalsIgnoreCase("oklahoma"))
			retState = "OK";
		else if(aState.equalsIgnoreCase("oregon"))
			retState = "OR";
		else if(aState.equalsIgnoreCase("pennsylvania"))
			retState = "PA";
		else if(aState.equalsIgnoreCase("rhode island"))
			retState = "RI";
		else if(aState.equalsIgnoreCase("south carolina"))
			retState = "SC";
		else if(aState.equalsIgnoreCase("south dakota"))
			retState = "SD";
		else if(aState.equalsIgnoreCase("tennessee"))
			retState = "TN";
		else if(aState.equalsIgnoreCase("texas"))
			retState = "TX";
		else if(aState.equalsIgnoreCase("utah"))
			retState = "UT";
		else if(aState.equalsIgnoreCase("vermont"))
			retState = "VT";
		else if(aState.equalsIgnoreCase("virginia"))
			retState = "VA";
		else if(aState.equalsIgnoreCase("washington"))
			retState = "WA";
		else if(aState.equalsIgnoreCase("west virginia"))
			retState = "WV";
		else if(aState.equalsIgnoreCase("wisconsin"))
			retState = "WI";
		else if(aState.equalsIgnoreCase("wyoming"))
			retState = "WY";		
			
		return retState;
	}	

}
