/*
 * Holds two string constants naming the county and coverage level XML tags.
 */
package com.teldevia.dev.XMLMappings;

public class PolicyCropMapping {
	public static String COUNTY_NAME = "CountyName";
	public static String COVERAGE_LEVEL = "CoverageLevel";
}
