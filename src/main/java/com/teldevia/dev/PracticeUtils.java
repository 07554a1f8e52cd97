/*
 * Maps a practice label to a numeric practice code with one static method. The method runs a fixed
 * chain of case-insensitive string comparisons from top to bottom and returns the code of the
 * first check that matches. The chain is made of many groups, and most open with "Irrigated" and
 * "Non-Irrigated", so the same label is often tested several times; its earliest test is the one
 * that answers. Letter case is ignored, but spaces, hyphens, periods and trailing padding are not,
 * so a padded label and its trimmed form are separate keys. The class keeps no state, so calls
 * share nothing and can be made in any order.
 */
package com.teldevia.dev;

/**
 * Has no fields and no other methods. The implicit public constructor still exists, but callers
 * reach the lookup through PracticeUtils.GetPlanCode without creating an instance.
 */
public class PracticeUtils {

	// First match wins: labels that appear again further down keep the earlier code; unknown labels give 0.
	public static int GetPlanCode(String value) {
		// A null value throws NullPointerException here, because equalsIgnoreCase is called on
		// value itself. An empty string fails every check and reaches the final return of 0.
		// String.equalsIgnoreCase folds case one character at a time without using the default
		// locale, so "IRRIGATED" and "irrigated" both return 2 at this first test.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		// The hyphen is part of the key. "Non Irrigated" written with a space matches no check in
		// the chain and comes back as 0, because equalsIgnoreCase compares every character and
		// only lets letter case differ.
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// "Continuous Cropping", "Summerfallow" and "Water Fallow" are tested again in later
		// groups with the same 4, 5 and 6. For these labels the answer is therefore settled at
		// this first group, whichever later copy is edited.
		if(value.equalsIgnoreCase("Continuous Cropping"))
				return 4;
		if(value.equalsIgnoreCase("Summerfallow"))
				return 5;
		if(value.equalsIgnoreCase("Water Fallow"))
				return 6;
		// Codes are not unique to one label. "Field Grown" further down also yields 7, so a caller
		// cannot recover the label from the returned number alone.
		if(value.equalsIgnoreCase("CC Following Select Crops"))
				return 7;
		// This key carries trailing space padding, so only input with exactly that padding matches
		// here. The bare "Organic(Certified) Irr." has its own unpadded check further down that
		// also yields 702, so the label returns 702 whether or not the caller trims it.
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		// As with the certified label above, the padded form matches here and the bare
		// "Organic(Transitional) Irr." is matched by a later unpadded check. Both forms return
		// 712.
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// Only the padded form of "Organic(Certified) Non-Irr." matches this early. The trimmed
		// spelling has no check until much further down the chain, where it also returns 713, so
		// it gets the same code after a longer scan.
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// In this group each (OT) code is one above its (OC) twin: 715/716, 717/718 and 721/722.
		// Every one of these keys is padded, and no unpadded copy exists, so "Continuous
		// Cropping(OC)" without the trailing spaces returns 0.
		if(value.equalsIgnoreCase("Continuous Cropping(OC)                           "))
				return 715;
		if(value.equalsIgnoreCase("Continuous Cropping(OT)                           "))
				return 716;
		if(value.equalsIgnoreCase("Summerfallow(OC)                                  "))
				return 717;
		if(value.equalsIgnoreCase("Summerfallow(OT)                                  "))
				return 718;
		if(value.equalsIgnoreCase("Water Fallow(OC)                                  "))
				return 721;
		if(value.equalsIgnoreCase("Water Fallow(OT)                                  "))
				return 722;
		// 997 can be reached through more than one spelling: this bare label, and further down two
		// copies padded with runs of trailing spaces. "No Practice Specified " with one extra
		// space matches none of them and returns 0.
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// A new group starts here and repeats the common labels with the same codes. Only labels
		// that first appear in this group can set a result, here the frost protection variants
		// returning 26, 34 and 793 to 796.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// 26 is shared with "Irrigated - Tray Dried", and 34 with "Irrigated - Natural", both much
		// further down. Because the words differ, each label still needs its own test.
		if(value.equalsIgnoreCase("Irrigated with Frost Protection"))
				return 26;
		if(value.equalsIgnoreCase("Irrigated without Frost Protection"))
				return 34;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// Only the abbreviated "Irr. With ..." and "Irr. Without ..." spellings have (OC)/(OT)
		// keys, and they are padded. "Irrigated with Frost Protection(OC)" spelled out matches
		// nothing and returns 0. Each (OT) code sits one above its (OC): 793/794, 795/796.
		if(value.equalsIgnoreCase("Irr. With Frost Protection(OC)                    "))
				return 793;
		if(value.equalsIgnoreCase("Irr. With Frost Protection(OT)                    "))
				return 794;
		if(value.equalsIgnoreCase("Irr. Without Frost Protection(OC)                 "))
				return 795;
		if(value.equalsIgnoreCase("Irr. Without Frost Protection(OT)                 "))
				return 796;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		// The non-irrigated labels mix spellings: "Non-Irr." goes with "Without Cover Crop" (9),
		// and the full "Non-Irrigated" goes with "With Cover Crop" (11). "Non-Irrigated Without
		// Cover Crop" has no check and returns 0.
		if(value.equalsIgnoreCase("Irrigated Without Cover Crop"))
				return 8;
		if(value.equalsIgnoreCase("Non-Irr. Without Cover Crop"))
				return 9;
		if(value.equalsIgnoreCase("Irrigated With Cover Crop"))
				return 10;
		if(value.equalsIgnoreCase("Non-Irrigated With Cover Crop"))
				return 11;
		// "Fall Direct Seeded Irrigated" returns 130, and so do the shorter "Fall Direct Seeded
		// Irr." and "Spring Machine Harvest Irr." further down. Likewise "Winter Transplanted
		// Irrigated" here and "Winter Transplanted Irr." later both give 240.
		if(value.equalsIgnoreCase("Fall Direct Seeded Irrigated"))
				return 130;
		if(value.equalsIgnoreCase("Winter Transplanted Irrigated"))
				return 240;
		// "spring planted irrigated" in any case returns 320 at this check, because this is the
		// first test of that exact text. The abbreviated "Spring Planted Irr." also yields 320,
		// through its own check further down.
		if(value.equalsIgnoreCase("Spring Planted Irrigated"))
				return 320;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// These (OC)/(OT) keys appear before their bare label "Spring Planted Irr." has been
		// tested. The strings differ, so their place in the chain does not change any result. The
		// later padded copies return the same 763 and 764.
		if(value.equalsIgnoreCase("Spring Planted Irr.(OC)                           "))
				return 763;
		if(value.equalsIgnoreCase("Spring Planted Irr.(OT)                           "))
				return 764;
		// Every key from here to the end of the group is padded, and each (OT) code is one above
		// its (OC): 797/798, 799/800, 813/814, 815/816, 817/818 and 819/820.
		if(value.equalsIgnoreCase("Irrigated Without Cover Crop(OC)                  "))
				return 797;
		if(value.equalsIgnoreCase("Irrigated Without Cover Crop(OT)                  "))
				return 798;
		if(value.equalsIgnoreCase("Non-Irr. Without Cover Crop(OC)                   "))
				return 799;
		if(value.equalsIgnoreCase("Non-Irr. Without Cover Crop(OT)                   "))
				return 800;
		if(value.equalsIgnoreCase("Irrigated With Cover Crop(OC)                     "))
				return 813;
		if(value.equalsIgnoreCase("Irrigated With Cover Crop(OT)                     "))
				return 814;
		if(value.equalsIgnoreCase("Non-Irrigated With Cover Crop(OC)                 "))
				return 815;
		if(value.equalsIgnoreCase("Non-Irrigated With Cover Crop(OT)                 "))
				return 816;
		if(value.equalsIgnoreCase("Fall Direct Seeded Irrigated(OC)                  "))
				return 817;
		if(value.equalsIgnoreCase("Fall Direct Seeded Irrigated(OT)                  "))
				return 818;
		if(value.equalsIgnoreCase("Winter Transplanted Irrigated(OC)                 "))
				return 819;
		if(value.equalsIgnoreCase("Winter Transplanted Irrigated(OT)                 "))
				return 820;
		// Another group repeats the common labels, adding only the padded "No Practice Specified"
		// (OC) and (OT) keys. For everything else, earlier checks have already decided the result.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Summerfallow"))
				return 5;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Summerfallow(OC)                                  "))
				return 717;
		if(value.equalsIgnoreCase("Summerfallow(OT)                                  "))
				return 718;
		// The space before "(OC)" and the trailing padding both count. "No Practice Specified(OC)"
		// without the space, or without the padding, returns 0. The padded form returns 723, and
		// its (OT) twin returns 724.
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Continuous Cropping"))
				return 4;
		if(value.equalsIgnoreCase("Summerfallow"))
				return 5;
		if(value.equalsIgnoreCase("Water Fallow"))
				return 6;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Continuous Cropping(OC)                           "))
				return 715;
		if(value.equalsIgnoreCase("Continuous Cropping(OT)                           "))
				return 716;
		if(value.equalsIgnoreCase("Summerfallow(OC)                                  "))
				return 717;
		if(value.equalsIgnoreCase("Summerfallow(OT)                                  "))
				return 718;
		if(value.equalsIgnoreCase("Water Fallow(OC)                                  "))
				return 721;
		if(value.equalsIgnoreCase("Water Fallow(OT)                                  "))
				return 722;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// This short group tests the organic irrigated labels without padding. A trimmed
		// "organic(transitional) irr." in any case therefore stops here with 712, instead of
		// failing the padded checks above.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr."))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr."))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// "FAC (Non-Irrigated)" returns 35 here because this is the first test of that text. "NFAC
		// (Non-Irrigated)" returns 43 on the next line. The parenthesised part and its single
		// space are required, so "FAC(Non-Irrigated)" returns 0.
		if(value.equalsIgnoreCase("FAC (Non-Irrigated)"))
				return 35;
		if(value.equalsIgnoreCase("NFAC (Non-Irrigated)"))
				return 43;
		// The skip-row labels differ from the plain ones only by the words inside or after the
		// parentheses. "Non-Irrigated Skip Row" gives 51, "FAC (Non-Irrigated Skip Row)" gives 59,
		// and "NFAC (Non-Irrigated Skip Row)" gives 83. 51 is also the code for "Direct Seeded For
		// Hand Harvest" further down.
		if(value.equalsIgnoreCase("Non-Irrigated Skip Row"))
				return 51;
		if(value.equalsIgnoreCase("FAC (Non-Irrigated Skip Row)"))
				return 59;
		if(value.equalsIgnoreCase("NFAC (Non-Irrigated Skip Row)"))
				return 83;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// These padded keys read "Fac"/"Nfac" where the bare labels read "FAC"/"NFAC".
		// equalsIgnoreCase makes the capitals irrelevant, so "FAC (Non-Irrigated)(OC)" with the
		// same padding returns 725, and its (OT) form returns 726.
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           "))
				return 725;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           "))
				return 726;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          "))
				return 727;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          "))
				return 728;
		// Each skip-row pair keeps the one-apart pattern: 729/730, 731/732, 733/734. All six keys
		// are padded, so a trimmed "Non-Irrigated Skip Row(OC)" returns 0.
		if(value.equalsIgnoreCase("Non-Irrigated Skip Row(OC)                        "))
				return 729;
		if(value.equalsIgnoreCase("Non-Irrigated Skip Row(OT)                        "))
				return 730;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated Skip Row)(OC)                  "))
				return 731;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated Skip Row)(OT)                  "))
				return 732;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated Skip Row)(OC)                 "))
				return 733;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated Skip Row)(OT)                 "))
				return 734;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// In the seeded labels the suffix in parentheses is part of the key. "Spring Seeded" gives
		// 90, "Spring Seeded (Irr.)" gives 92 and "Spring Seeded (Non-Irr.)" gives 93. "Spring
		// Seeded (Irr)" without the period matches none of them and returns 0.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Fall Seeded"))
				return 80;
		if(value.equalsIgnoreCase("Fall Seeded (Irr.)"))
				return 82;
		if(value.equalsIgnoreCase("Spring Seeded"))
				return 90;
		if(value.equalsIgnoreCase("Spring Seeded (Irr.)"))
				return 92;
		if(value.equalsIgnoreCase("Spring Seeded (Non-Irr.)"))
				return 93;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// Padded (OC)/(OT) forms of the five seeded labels run from 745 to 754, with each (OT) one
		// above its (OC). The (OC) tag follows the label's own closing parenthesis directly, as in
		// "Fall Seeded (Irr.)(OC)".
		if(value.equalsIgnoreCase("Fall Seeded(OC)                                   "))
				return 745;
		if(value.equalsIgnoreCase("Fall Seeded(OT)                                   "))
				return 746;
		if(value.equalsIgnoreCase("Fall Seeded (Irr.)(OC)                            "))
				return 747;
		if(value.equalsIgnoreCase("Fall Seeded (Irr.)(OT)                            "))
				return 748;
		if(value.equalsIgnoreCase("Spring Seeded(OC)                                 "))
				return 749;
		if(value.equalsIgnoreCase("Spring Seeded(OT)                                 "))
				return 750;
		if(value.equalsIgnoreCase("Spring Seeded (Irr.)(OC)                          "))
				return 751;
		if(value.equalsIgnoreCase("Spring Seeded (Irr.)(OT)                          "))
				return 752;
		if(value.equalsIgnoreCase("Spring Seeded (Non-Irr.)(OC)                      "))
				return 753;
		if(value.equalsIgnoreCase("Spring Seeded (Non-Irr.)(OT)                      "))
				return 754;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// These codes overlap the seeded group above: 92 comes back for "Spring Seeded (Irr.)",
		// "Hand Harv-All Type Trays" and, further down, "IBR-I". A caller that needs to know which
		// label matched must keep the label itself.
		if(value.equalsIgnoreCase("East-West Vineyard Rows"))
				return 90;
		if(value.equalsIgnoreCase("North-South Vineyard Rows"))
				return 91;
		if(value.equalsIgnoreCase("Hand Harv-All Type Trays"))
				return 92;
		if(value.equalsIgnoreCase("Mechanical Harv-Continuous Tray"))
				return 93;
		// Only the two harvest-tray labels have padded (OC)/(OT) keys here, 755/756 and 757/758.
		// The vineyard-row labels above have none, so "East-West Vineyard Rows(OC)" returns 0.
		if(value.equalsIgnoreCase("Hand Harv-All Type Trays(OC)                      "))
				return 755;
		if(value.equalsIgnoreCase("Hand Harv-All Type Trays(OT)                      "))
				return 756;
		if(value.equalsIgnoreCase("Mechanical Harv-Continuous Tray(OC)               "))
				return 757;
		if(value.equalsIgnoreCase("Mechanical Harv-Continuous Tray(OT)               "))
				return 758;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// The seasonal harvest codes differ only in their leading digit: spring 520, fall 620, and
		// summer 720 a few checks below. Their padded (OC)/(OT) keys run 823 to 828 in the same
		// spring, fall, summer order.
		if(value.equalsIgnoreCase("Spring Harvested Irrigated"))
				return 520;
		if(value.equalsIgnoreCase("Fall Harvested Irrigated"))
				return 620;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// The summer harvest label sits among the organic and no-practice keys rather than next to
		// its spring and fall siblings. The labels differ, so that placement has no effect on the
		// 720 it returns.
		if(value.equalsIgnoreCase("Summer Harvested Irrigated"))
				return 720;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("Spring Harvested Irrigated(OC)                    "))
				return 823;
		if(value.equalsIgnoreCase("Spring Harvested Irrigated(OT)                    "))
				return 824;
		if(value.equalsIgnoreCase("Fall Harvested Irrigated(OC)                      "))
				return 825;
		if(value.equalsIgnoreCase("Fall Harvested Irrigated(OT)                      "))
				return 826;
		if(value.equalsIgnoreCase("Summer Harvested Irrigated(OC)                    "))
				return 827;
		if(value.equalsIgnoreCase("Summer Harvested Irrigated(OT)                    "))
				return 828;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// The one-word labels need an exact match. "Spring" returns 10, but "Spring " with a
		// trailing space, or "Spring Irrigated", is a different key. The latter returns 121 at its
		// own check further down.
		if(value.equalsIgnoreCase("Spring"))
				return 10;
		// "fall" in any case returns 18 at this check, because this is the first test of the bare
		// word. 18 is also returned for "Nursery Bag" and "Late Harvest Period" much further down.
		if(value.equalsIgnoreCase("Fall"))
				return 18;
		// The "(Fresh)" suffix makes these keys separate from the plain season labels. "Fall
		// Irrigated (Fresh)" returns 105 here, and later checks for the same text also give 105,
		// so the answer is fixed at this test.
		if(value.equalsIgnoreCase("Fall Irrigated (Fresh)"))
				return 105;
		if(value.equalsIgnoreCase("Fall Non-Irrigated (Fresh)"))
				return 106;
		if(value.equalsIgnoreCase("Spring Irrigated (Fresh)"))
				return 107;
		if(value.equalsIgnoreCase("Spring Non-Irrigated (Fresh)"))
				return 108;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// The abbreviated planting labels use "Irr." with a period: "Fall Planted Irr." gives 120,
		// "Winter Planted Irr." 220 and "Spring Planted Irr." 320. "Fall Planted Irr" without the
		// period returns 0.
		if(value.equalsIgnoreCase("Fall Planted Irr."))
				return 120;
		if(value.equalsIgnoreCase("Winter Planted Irr."))
				return 220;
		if(value.equalsIgnoreCase("Spring Planted Irr."))
				return 320;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// The padded (OC)/(OT) keys for the three "Planted Irr." labels return 759 to 764, each
		// (OT) one above its (OC). The spring pair gives the same 763/764 as the earlier copy in
		// the cover crop group.
		if(value.equalsIgnoreCase("Fall Planted Irr.(OC)                             "))
				return 759;
		if(value.equalsIgnoreCase("Fall Planted Irr.(OT)                             "))
				return 760;
		if(value.equalsIgnoreCase("Winter Planted Irr.(OC)                           "))
				return 761;
		if(value.equalsIgnoreCase("Winter Planted Irr.(OT)                           "))
				return 762;
		if(value.equalsIgnoreCase("Spring Planted Irr.(OC)                           "))
				return 763;
		if(value.equalsIgnoreCase("Spring Planted Irr.(OT)                           "))
				return 764;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// An exact match is needed, so bare "NFAC" returns 5 here, which is also the code for
		// "Summerfallow". "NFAC (Irrigated)" does not stop at this check; it goes on to return 94
		// below.
		if(value.equalsIgnoreCase("NFAC"))
				return 5;
		if(value.equalsIgnoreCase("FAC"))
				return 19;
		if(value.equalsIgnoreCase("FAC (Non-Irrigated)"))
				return 35;
		if(value.equalsIgnoreCase("NFAC (Non-Irrigated)"))
				return 43;
		// The irrigated FAC variants give 94 for "NFAC (Irrigated)" and 95 for "FAC (Irrigated)".
		// The later "Fac (Irrigated)" check returns the same 95, because case is ignored and this
		// earlier check already matches it.
		if(value.equalsIgnoreCase("NFAC (Irrigated)"))
				return 94;
		if(value.equalsIgnoreCase("FAC (Irrigated)"))
				return 95;
		// SPP and DPP labels take 108 to 111: non-irrigated first (108, 109), then irrigated (110,
		// 111). 108 is shared with "Spring Non-Irrigated (Fresh)" above and "Non-Conventional"
		// further down.
		if(value.equalsIgnoreCase("SPP (Non-Irrigated)"))
				return 108;
		if(value.equalsIgnoreCase("DPP (Non-Irrigated)"))
				return 109;
		if(value.equalsIgnoreCase("SPP (Irrigated)"))
				return 110;
		if(value.equalsIgnoreCase("DPP (Irrigated)"))
				return 111;
		// The timing labels pair the same way: "Early (Non-Irrigated)" 112, "Late (Non-Irrigated)"
		// 113, "Early (Irrigated)" 114 and "Late (Irrigated)" 115.
		if(value.equalsIgnoreCase("Early (Non-Irrigated)"))
				return 112;
		if(value.equalsIgnoreCase("Late (Non-Irrigated)"))
				return 113;
		if(value.equalsIgnoreCase("Early (Irrigated)"))
				return 114;
		if(value.equalsIgnoreCase("Late (Irrigated)"))
				return 115;
		// The slash joins two words without spaces. "Late/NFAC (Irrigated)" returns 117, but "Late
		// / NFAC (Irrigated)" with spaces around the slash returns 0.
		if(value.equalsIgnoreCase("Late/NFAC (Irrigated)"))
				return 117;
		if(value.equalsIgnoreCase("Late/FAC (Irrigated)"))
				return 118;
		// This key writes "Non Irrigated" with a space and returns 120. "Spring Non-Irrigated"
		// with a hyphen is a different string that only matches a later check, returning 113. A
		// label's spelling therefore selects between two different codes.
		if(value.equalsIgnoreCase("Spring Non Irrigated"))
				return 120;
		if(value.equalsIgnoreCase("Spring Irrigated"))
				return 121;
		if(value.equalsIgnoreCase("Fall Non Irrigated"))
				return 122;
		// "fall irrigated" in any case returns 123 at this check, because this is the first test
		// of that text. Its non-irrigated sibling on the line above, spelled with a space, returns
		// 122.
		if(value.equalsIgnoreCase("Fall Irrigated"))
				return 123;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           "))
				return 725;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           "))
				return 726;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          "))
				return 727;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          "))
				return 728;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OC)                              "))
				return 739;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OT)                              "))
				return 740;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OC)                               "))
				return 741;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OT)                               "))
				return 742;
		// These keys have no space between the word and "(OC)": "Nfac(OC)" plus padding returns
		// 829. "Nfac (OC)" with a space returns 0. The (OT) codes again sit one above the (OC):
		// 829/830, 831/832.
		if(value.equalsIgnoreCase("Nfac(OC)                                          "))
				return 829;
		if(value.equalsIgnoreCase("Nfac(OT)                                          "))
				return 830;
		if(value.equalsIgnoreCase("Fac(OC)                                           "))
				return 831;
		if(value.equalsIgnoreCase("Fac(OT)                                           "))
				return 832;
		// Padded (OC)/(OT) keys for the SPP, DPP and timing labels run as one-apart pairs from
		// 833/834 to 847/848, in the same order as the bare labels above.
		if(value.equalsIgnoreCase("Spp (Non-Irrigated)(OC)                           "))
				return 833;
		if(value.equalsIgnoreCase("Spp (Non-Irrigated)(OT)                           "))
				return 834;
		if(value.equalsIgnoreCase("Dpp (Non-Irrigated)(OC)                           "))
				return 835;
		if(value.equalsIgnoreCase("Dpp (Non-Irrigated)(OT)                           "))
				return 836;
		if(value.equalsIgnoreCase("Spp (Irrigated)(OC)                               "))
				return 837;
		if(value.equalsIgnoreCase("Spp (Irrigated)(OT)                               "))
				return 838;
		if(value.equalsIgnoreCase("Dpp (Irrigated)(OC)                               "))
				return 839;
		if(value.equalsIgnoreCase("Dpp (Irrigated)(OT)                               "))
				return 840;
		if(value.equalsIgnoreCase("Early (Non-Irrigated)(OC)                         "))
				return 841;
		if(value.equalsIgnoreCase("Early (Non-Irrigated)(OT)                         "))
				return 842;
		if(value.equalsIgnoreCase("Late (Non-Irrigated)(OC)                          "))
				return 843;
		if(value.equalsIgnoreCase("Late (Non-Irrigated)(OT)                          "))
				return 844;
		if(value.equalsIgnoreCase("Early (Irrigated)(OC)                             "))
				return 845;
		if(value.equalsIgnoreCase("Early (Irrigated)(OT)                             "))
				return 846;
		if(value.equalsIgnoreCase("Late (Irrigated)(OC)                              "))
				return 847;
		if(value.equalsIgnoreCase("Late (Irrigated)(OT)                              "))
				return 848;
		// These (OC)/(OT) keys keep the space spelling "Non Irrigated" and return 849 to 856. A
		// hyphenated "Spring Non-Irrigated(OC)" with the same padding matches none of them and
		// returns 0.
		if(value.equalsIgnoreCase("Spring Non Irrigated(OC)                          "))
				return 849;
		if(value.equalsIgnoreCase("Spring Non Irrigated(OT)                          "))
				return 850;
		if(value.equalsIgnoreCase("Spring Irrigated(OC)                              "))
				return 851;
		if(value.equalsIgnoreCase("Spring Irrigated(OT)                              "))
				return 852;
		if(value.equalsIgnoreCase("Fall Non Irrigated(OC)                            "))
				return 853;
		if(value.equalsIgnoreCase("Fall Non Irrigated(OT)                            "))
				return 854;
		if(value.equalsIgnoreCase("Fall Irrigated(OC)                                "))
				return 855;
		if(value.equalsIgnoreCase("Fall Irrigated(OT)                                "))
				return 856;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// The hyphenated BR labels give 85, 86, 92 and 93. "NIBR-NI" shares 86 with "NIBR
		// (Non-Irrigated)", and "IBR-NI" shares 93 with "IBR (Non-Irrigated)", both tested further
		// down.
		if(value.equalsIgnoreCase("NIBR-I"))
				return 85;
		if(value.equalsIgnoreCase("NIBR-NI"))
				return 86;
		if(value.equalsIgnoreCase("IBR-I"))
				return 92;
		if(value.equalsIgnoreCase("IBR-NI"))
				return 93;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// The padded (OC)/(OT) keys use the mixed case "Nibr-Ni" and "Ibr-I". Case is ignored, so
		// "NIBR-NI(OC)" with the same padding still returns 859. The codes run 857 to 864 in
		// one-apart pairs.
		if(value.equalsIgnoreCase("Nibr-I(OC)                                        "))
				return 857;
		if(value.equalsIgnoreCase("Nibr-I(OT)                                        "))
				return 858;
		if(value.equalsIgnoreCase("Nibr-Ni(OC)                                       "))
				return 859;
		if(value.equalsIgnoreCase("Nibr-Ni(OT)                                       "))
				return 860;
		if(value.equalsIgnoreCase("Ibr-I(OC)                                         "))
				return 861;
		if(value.equalsIgnoreCase("Ibr-I(OT)                                         "))
				return 862;
		if(value.equalsIgnoreCase("Ibr-Ni(OC)                                        "))
				return 863;
		if(value.equalsIgnoreCase("Ibr-Ni(OT)                                        "))
				return 864;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("FAC (Non-Irrigated)"))
				return 12;
		if(value.equalsIgnoreCase("NFAC (Non-Irrigated)"))
				return 13;
		// "NIBR (Non-Irrigated)" first matches here with 86. The later copy in another group
		// returns the same 86, so the answer does not depend on it.
		if(value.equalsIgnoreCase("NIBR (Non-Irrigated)"))
				return 86;
		// The combined labels join two tags with a slash and no spaces and give 88 to 91: FAC/IBR
		// 88, FAC/NIBR 89, NFAC/IBR 90, NFAC/NIBR 91. Reversing the order, as in "IBR/FAC
		// (Non-Irrigated)", returns 0.
		if(value.equalsIgnoreCase("FAC/IBR (Non-Irrigated)"))
				return 88;
		if(value.equalsIgnoreCase("FAC/NIBR (Non-Irrigated)"))
				return 89;
		if(value.equalsIgnoreCase("NFAC/IBR (Non-Irrigated)"))
				return 90;
		if(value.equalsIgnoreCase("NFAC/NIBR (Non-Irrigated)"))
				return 91;
		if(value.equalsIgnoreCase("IBR (Non-Irrigated)"))
				return 93;
		if(value.equalsIgnoreCase("NFAC (Irrigated)"))
				return 94;
		if(value.equalsIgnoreCase("FAC (Irrigated)"))
				return 95;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           "))
				return 725;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           "))
				return 726;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          "))
				return 727;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          "))
				return 728;
		// The padded BR keys give 735/736 for "Nibr (Non-Irrigated)" and 737/738 for "Ibr
		// (Non-Irrigated)". The Fac and Nfac keys around them repeat codes already returned by
		// earlier copies.
		if(value.equalsIgnoreCase("Nibr (Non-Irrigated)(OC)                          "))
				return 735;
		if(value.equalsIgnoreCase("Nibr (Non-Irrigated)(OT)                          "))
				return 736;
		if(value.equalsIgnoreCase("Ibr (Non-Irrigated)(OC)                           "))
				return 737;
		if(value.equalsIgnoreCase("Ibr (Non-Irrigated)(OT)                           "))
				return 738;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OC)                              "))
				return 739;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OT)                              "))
				return 740;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OC)                               "))
				return 741;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OT)                               "))
				return 742;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		// The hyphen must have one space on each side: "Irrigated - Tray Dried" gives 26, but
		// "Irrigated-Tray Dried" returns 0. 26 and 34 are the same numbers the frost protection
		// labels return near the top.
		if(value.equalsIgnoreCase("Irrigated - Tray Dried"))
				return 26;
		if(value.equalsIgnoreCase("Irrigated - Natural"))
				return 34;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// The padded (OC)/(OT) keys of the two drying labels return 865 to 868. Each padded key
		// carries no space between "Dried" or "Natural" and "(OC)".
		if(value.equalsIgnoreCase("Irrigated - Tray Dried(OC)                        "))
				return 865;
		if(value.equalsIgnoreCase("Irrigated - Tray Dried(OT)                        "))
				return 866;
		if(value.equalsIgnoreCase("Irrigated - Natural(OC)                           "))
				return 867;
		if(value.equalsIgnoreCase("Irrigated - Natural(OT)                           "))
				return 868;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// "fall planted" in any case returns 24 at this check, because this is the first test of
		// that text. The longer "Fall Planted (Fresh)" and "Fall Planted (Process)" below are
		// separate keys with codes of their own.
		if(value.equalsIgnoreCase("Fall Planted"))
				return 24;
		// Unlike most (OC)/(OT) keys, these two have a space before the parenthesis and no
		// padding, and they give 27/28. "Early Spring Planted(OC)" without the space returns 0.
		if(value.equalsIgnoreCase("Early Spring Planted (OC)"))
				return 27;
		if(value.equalsIgnoreCase("Early Spring Planted (OT)"))
				return 28;
		// "spring planted" in any case returns 38 here, its first test. 38 is also the code of
		// "Fall Planted Non-Irrigated(OC)" further down.
		if(value.equalsIgnoreCase("Spring Planted"))
				return 38;
		if(value.equalsIgnoreCase("Fall Irrigated (Fresh)"))
				return 105;
		if(value.equalsIgnoreCase("Spring Irrigated (Fresh)"))
				return 107;
		// Each spring planting label ends in a purpose suffix: "Spring Planted (Fresh)" gives 109
		// and "Spring Planted (Process)" 110. A different suffix, or none, leads to another check
		// or to 0.
		if(value.equalsIgnoreCase("Spring Planted (Fresh)"))
				return 109;
		if(value.equalsIgnoreCase("Spring Planted (Process)"))
				return 110;
		if(value.equalsIgnoreCase("Spring Planted"))
				return 111;
		// "summer planted" in any case returns 112 at this check, because this is its first test.
		// "Summer Planted (Fresh)" and "Summer Planted (Process)" are matched later with 121 and
		// 122.
		if(value.equalsIgnoreCase("Summer Planted"))
				return 112;
		if(value.equalsIgnoreCase("Fall Planted"))
				return 113;
		if(value.equalsIgnoreCase("Fall Planted (Process)"))
				return 114;
		if(value.equalsIgnoreCase("Spring (Fresh)"))
				return 115;
		if(value.equalsIgnoreCase("Fall (Fresh)"))
				return 116;
		if(value.equalsIgnoreCase("Winter (Fresh)"))
				return 117;
		if(value.equalsIgnoreCase("Fall Planted Irr."))
				return 120;
		if(value.equalsIgnoreCase("Summer Planted (Fresh)"))
				return 121;
		if(value.equalsIgnoreCase("Summer Planted (Process)"))
				return 122;
		if(value.equalsIgnoreCase("Summer (Fresh)"))
				return 123;
		// These fresh labels mix "Planted Irr." with "Irrigated". "Fall Planted Irr. (Fresh)"
		// returns 139, but "Fall Planted Irrigated (Fresh)" has no check and returns 0. 139 is
		// also the code of "Machine Harvest Irr." further down.
		if(value.equalsIgnoreCase("Fall Planted Irr. (Fresh)"))
				return 139;
		if(value.equalsIgnoreCase("Summer Planted Irr. (Fresh)"))
				return 146;
		if(value.equalsIgnoreCase("Winter Planted Irr. (Fresh)"))
				return 147;
		if(value.equalsIgnoreCase("Winter Irrigated (Fresh)"))
				return 148;
		if(value.equalsIgnoreCase("Fall Planted (Fresh)"))
				return 149;
		if(value.equalsIgnoreCase("Summer Irrigated (Fresh)"))
				return 150;
		// The shortened "Spr" and "Pltd" forms must be typed exactly as in the key. "Early Spr
		// Pltd Fresh Area 1" gives 151, while "Early Spring Planted Fresh Area 1" returns 0.
		if(value.equalsIgnoreCase("Early Spr Pltd Fresh Area 1"))
				return 151;
		if(value.equalsIgnoreCase("Spring Pltd Fresh Area 2"))
				return 152;
		if(value.equalsIgnoreCase("Summer Pltd Fresh Area 2"))
				return 153;
		if(value.equalsIgnoreCase("Winter Planted Irrigated"))
				return 211;
		if(value.equalsIgnoreCase("Summer Planted"))
				return 212;
		// "Early Spring Planted" returns 703, while "Early Spring Planted (OC)" above returned 27.
		// The suffix makes them different keys, so neither code can be derived from the other.
		if(value.equalsIgnoreCase("Early Spring Planted"))
				return 703;
		if(value.equalsIgnoreCase("Fall Planted Irrigated"))
				return 704;
		if(value.equalsIgnoreCase("Spring Planted Irrigated"))
				return 705;
		if(value.equalsIgnoreCase("Summer Planted Irrigated"))
				return 706;
		// The padded (OC)/(OT) keys of the eight planting labels run 973 to 986, with each (OT)
		// one above its (OC). For example, "Summer Planted(OC)" gives 979 and "Summer Planted(OT)"
		// gives 980.
		if(value.equalsIgnoreCase("Fall Planted(OC)                                  "))
				return 973;
		if(value.equalsIgnoreCase("Fall Planted(OT)                                  "))
				return 974;
		if(value.equalsIgnoreCase("Spring Planted(OC)                                "))
				return 975;
		if(value.equalsIgnoreCase("Spring Planted(OT)                                "))
				return 976;
		if(value.equalsIgnoreCase("Winter Planted Irrigated(OC)                      "))
				return 977;
		if(value.equalsIgnoreCase("Winter Planted Irrigated(OT)                      "))
				return 978;
		if(value.equalsIgnoreCase("Summer Planted(OC)                                "))
				return 979;
		if(value.equalsIgnoreCase("Summer Planted(OT)                                "))
				return 980;
		if(value.equalsIgnoreCase("Fall Planted Irrigated(OC)                        "))
				return 981;
		if(value.equalsIgnoreCase("Fall Planted Irrigated(OT)                        "))
				return 982;
		if(value.equalsIgnoreCase("Spring Planted Irrigated(OC)                      "))
				return 983;
		if(value.equalsIgnoreCase("Spring Planted Irrigated(OT)                      "))
				return 984;
		if(value.equalsIgnoreCase("Summer Planted Irrigated(OC)                      "))
				return 985;
		if(value.equalsIgnoreCase("Summer Planted Irrigated(OT)                      "))
				return 986;
		// The growing-method labels give "Field Grown" 7 and "Container" 8. Their padded (OC)/(OT)
		// keys are 765/766 and 767/768.
		if(value.equalsIgnoreCase("Field Grown"))
				return 7;
		if(value.equalsIgnoreCase("Container"))
				return 8;
		if(value.equalsIgnoreCase("Field Grown(OC)                                   "))
				return 765;
		if(value.equalsIgnoreCase("Field Grown(OT)                                   "))
				return 766;
		if(value.equalsIgnoreCase("Container(OC)                                     "))
				return 767;
		if(value.equalsIgnoreCase("Container(OT)                                     "))
				return 768;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// The season sits in parentheses after the irrigation word: "Irrigated (Spring)" 22,
		// "Irrigated (Fall)" 23, "Non-Irr. (Spring)" 30, "Non-Irr. (Fall)" 31. "Non-Irrigated
		// (Spring)" spelled out returns 0.
		if(value.equalsIgnoreCase("Irrigated (Spring)"))
				return 22;
		if(value.equalsIgnoreCase("Irrigated (Fall)"))
				return 23;
		if(value.equalsIgnoreCase("Non-Irr. (Spring)"))
				return 30;
		if(value.equalsIgnoreCase("Non-Irr. (Fall)"))
				return 31;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		// Padded (OC)/(OT) keys for the four seasonal labels return 915 to 922 in one-apart pairs.
		// The tag follows the season's closing parenthesis directly.
		if(value.equalsIgnoreCase("Irrigated (Spring)(OC)                            "))
				return 915;
		if(value.equalsIgnoreCase("Irrigated (Spring)(OT)                            "))
				return 916;
		if(value.equalsIgnoreCase("Irrigated (Fall)(OC)                              "))
				return 917;
		if(value.equalsIgnoreCase("Irrigated (Fall)(OT)                              "))
				return 918;
		if(value.equalsIgnoreCase("Non-Irr. (Spring)(OC)                             "))
				return 919;
		if(value.equalsIgnoreCase("Non-Irr. (Spring)(OT)                             "))
				return 920;
		if(value.equalsIgnoreCase("Non-Irr. (Fall)(OC)                               "))
				return 921;
		if(value.equalsIgnoreCase("Non-Irr. (Fall)(OT)                               "))
				return 922;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("NIBR (Non-Irrigated)"))
				return 86;
		if(value.equalsIgnoreCase("IBR (Non-Irrigated)"))
				return 93;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("FAC (Non-Irrigated)"))
				return 35;
		if(value.equalsIgnoreCase("NFAC (Non-Irrigated)"))
				return 43;
		if(value.equalsIgnoreCase("NFAC (Irrigated)"))
				return 94;
		if(value.equalsIgnoreCase("FAC (Irrigated)"))
				return 95;
		// "Non-Conventional" returns 108, a number also given to SPP and fresh labels above. Its
		// padded (OC)/(OT) keys near the end of this group return 743 and 744.
		if(value.equalsIgnoreCase("Non-Conventional"))
				return 108;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           "))
				return 725;
		if(value.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           "))
				return 726;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          "))
				return 727;
		if(value.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          "))
				return 728;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OC)                              "))
				return 739;
		if(value.equalsIgnoreCase("Nfac (Irrigated)(OT)                              "))
				return 740;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OC)                               "))
				return 741;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OT)                               "))
				return 742;
		if(value.equalsIgnoreCase("Non-Conventional(OC)                              "))
				return 743;
		if(value.equalsIgnoreCase("Non-Conventional(OT)                              "))
				return 744;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// The direct-seeded and transplanted labels put the season first: fall 130/140, winter
		// 230/240, spring 330/340. "Fall Direct Seeded Irr." and the spelled-out "Fall Direct
		// Seeded Irrigated" both end at 130.
		if(value.equalsIgnoreCase("Fall Direct Seeded Irr."))
				return 130;
		if(value.equalsIgnoreCase("Fall Transplanted Irr."))
				return 140;
		if(value.equalsIgnoreCase("Winter Direct Seeded Irr."))
				return 230;
		if(value.equalsIgnoreCase("Winter Transplanted Irr."))
				return 240;
		if(value.equalsIgnoreCase("Spring Direct Seeded Irr."))
				return 330;
		if(value.equalsIgnoreCase("Spring Transplanted Irr."))
				return 340;
		// Padded (OC)/(OT) keys of the six labels above return 769 to 780, in the same season
		// order. Each (OT) is one above its (OC).
		if(value.equalsIgnoreCase("Fall Direct Seeded Irr.(OC)                       "))
				return 769;
		if(value.equalsIgnoreCase("Fall Direct Seeded Irr.(OT)                       "))
				return 770;
		if(value.equalsIgnoreCase("Fall Transplanted Irr.(OC)                        "))
				return 771;
		if(value.equalsIgnoreCase("Fall Transplanted Irr.(OT)                        "))
				return 772;
		if(value.equalsIgnoreCase("Winter Direct Seeded Irr.(OC)                     "))
				return 773;
		if(value.equalsIgnoreCase("Winter Direct Seeded Irr.(OT)                     "))
				return 774;
		if(value.equalsIgnoreCase("Winter Transplanted Irr.(OC)                      "))
				return 775;
		if(value.equalsIgnoreCase("Winter Transplanted Irr.(OT)                      "))
				return 776;
		if(value.equalsIgnoreCase("Spring Direct Seeded Irr.(OC)                     "))
				return 777;
		if(value.equalsIgnoreCase("Spring Direct Seeded Irr.(OT)                     "))
				return 778;
		if(value.equalsIgnoreCase("Spring Transplanted Irr.(OC)                      "))
				return 779;
		if(value.equalsIgnoreCase("Spring Transplanted Irr.(OT)                      "))
				return 780;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Fall Planted Irr."))
				return 120;
		if(value.equalsIgnoreCase("Winter Planted Irr."))
				return 220;
		if(value.equalsIgnoreCase("Spring Planted Irr."))
				return 320;
		// "Summer Planted Irr." returns 420 here, extending the 120/220/320 set. Its padded
		// (OC)/(OT) keys are tested a few lines below with 929 and 930.
		if(value.equalsIgnoreCase("Summer Planted Irr."))
				return 420;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("Fall Planted Irr.(OC)                             "))
				return 759;
		if(value.equalsIgnoreCase("Fall Planted Irr.(OT)                             "))
				return 760;
		if(value.equalsIgnoreCase("Winter Planted Irr.(OC)                           "))
				return 761;
		if(value.equalsIgnoreCase("Winter Planted Irr.(OT)                           "))
				return 762;
		if(value.equalsIgnoreCase("Spring Planted Irr.(OC)                           "))
				return 763;
		if(value.equalsIgnoreCase("Spring Planted Irr.(OT)                           "))
				return 764;
		if(value.equalsIgnoreCase("Summer Planted Irr.(OC)                           "))
				return 929;
		if(value.equalsIgnoreCase("Summer Planted Irr.(OT)                           "))
				return 930;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		// The staked labels abbreviate heavily and inconsistently ("Transpltd", "Wtr.", "N-Irr"),
		// and each abbreviation must be typed exactly. "Fall Direct Seed Irr Staked" returns 131,
		// while "Fall Direct Seeded Irr Staked" returns 0.
		if(value.equalsIgnoreCase("Fall Direct Seed Irr Staked"))
				return 131;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Staked"))
				return 141;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked"))
				return 143;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked"))
				return 144;
		if(value.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked"))
				return 145;
		if(value.equalsIgnoreCase("Wtr. Direct Seed Irr Staked"))
				return 231;
		if(value.equalsIgnoreCase("Wtr. Transpltd Irr Staked"))
				return 241;
		if(value.equalsIgnoreCase("Spr. Direct Seed Irr Staked"))
				return 331;
		if(value.equalsIgnoreCase("Spr. Transpltd Irr Staked"))
				return 341;
		// The spring labels come with and without a period after "Spr": "Spr. Transpltd Irr
		// Staked" gives 341, and "Spr Transpltd Irr Mulch Staked" gives 343. "Spr Transpltd Irr
		// Unmulch Stake" ends in "Stake", so the same text ending in "Staked" returns 0.
		if(value.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked"))
				return 343;
		if(value.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake"))
				return 344;
		if(value.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult"))
				return 346;
		if(value.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake"))
				return 347;
		if(value.equalsIgnoreCase("Irr. Mulch Staked"))
				return 503;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		// The padded (OC)/(OT) keys of the six staked labels without mulch run 781 to 792 in
		// one-apart pairs, in the order fall, winter, spring.
		if(value.equalsIgnoreCase("Fall Direct Seed Irr Staked(OC)                   "))
				return 781;
		if(value.equalsIgnoreCase("Fall Direct Seed Irr Staked(OT)                   "))
				return 782;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Staked(OC)                     "))
				return 783;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Staked(OT)                     "))
				return 784;
		if(value.equalsIgnoreCase("Wtr. Direct Seed Irr Staked(OC)                   "))
				return 785;
		if(value.equalsIgnoreCase("Wtr. Direct Seed Irr Staked(OT)                   "))
				return 786;
		if(value.equalsIgnoreCase("Wtr. Transpltd Irr Staked(OC)                     "))
				return 787;
		if(value.equalsIgnoreCase("Wtr. Transpltd Irr Staked(OT)                     "))
				return 788;
		if(value.equalsIgnoreCase("Spr. Direct Seed Irr Staked(OC)                   "))
				return 789;
		if(value.equalsIgnoreCase("Spr. Direct Seed Irr Staked(OT)                   "))
				return 790;
		if(value.equalsIgnoreCase("Spr. Transpltd Irr Staked(OC)                     "))
				return 791;
		if(value.equalsIgnoreCase("Spr. Transpltd Irr Staked(OT)                     "))
				return 792;
		// The padded (OC)/(OT) keys of the mulch, unmulch and ground-cultivated labels, plus "Irr.
		// Mulch Staked", run 931 to 946. Each keeps the exact wording of its bare label, including
		// "Stake" versus "Staked".
		if(value.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked(OC)               "))
				return 931;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked(OT)               "))
				return 932;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked(OC)             "))
				return 933;
		if(value.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked(OT)             "))
				return 934;
		if(value.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked(OC)           "))
				return 935;
		if(value.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked(OT)           "))
				return 936;
		if(value.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked(OC)                "))
				return 937;
		if(value.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked(OT)                "))
				return 938;
		if(value.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake(OC)               "))
				return 939;
		if(value.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake(OT)               "))
				return 940;
		if(value.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult(OC)               "))
				return 941;
		if(value.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult(OT)               "))
				return 942;
		if(value.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake(OC)               "))
				return 943;
		if(value.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake(OT)               "))
				return 944;
		if(value.equalsIgnoreCase("Irr. Mulch Staked(OC)                             "))
				return 945;
		if(value.equalsIgnoreCase("Irr. Mulch Staked(OT)                             "))
				return 946;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// "For" appears in some hand harvest labels and not in others. "Transplanted For Hand
		// Harvest" gives 49, but "Transplanted Hand Harvest" returns 0, while "Irr. Direct Seed
		// Hand Harvest" has no "For" and gives 55.
		if(value.equalsIgnoreCase("Transplanted For Hand Harvest"))
				return 49;
		if(value.equalsIgnoreCase("Transplanted Machine Harvest"))
				return 50;
		if(value.equalsIgnoreCase("Direct Seeded For Hand Harvest"))
				return 51;
		if(value.equalsIgnoreCase("Direct Seeded Machine Harvest"))
				return 52;
		if(value.equalsIgnoreCase("Irr. Transpltd For Hand Harvest"))
				return 53;
		if(value.equalsIgnoreCase("Irr. Transpltd Machine Harvest"))
				return 54;
		if(value.equalsIgnoreCase("Irr. Direct Seed Hand Harvest"))
				return 55;
		if(value.equalsIgnoreCase("Irr. Direct Seed Machine Harv"))
				return 68;
		if(value.equalsIgnoreCase("Non-Irr. Translptd Hand Harvest"))
				return 69;
		if(value.equalsIgnoreCase("Non-Irr. Transpltd Machine Harv"))
				return 56;
		if(value.equalsIgnoreCase("Non-Irr. Direct Seed Hand Harv"))
				return 57;
		// Case folding covers oddly capitalised keys such as "HArv". The input "Non-Irr. Direct
		// Seed Machine Harv" still returns 58.
		if(value.equalsIgnoreCase("Non-Irr. Direct Seed Machine HArv"))
				return 58;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		// The padded (OC)/(OT) keys for the harvest labels return 947 to 958. Each (OT) is one
		// above its (OC), and the wording matches the bare labels above.
		if(value.equalsIgnoreCase("Transplanted For Hand Harvest(OC)                 "))
				return 947;
		if(value.equalsIgnoreCase("Transplanted For Hand Harvest(OT)                 "))
				return 948;
		if(value.equalsIgnoreCase("Transplanted Machine Harvest(OC)                  "))
				return 949;
		if(value.equalsIgnoreCase("Transplanted Machine Harvest(OT)                  "))
				return 950;
		if(value.equalsIgnoreCase("Direct Seeded For Hand Harvest(OC)                "))
				return 951;
		if(value.equalsIgnoreCase("Direct Seeded For Hand Harvest(OT)                "))
				return 952;
		if(value.equalsIgnoreCase("Direct Seeded Machine Harvest(OC)                 "))
				return 953;
		if(value.equalsIgnoreCase("Direct Seeded Machine Harvest(OT)                 "))
				return 954;
		if(value.equalsIgnoreCase("Irr. Transpltd Machine Harvest(OC)                "))
				return 955;
		if(value.equalsIgnoreCase("Irr. Transpltd Machine Harvest(OT)                "))
				return 956;
		if(value.equalsIgnoreCase("Irr. Direct Seed Machine Harv(OC)                 "))
				return 957;
		if(value.equalsIgnoreCase("Irr. Direct Seed Machine Harv(OT)                 "))
				return 958;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// The date range in parentheses is part of the key, and the Roman numeral alone does not
		// decide the code. "Index Interval I (Feb 1 - Mar 31)" gives 221, while "Index Interval I
		// (Apr 1 - Jun 30)" gives 231.
		if(value.equalsIgnoreCase("Index Interval I (Feb 1 - Mar 31)"))
				return 221;
		if(value.equalsIgnoreCase("Index Interval II (Apr 1 - May 31)"))
				return 222;
		if(value.equalsIgnoreCase("Index Interval III (Jun 1 - Jul 31)"))
				return 223;
		if(value.equalsIgnoreCase("Index Interval IV (Aug 1 - Sep 30)"))
				return 224;
		if(value.equalsIgnoreCase("Index Interval V (Oct 1 - Nov 30)"))
				return 225;
		if(value.equalsIgnoreCase("Index Interval VI (Dec 1 - Jan 31)"))
				return 226;
		if(value.equalsIgnoreCase("Index Interval I (Apr 1 - Jun 30)"))
				return 231;
		if(value.equalsIgnoreCase("Index Interval II (Jul 1 - Sep 30)"))
				return 232;
		if(value.equalsIgnoreCase("Index Interval III (Oct 1 - Dec 31)"))
				return 233;
		if(value.equalsIgnoreCase("Index Interval IV (Jan 1 - Mar 31)"))
				return 234;
		// The two-month labels return 625 to 635, from "Jan - Feb" to "Nov - Dec". Month names
		// take no period here, so "Jan. - Feb Index Interval" returns 0.
		if(value.equalsIgnoreCase("Jan - Feb Index Interval"))
				return 625;
		if(value.equalsIgnoreCase("Feb - Mar Index Interval"))
				return 626;
		if(value.equalsIgnoreCase("Mar - Apr Index Interval"))
				return 627;
		if(value.equalsIgnoreCase("Apr - May Index Interval"))
				return 628;
		if(value.equalsIgnoreCase("May - Jun Index Interval"))
				return 629;
		if(value.equalsIgnoreCase("Jun - Jul Index Interval"))
				return 630;
		if(value.equalsIgnoreCase("Jul - Aug Index Interval"))
				return 631;
		if(value.equalsIgnoreCase("Aug - Sep Index Interval"))
				return 632;
		if(value.equalsIgnoreCase("Sep - Oct Index Interval"))
				return 633;
		if(value.equalsIgnoreCase("Oct - Nov Index Interval"))
				return 634;
		if(value.equalsIgnoreCase("Nov - Dec Index Interval"))
				return 635;
		// The three-month labels return 645 to 654, from "Jan - Mar" to "Oct - Dec". They follow
		// the same spacing as the two-month keys: one space on each side of the hyphen.
		if(value.equalsIgnoreCase("Jan - Mar Index Interval"))
				return 645;
		if(value.equalsIgnoreCase("Feb - Apr Index Interval"))
				return 646;
		if(value.equalsIgnoreCase("Mar - May Index Interval"))
				return 647;
		if(value.equalsIgnoreCase("Apr - Jun Index Interval"))
				return 648;
		if(value.equalsIgnoreCase("May - Jul Index Interval"))
				return 649;
		if(value.equalsIgnoreCase("Jun - Aug Index Interval"))
				return 650;
		if(value.equalsIgnoreCase("Jul - Sep Index Interval"))
				return 651;
		if(value.equalsIgnoreCase("Aug - Oct Index Interval"))
				return 652;
		if(value.equalsIgnoreCase("Sep - Nov Index Interval"))
				return 653;
		if(value.equalsIgnoreCase("Oct - Dec Index Interval"))
				return 654;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Continuous Cropping"))
				return 4;
		if(value.equalsIgnoreCase("Summerfallow"))
				return 5;
		if(value.equalsIgnoreCase("Water Fallow"))
				return 6;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Continuous Cropping(OC)                           "))
				return 715;
		if(value.equalsIgnoreCase("Continuous Cropping(OT)                           "))
				return 716;
		if(value.equalsIgnoreCase("Summerfallow(OC)                                  "))
				return 717;
		if(value.equalsIgnoreCase("Summerfallow(OT)                                  "))
				return 718;
		if(value.equalsIgnoreCase("Water Fallow(OC)                                  "))
				return 721;
		if(value.equalsIgnoreCase("Water Fallow(OT)                                  "))
				return 722;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr."))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr."))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr."))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr."))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr."))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr."))
				return 714;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// Bare "Winter" first matches here with 9. Bare "Spring", two lines down, was already
		// answered with 10 by its earlier test, and the copy here gives the same 10.
		if(value.equalsIgnoreCase("Winter"))
				return 9;
		if(value.equalsIgnoreCase("Spring"))
				return 10;
		if(value.equalsIgnoreCase("Fall Planted Non-Irrigated"))
				return 16;
		if(value.equalsIgnoreCase("Spring Planted Non-Irrigated"))
				return 29;
		// These tags are unpadded, and here the (OT) codes 33 and 36 sit below their (OC) twins 38
		// and 39. No fixed offset links an (OC) key to its (OT) key, so each label has to be
		// mapped by its own check.
		if(value.equalsIgnoreCase("Fall Planted Non-Irrigated(OC)"))
				return 38;
		if(value.equalsIgnoreCase("Spring Planted Non-Irrigated(OC)"))
				return 39;
		if(value.equalsIgnoreCase("Fall Planted Non-Irrigated(OT)"))
				return 33;
		if(value.equalsIgnoreCase("Spring Planted Non-Irrigated(OT)"))
				return 36;
		if(value.equalsIgnoreCase("Fall"))
				return 109;
		// "Spring Non-Irrigated" with a hyphen returns 113, while the space spelling "Spring Non
		// Irrigated" returns 120 at its earlier check. The two spellings stay distinct even though
		// both compare case-insensitively.
		if(value.equalsIgnoreCase("Spring Non-Irrigated"))
				return 113;
		// "Winter Irrigated" returns 114. "Winter Irrigated (Fresh)" is a different key that
		// returns 148 earlier in the chain.
		if(value.equalsIgnoreCase("Winter Irrigated"))
				return 114;
		if(value.equalsIgnoreCase("Spring Irrigated"))
				return 115;
		// The hyphenated "Fall Non-Irrigated" gives 116, while the space spelling "Fall Non
		// Irrigated" gives 122 at its earlier check.
		if(value.equalsIgnoreCase("Fall Non-Irrigated"))
				return 116;
		if(value.equalsIgnoreCase("Fall Irrigated"))
				return 117;
		if(value.equalsIgnoreCase("Organic(Certified) Irr."))
				return 702;
		if(value.equalsIgnoreCase("Fall Planted Irrigated"))
				return 704;
		if(value.equalsIgnoreCase("Spring Planted Irrigated"))
				return 705;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr."))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr."))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr."))
				return 714;
		// These unpadded (OC)/(OT) keys give the same 981 to 984 as the padded copies above. A
		// trimmed "Spring Planted Irrigated(OT)" therefore returns 984 instead of 0.
		if(value.equalsIgnoreCase("Fall Planted Irrigated(OC)"))
				return 981;
		if(value.equalsIgnoreCase("Fall Planted Irrigated(OT)"))
				return 982;
		if(value.equalsIgnoreCase("Spring Planted Irrigated(OC)"))
				return 983;
		if(value.equalsIgnoreCase("Spring Planted Irrigated(OT)"))
				return 984;
		// The harvest-method labels return 130 to 139. An exact match keeps "Machine Harvest Irr."
		// (139) apart from "Spring Machine Harvest Irr." (130), because extra leading words make
		// it a different string.
		if(value.equalsIgnoreCase("Spring Machine Harvest Irr."))
				return 130;
		if(value.equalsIgnoreCase("Spring Hand Harvest Irr."))
				return 131;
		if(value.equalsIgnoreCase("Spring Machine Harvest Non-Irr."))
				return 132;
		if(value.equalsIgnoreCase("Spring Hand Harvest Non-Irr."))
				return 133;
		if(value.equalsIgnoreCase("Fall Machine Harvest Irr."))
				return 134;
		if(value.equalsIgnoreCase("Fall Hand Harvest Irr."))
				return 135;
		if(value.equalsIgnoreCase("Fall Machine Harvest Non-Irr."))
				return 136;
		if(value.equalsIgnoreCase("Fall Hand Harvest Non-Irr."))
				return 137;
		if(value.equalsIgnoreCase("Machine Harvest Non-Irr."))
				return 138;
		if(value.equalsIgnoreCase("Machine Harvest Irr."))
				return 139;
		// These labels write "(Irr)" without a period, unlike "(Irr.)" elsewhere. "Established
		// Stand (Irr)" returns 102, while "Established Stand (Irr.)" returns 0. Their padded
		// (OC)/(OT) keys give 959 to 964.
		if(value.equalsIgnoreCase("Established Stand (Irr)"))
				return 102;
		if(value.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)"))
				return 202;
		if(value.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)"))
				return 302;
		if(value.equalsIgnoreCase("Established Stand (Irr)(OC)                       "))
				return 959;
		if(value.equalsIgnoreCase("Established Stand (Irr)(OT)                       "))
				return 960;
		if(value.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)(OC)                  "))
				return 961;
		if(value.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)(OT)                  "))
				return 962;
		if(value.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)(OC)                "))
				return 963;
		if(value.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)(OT)                "))
				return 964;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		// "Annual Hill" gives 119, a number no other key in the chain returns.
		if(value.equalsIgnoreCase("Annual Hill"))
				return 119;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		// Because case is ignored, "Fac (Irrigated)" here is the same key as "FAC (Irrigated)",
		// which already returned 95 earlier, so the result is 95 either way.
		if(value.equalsIgnoreCase("Fac (Irrigated)"))
				return 95;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OC)                               "))
				return 741;
		if(value.equalsIgnoreCase("Fac (Irrigated)(OT)                               "))
				return 742;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// The container labels give 18, 19, 20 and 23. "Nursery Bag" shares 18 with bare "Fall",
		// and "Grow-Out Bag" shares 19 with "FAC", so the returned number alone does not identify
		// the label.
		if(value.equalsIgnoreCase("Nursery Bag"))
				return 18;
		if(value.equalsIgnoreCase("Grow-Out Bag"))
				return 19;
		if(value.equalsIgnoreCase("Bottom Culture"))
				return 20;
		if(value.equalsIgnoreCase("Grow-Out Round Pen"))
				return 23;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("Winter Planted Irrigated"))
				return 211;
		if(value.equalsIgnoreCase("Summer Planted Irrigated"))
				return 706;
		// These unpadded planting (OC)/(OT) keys return the same 977, 978, 985 and 986 as their
		// padded copies, so trimmed input still maps.
		if(value.equalsIgnoreCase("Winter Planted Irrigated(OC)"))
				return 977;
		if(value.equalsIgnoreCase("Winter Planted Irrigated(OT)"))
				return 978;
		if(value.equalsIgnoreCase("Summer Planted Irrigated(OC)"))
				return 985;
		if(value.equalsIgnoreCase("Summer Planted Irrigated(OT)"))
				return 986;
		// These keys pad even the plain labels with trailing spaces. Padded "Irrigated" returns 2
		// and padded "Non-Irrigated" 3, the same as the trimmed forms at the top.
		if(value.equalsIgnoreCase("Irrigated                                         "))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated                                     "))
				return 3;
		// These organic keys have no space between ")" and the next word: "Organic(Certified)Irr."
		// with padding returns 702, and "Organic(Certified)NI" returns 703. "Organic(Certified)
		// NI" with a space returns 0.
		if(value.equalsIgnoreCase("Organic(Certified)Irr.                            "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Certified)NI                              "))
				return 703;
		if(value.equalsIgnoreCase("Organic(Transitional)Irr.                         "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Transitional)NI                           "))
				return 713;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		// From here the padded (OC) and (OT) keys and the bare "No Practice Specified" repeat many
		// times, each copy giving 723, 724 and 997. These agree with the first tests of the same
		// text near the top, where the answer for them is fixed.
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// The three-check group of "Irrigated" plus the two padded organic irrigated labels
		// repeats many times here with 2, 702 and 712, matching the first tests of those labels.
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// This group starts with "Non-Irrigated" and the non-irrigated organic keys, leaving out
		// "Irrigated". Every code in it matches the first tests of the same text earlier.
		if(value.equalsIgnoreCase("Non-Irrigated"))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Irrigated"))
				return 2;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		// A shorter run of trailing spaces pads this key, so it matches only that exact padding
		// and returns 997. Input with a different number of trailing spaces finds no match and
		// returns 0.
		if(value.equalsIgnoreCase("No Practice Specified                   "))
				return 997;
		// The harvest period labels return 14, 15, 18 and 19. "Early Harvest Period" needs all
		// three words; "Early Harvest" alone returns 0.
		if(value.equalsIgnoreCase("Early Harvest Period"))
				return 14;
		if(value.equalsIgnoreCase("Mid Harvest Period"))
				return 15;
		if(value.equalsIgnoreCase("Late Harvest Period"))
				return 18;
		if(value.equalsIgnoreCase("All Year Harvest Period"))
				return 19;
		// The padded (OC)/(OT) keys of the four harvest periods return 965 to 972, each (OT) one
		// above its (OC).
		if(value.equalsIgnoreCase("Early Harvest Period(OC)                          "))
				return 965;
		if(value.equalsIgnoreCase("Early Harvest Period(OT)                          "))
				return 966;
		if(value.equalsIgnoreCase("Mid Harvest Period(OC)                            "))
				return 967;
		if(value.equalsIgnoreCase("Mid Harvest Period(OT)                            "))
				return 968;
		if(value.equalsIgnoreCase("Late Harvest Period(OC)                           "))
				return 969;
		if(value.equalsIgnoreCase("Late Harvest Period(OT)                           "))
				return 970;
		if(value.equalsIgnoreCase("All Year Harvest Period(OC)                       "))
				return 971;
		if(value.equalsIgnoreCase("All Year Harvest Period(OT)                       "))
				return 972;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified (OC)                        "))
				return 723;
		if(value.equalsIgnoreCase("No Practice Specified (OT)                        "))
				return 724;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// This padded plain pair returns the same 2 and 3 as the padded copies before it. Only the
		// padding differs from the bare keys, so the code for these labels does not depend on
		// trimming.
		if(value.equalsIgnoreCase("Irrigated                                         "))
				return 2;
		if(value.equalsIgnoreCase("Non-Irrigated                                     "))
				return 3;
		if(value.equalsIgnoreCase("Organic(Certified) Irr.                           "))
				return 702;
		if(value.equalsIgnoreCase("Organic(Transitional) Irr.                        "))
				return 712;
		if(value.equalsIgnoreCase("Organic(Certified) Non-Irr.                       "))
				return 713;
		if(value.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    "))
				return 714;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// The insurance period labels return 901 to 912, starting from "Jan. - Nov.". Month names
		// here take a period, unlike the index interval keys, so "Jan - Nov Insurance Period"
		// returns 0.
		if(value.equalsIgnoreCase("Jan. - Nov. Insurance Period"))
				return 901;
		if(value.equalsIgnoreCase("Feb. - Dec. Insurance Period"))
				return 902;
		if(value.equalsIgnoreCase("Mar. - Jan. Insurance Period"))
				return 903;
		if(value.equalsIgnoreCase("Apr. - Feb. Insurance Period"))
				return 904;
		// This key has two spaces after "May" because "May" carries no period. "May - Mar.
		// Insurance Period" with one space returns 0.
		if(value.equalsIgnoreCase("May  - Mar. Insurance Period"))
				return 905;
		// This list spells out "June" and "July" and writes "May." with a period. "June - Apr.
		// Insurance Period" returns 906, and the later key "Jun. - Apr. Insurance Period" also
		// returns 906.
		if(value.equalsIgnoreCase("June - Apr. Insurance Period"))
				return 906;
		if(value.equalsIgnoreCase("July - May. Insurance Period"))
				return 907;
		if(value.equalsIgnoreCase("Aug. - Jun. Insurance Period"))
				return 908;
		if(value.equalsIgnoreCase("Sep. - Jul. Insurance Period"))
				return 909;
		if(value.equalsIgnoreCase("Oct. - Aug. Insurance Period"))
				return 910;
		if(value.equalsIgnoreCase("Nov. - Sep. Insurance Period"))
				return 911;
		if(value.equalsIgnoreCase("Dec. - Oct. Insurance Period"))
				return 912;
		if(value.equalsIgnoreCase("No Practice Specified                   "))
				return 997;
		// The second insurance list returns 801 to 812, starting from "Jan. - June". Each label
		// keeps its own mix of spelled-out and abbreviated months, so "Jan. - Jun. Insurance
		// Period" returns 0.
		if(value.equalsIgnoreCase("Jan. - June Insurance Period"))
				return 801;
		if(value.equalsIgnoreCase("Feb. - July Insurance Period"))
				return 802;
		if(value.equalsIgnoreCase("Mar. - Aug. Insurance Period"))
				return 803;
		if(value.equalsIgnoreCase("Apr. - Sep. Insurance Period"))
				return 804;
		if(value.equalsIgnoreCase("May  - Oct. Insurance Period"))
				return 805;
		if(value.equalsIgnoreCase("June - Nov. Insurance Period"))
				return 806;
		if(value.equalsIgnoreCase("July - Dec. Insurance Period"))
				return 807;
		if(value.equalsIgnoreCase("Aug. - Jan. Insurance Period"))
				return 808;
		if(value.equalsIgnoreCase("Sep. - Feb. Insurance Period"))
				return 809;
		if(value.equalsIgnoreCase("Oct. - Mar. Insurance Period"))
				return 810;
		if(value.equalsIgnoreCase("Nov. - Apr. Insurance Period"))
				return 811;
		// As with "May  - Oct." above, "May" is followed by two spaces here. "Dec. - May Insurance
		// Period" with one space returns 0.
		if(value.equalsIgnoreCase("Dec. - May  Insurance Period"))
				return 812;
		if(value.equalsIgnoreCase("No Practice Specified"))
				return 997;
		// This repeat of the 9xx list gives the same 901 to 905 as the first list for every label
		// it shares with it. It also adds the abbreviated June and July spellings.
		if(value.equalsIgnoreCase("Jan. - Nov. Insurance Period"))
				return 901;
		if(value.equalsIgnoreCase("Feb. - Dec. Insurance Period"))
				return 902;
		if(value.equalsIgnoreCase("Mar. - Jan. Insurance Period"))
				return 903;
		if(value.equalsIgnoreCase("Apr. - Feb. Insurance Period"))
				return 904;
		if(value.equalsIgnoreCase("May  - Mar. Insurance Period"))
				return 905;
		// "Jun. - Apr. Insurance Period" is a different string from "June - Apr. Insurance Period"
		// above, and it matches only here. Both spellings return 906.
		if(value.equalsIgnoreCase("Jun. - Apr. Insurance Period"))
				return 906;
		// "Jul. - May  Insurance Period" uses two spaces after "May", while "July - May. Insurance
		// Period" above uses a period. Each spelling has its own check, and both return 907.
		if(value.equalsIgnoreCase("Jul. - May  Insurance Period"))
				return 907;
		if(value.equalsIgnoreCase("Aug. - Jun. Insurance Period"))
				return 908;
		if(value.equalsIgnoreCase("Sep. - Jul. Insurance Period"))
				return 909;
		if(value.equalsIgnoreCase("Oct. - Aug. Insurance Period"))
				return 910;
		if(value.equalsIgnoreCase("Nov. - Sep. Insurance Period"))
				return 911;
		if(value.equalsIgnoreCase("Dec. - Oct. Insurance Period"))
				return 912;
		// The index interval keys repeat here with the same 221 to 234, 625 to 635 and 645 to 654
		// as the first block. The answer for these labels is fixed by that first block.
		if(value.equalsIgnoreCase("Index Interval I (Feb 1 - Mar 31)"))
				return 221;
		if(value.equalsIgnoreCase("Index Interval II (Apr 1 - May 31)"))
				return 222;
		if(value.equalsIgnoreCase("Index Interval III (Jun 1 - Jul 31)"))
				return 223;
		if(value.equalsIgnoreCase("Index Interval IV (Aug 1 - Sep 30)"))
				return 224;
		if(value.equalsIgnoreCase("Index Interval V (Oct 1 - Nov 30)"))
				return 225;
		if(value.equalsIgnoreCase("Index Interval VI (Dec 1 - Jan 31)"))
				return 226;
		if(value.equalsIgnoreCase("Index Interval I (Apr 1 - Jun 30)"))
				return 231;
		if(value.equalsIgnoreCase("Index Interval II (Jul 1 - Sep 30)"))
				return 232;
		if(value.equalsIgnoreCase("Index Interval III (Oct 1 - Dec 31)"))
				return 233;
		if(value.equalsIgnoreCase("Index Interval IV (Jan 1 - Mar 31)"))
				return 234;
		if(value.equalsIgnoreCase("Jan - Feb Index Interval"))
				return 625;
		if(value.equalsIgnoreCase("Feb - Mar Index Interval"))
				return 626;
		if(value.equalsIgnoreCase("Mar - Apr Index Interval"))
				return 627;
		if(value.equalsIgnoreCase("Apr - May Index Interval"))
				return 628;
		if(value.equalsIgnoreCase("May - Jun Index Interval"))
				return 629;
		if(value.equalsIgnoreCase("Jun - Jul Index Interval"))
				return 630;
		if(value.equalsIgnoreCase("Jul - Aug Index Interval"))
				return 631;
		if(value.equalsIgnoreCase("Aug - Sep Index Interval"))
				return 632;
		if(value.equalsIgnoreCase("Sep - Oct Index Interval"))
				return 633;
		if(value.equalsIgnoreCase("Oct - Nov Index Interval"))
				return 634;
		if(value.equalsIgnoreCase("Nov - Dec Index Interval"))
				return 635;
		if(value.equalsIgnoreCase("Jan - Mar Index Interval"))
				return 645;
		if(value.equalsIgnoreCase("Feb - Apr Index Interval"))
				return 646;
		if(value.equalsIgnoreCase("Mar - May Index Interval"))
				return 647;
		if(value.equalsIgnoreCase("Apr - Jun Index Interval"))
				return 648;
		if(value.equalsIgnoreCase("May - Jul Index Interval"))
				return 649;
		if(value.equalsIgnoreCase("Jun - Aug Index Interval"))
				return 650;
		if(value.equalsIgnoreCase("Jul - Sep Index Interval"))
				return 651;
		if(value.equalsIgnoreCase("Aug - Oct Index Interval"))
				return 652;
		if(value.equalsIgnoreCase("Sep - Nov Index Interval"))
				return 653;
		if(value.equalsIgnoreCase("Oct - Dec Index Interval"))
				return 654;
		
		
		// No key in the chain returns 0, so a 0 here means no check matched, and callers can test
		// for it. Before reaching this line, an unmatched value has been compared against every
		// check in the chain.
		return 0;
	}
	
	
}
