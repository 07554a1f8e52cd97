/*
 * Resolves a crop name through a fixed chain of whole-string, case-insensitive comparisons after
 * trimming, and returns at the first match.
 */
package com.teldevia.dev;

/**
 * Maps a crop name, as the crop lists show it, to its crop code; 0 when the name is unknown.
 * Callers pad the code to four digits.
 */
public class CropUtils {

	public static int GetCropCode(String cropName) {
		// Trimming first lets padded names match, so "  corn " returns 41; a null name throws
		// here.
		cropName = cropName.trim();
		if (cropName.equalsIgnoreCase("Wheat"))
			return 11;
		if (cropName.equalsIgnoreCase("Canola"))
			return 15;
		if (cropName.equalsIgnoreCase("Oats"))
			return 16;
		if (cropName.equalsIgnoreCase("Rice"))
			return 18;
		if (cropName.equalsIgnoreCase("Cotton"))
			return 21;
		// Each test matches only the whole name, so "ELS Cotton" gets 22 even though the Cotton
		// test comes first.
		if (cropName.equalsIgnoreCase("ELS Cotton"))
			return 22;
		if (cropName.equalsIgnoreCase("Flax"))
			return 31;
		if (cropName.equalsIgnoreCase("Forage Production"))
			return 33;
		if (cropName.equalsIgnoreCase("Sugar Beets"))
			return 39;
		if (cropName.equalsIgnoreCase("Corn"))
			return 41;
		if (cropName.equalsIgnoreCase("Popcorn"))
			return 42;
		if (cropName.equalsIgnoreCase("Dry Beans"))
			return 47;
		if (cropName.equalsIgnoreCase("Safflower"))
			return 49;
		if (cropName.equalsIgnoreCase("Grain Sorghum"))
			return 51;
		if (cropName.equalsIgnoreCase("Peanuts"))
			return 75;
		if (cropName.equalsIgnoreCase("Sunflowers"))
			return 78;
		if (cropName.equalsIgnoreCase("Soybeans"))
			return 81;
		if (cropName.equalsIgnoreCase("Potatoes"))
			return 84;
		if (cropName.equalsIgnoreCase("Pasture Rangeland Forage"))
			return 88;
		if (cropName.equalsIgnoreCase("Barley"))
			return 91;
		if (cropName.equalsIgnoreCase("Rye"))
			return 94;
		// Any name outside this list, including "" or a variant such as "Sunflower", falls through
		// to 0.
		return 0;
	}
}
