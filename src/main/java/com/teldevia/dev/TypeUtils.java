/*
 * Turns a descriptive practice label into an integer code. It compares the given text, ignoring
 * letter case, with a long fixed sequence of string literals and returns the number paired with
 * the first literal it equals. One static method does all the work and reads only its argument and
 * those literals, so it keeps no state and calls need no particular order. Each branch returns a
 * positive number, and text that equals no literal falls through to a closing return of 0. Many
 * labels occur more than once in the sequence, sometimes with different numbers, so the order of
 * the branches is part of the mapping.
 */
package com.teldevia.dev;

/**
 * Has no fields and no constructor of its own, so the lookup needs no setup. The implicit public
 * constructor yields an instance that holds nothing, and callers reach the method through the
 * class name.
 */
public class TypeUtils {

    /**
     * Tests text against each literal in turn with String.equalsIgnoreCase. That call first
     * requires equal length, then compares characters with case folded, and the first test that
     * holds returns at once. Nothing is trimmed or normalised, so spaces, periods, hyphens and
     * parentheses must match exactly. Example: "irrigated" passes the first test and returns 2,
     * while " Irrigated" with one leading space equals no literal and returns 0.
     */
    public static int GetPlanCode(String text) {

        // text is the receiver of every comparison, so a null argument throws NullPointerException
        // on this first test instead of reaching the closing return of 0. An empty string is
        // accepted as a receiver but equals none of the literals, because none is empty, so it
        // ends with 0 after all 1134 tests.
        if (text.equalsIgnoreCase("Irrigated")) {
            // Any input equal to "Irrigated" apart from case, such as "IRRIGATED" or "irrigated",
            // leaves the method here with 2, so this branch fixes the code for that label. The
            // literal is listed again many times further down, each time paired with the same 2.
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            // The hyphen is part of the match. "NON-IRRIGATED" returns 3 here through case
            // folding. "Non Irrigated", with a space in place of the hyphen, differs at the fourth
            // character, equals no literal in the chain and returns 0.
            return 3;
        } else if (text.equalsIgnoreCase("Continuous Cropping")) {
            // The label must be two words with one space between them; a doubled space changes the
            // length and no literal matches. Its suffixed forms further down return 715 and 716,
            // numbers that cannot be derived from the 4 given here.
            return 4;
        } else if (text.equalsIgnoreCase("Summerfallow")) {
            // "Summerfallow" is written as one word, so "Summer fallow" with a space has a
            // different length, matches nothing and returns 0. The number 5 is also returned for
            // "NFAC" further down, so a result of 5 alone does not say which of those two labels
            // was given.
            return 5;
        } else if (text.equalsIgnoreCase("Water Fallow")) {
            return 6;
        } else if (text.equalsIgnoreCase("CC Following Select Crops")) {
            // Codes are not unique across labels: 7 comes back both here and for "Field Grown"
            // further down, and the same holds for many other numbers. A returned code therefore
            // cannot be turned back into one label without knowing where the text came from.
            return 7;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            // This literal carries trailing spaces after the period, and equalsIgnoreCase counts
            // them, so only text with the same run of spaces lands here. "Organic(Certified) Irr."
            // without the spaces fails on length and moves past every padded copy. It first
            // matches the unpadded literal further down, which also returns 702, so the two
            // spellings agree only because both are listed.
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            // Letters are folded to one case, but brackets and periods are not. So
            // "organic(transitional) irr." with the same padding returns 712 here, while "Organic
            // (Transitional) Irr." with a space before the bracket equals no literal and returns
            // 0.
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            // The four padded organic labels in this group return 702, 712, 713 and 714. 712
            // follows 702 rather than 703, so these numbers cannot be computed from a label's
            // position in the group and must be read from each branch.
            return 714;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OC)                           ")) {
            // The suffix "(OC)" follows the stem with no space, and the whole literal is padded.
            // An unpadded "Continuous Cropping(OC)" equals no literal anywhere in the chain and
            // returns 0. The "(OT)" sibling just below returns 716, one higher, a pairing repeated
            // by many suffixed labels that follow.
            return 715;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OT)                           ")) {
            return 716;
        } else if (text.equalsIgnoreCase("Summerfallow(OC)                                  ")) {
            return 717;
        } else if (text.equalsIgnoreCase("Summerfallow(OT)                                  ")) {
            return 718;
        } else if (text.equalsIgnoreCase("Water Fallow(OC)                                  ")) {
            // The water-fallow suffixed pair jumps to 721 and 722 after the summerfallow pair's
            // 717 and 718. No branch in the chain returns 719, and 720 belongs to "Summer
            // Harvested Irrigated" much further down.
            return 721;
        } else if (text.equalsIgnoreCase("Water Fallow(OT)                                  ")) {
            return 722;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            // "No Practice Specified" as given, with no padding, returns 997, the largest number
            // any branch returns. Its suffixed forms such as "No Practice Specified (OC)" exist
            // only as padded literals, so they must arrive with that padding to reach 723 or 724.
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Irrigated with Frost Protection")) {
            // Case folding makes the lower-case "with" here and the capitalised "With" in "Irr.
            // With Frost Protection(OC)" below irrelevant. Those labels differ in their
            // abbreviated stem, suffix and padding. The same 26 is also returned for "Irrigated -
            // Tray Dried" much further down.
            return 26;
        } else if (text.equalsIgnoreCase("Irrigated without Frost Protection")) {
            return 34;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irr. With Frost Protection(OC)                    ")) {
            // The suffixed frost-protection labels return 793 to 796, while their bases return 26
            // and 34. There is no arithmetic link between a base and its suffixed forms, so each
            // suffixed label has to be listed with its own number.
            return 793;
        } else if (text.equalsIgnoreCase("Irr. With Frost Protection(OT)                    ")) {
            return 794;
        } else if (text.equalsIgnoreCase("Irr. Without Frost Protection(OC)                 ")) {
            return 795;
        } else if (text.equalsIgnoreCase("Irr. Without Frost Protection(OT)                 ")) {
            return 796;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Irrigated Without Cover Crop")) {
            // "Irrigated Without Cover Crop" returns 8, the same number "Container" gets further
            // down. The cover-crop labels come as four bases returning 8 to 11, each with its own
            // wording that must be matched exactly.
            return 8;
        } else if (text.equalsIgnoreCase("Non-Irr. Without Cover Crop")) {
            // "Non-Irr." here is the abbreviated form, while the label two branches down spells
            // out "Non-Irrigated". Each wording is its own literal, so "Non-Irrigated Without
            // Cover Crop" or "Non-Irr. With Cover Crop" equals nothing in the chain and returns 0.
            return 9;
        } else if (text.equalsIgnoreCase("Irrigated With Cover Crop")) {
            return 10;
        } else if (text.equalsIgnoreCase("Non-Irrigated With Cover Crop")) {
            return 11;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irrigated")) {
            // "Fall Direct Seeded Irrigated" returns 130. So do the differently worded "Fall
            // Direct Seeded Irr." and "Spring Machine Harvest Irr." lower down, so equal codes
            // imply neither equal labels nor equal wording.
            return 130;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irrigated")) {
            return 240;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated")) {
            // "Spring Planted Irrigated" returns 320 from this branch. The same literal appears
            // again lower down paired with 705, but the chain returns at the first match, so the
            // earliest pairing is what a caller sees. Moving this block below that later one would
            // change the answer for the same input from 320 to 705.
            return 320;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OC)                           ")) {
            // The padded literal "Spring Planted Irr.(OC)" returns 763. An identical padded
            // literal appears in a later block with the same 763, so the two blocks agree for this
            // label and their order does not affect it.
            return 763;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OT)                           ")) {
            return 764;
        } else if (text.equalsIgnoreCase("Irrigated Without Cover Crop(OC)                  ")) {
            // The suffixed cover-crop labels return 797 to 800 and then jump to 813 to 816, so
            // their numbers are not contiguous. 801 to 812 belong to the insurance-period labels
            // at the end of the chain.
            return 797;
        } else if (text.equalsIgnoreCase("Irrigated Without Cover Crop(OT)                  ")) {
            return 798;
        } else if (text.equalsIgnoreCase("Non-Irr. Without Cover Crop(OC)                   ")) {
            return 799;
        } else if (text.equalsIgnoreCase("Non-Irr. Without Cover Crop(OT)                   ")) {
            return 800;
        } else if (text.equalsIgnoreCase("Irrigated With Cover Crop(OC)                     ")) {
            return 813;
        } else if (text.equalsIgnoreCase("Irrigated With Cover Crop(OT)                     ")) {
            return 814;
        } else if (text.equalsIgnoreCase("Non-Irrigated With Cover Crop(OC)                 ")) {
            return 815;
        } else if (text.equalsIgnoreCase("Non-Irrigated With Cover Crop(OT)                 ")) {
            return 816;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irrigated(OC)                  ")) {
            // The suffixed seeding and transplanting labels here return 817 to 820. Like the
            // others they exist only padded, so trimming the input before calling would strip the
            // padding and make these labels return 0.
            return 817;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irrigated(OT)                  ")) {
            return 818;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irrigated(OC)                 ")) {
            return 819;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irrigated(OT)                 ")) {
            return 820;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Summerfallow")) {
            return 5;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Summerfallow(OC)                                  ")) {
            return 717;
        } else if (text.equalsIgnoreCase("Summerfallow(OT)                                  ")) {
            return 718;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            // The space before "(OC)" belongs to the literal, so the suffix must be written with
            // it and followed by the padding to return 723. "No Practice Specified(OC)", without
            // that space, matches no literal in any padding and gives 0.
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Continuous Cropping")) {
            return 4;
        } else if (text.equalsIgnoreCase("Summerfallow")) {
            return 5;
        } else if (text.equalsIgnoreCase("Water Fallow")) {
            return 6;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OC)                           ")) {
            return 715;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OT)                           ")) {
            return 716;
        } else if (text.equalsIgnoreCase("Summerfallow(OC)                                  ")) {
            return 717;
        } else if (text.equalsIgnoreCase("Summerfallow(OT)                                  ")) {
            return 718;
        } else if (text.equalsIgnoreCase("Water Fallow(OC)                                  ")) {
            return 721;
        } else if (text.equalsIgnoreCase("Water Fallow(OT)                                  ")) {
            return 722;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.")) {
            // This is the first unpadded spelling of this organic label. Text without trailing
            // spaces passes every earlier padded literal on the length check and stops here with
            // 702, the same number the padded form gets near the top, so callers may send either
            // form.
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.")) {
            // Unpadded "Organic(Transitional) Irr." reaches this branch for the same reason and
            // returns 712. Its non-irrigated counterparts have no unpadded literal until much
            // further down, where they are paired with 713 and 714.
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("FAC (Non-Irrigated)")) {
            // Input "FAC (Non-Irrigated)" returns 35 here. The literal recurs lower in the chain,
            // once paired with a different number, but the method stops at the first match. The
            // pairing in this branch is therefore what callers receive for any capitalisation of
            // that text.
            return 35;
        } else if (text.equalsIgnoreCase("NFAC (Non-Irrigated)")) {
            // "NFAC (Non-Irrigated)" likewise returns 43 from this branch, the first place it
            // occurs. "NFAC (Irrigated)" is a separate literal, differing inside the parentheses,
            // and returns 94 further down.
            return 43;
        } else if (text.equalsIgnoreCase("Non-Irrigated Skip Row")) {
            // "Non-Irrigated Skip Row" returns 51, as does the unrelated "Direct Seeded For Hand
            // Harvest" lower down. The skip-row group returns 51, 59 and 83 for its three bases.
            return 51;
        } else if (text.equalsIgnoreCase("FAC (Non-Irrigated Skip Row)")) {
            return 59;
        } else if (text.equalsIgnoreCase("NFAC (Non-Irrigated Skip Row)")) {
            return 83;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           ")) {
            // The stem is written "Fac" here and "FAC" in the base label above; with case folded,
            // that difference has no effect. This literal differs from the base returning 35 only
            // by the appended "(OC)" and the padding. Its suffixed numbers 725 to 728 recur with
            // the same values in later blocks.
            return 725;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           ")) {
            return 726;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          ")) {
            return 727;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          ")) {
            return 728;
        } else if (text.equalsIgnoreCase("Non-Irrigated Skip Row(OC)                        ")) {
            // The padded suffixed skip-row labels return 729 to 734, in the order plain, "Fac",
            // "Nfac", each "(OC)" form one below its "(OT)" form. Two bracketed groups sit side by
            // side in the last four, with no space between them.
            return 729;
        } else if (text.equalsIgnoreCase("Non-Irrigated Skip Row(OT)                        ")) {
            return 730;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated Skip Row)(OC)                  ")) {
            return 731;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated Skip Row)(OT)                  ")) {
            return 732;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated Skip Row)(OC)                 ")) {
            return 733;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated Skip Row)(OT)                 ")) {
            return 734;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Fall Seeded")) {
            // "Fall Seeded" returns 80 and "Fall Seeded (Irr.)" returns 82. The bracketed
            // qualifier makes the lengths differ, so neither literal can match the other's text.
            return 80;
        } else if (text.equalsIgnoreCase("Fall Seeded (Irr.)")) {
            return 82;
        } else if (text.equalsIgnoreCase("Spring Seeded")) {
            // "Spring Seeded" returns 90, the same number later given to "East-West Vineyard Rows"
            // and "NFAC/IBR (Non-Irrigated)". Callers that branch on the returned code alone
            // cannot tell these labels apart.
            return 90;
        } else if (text.equalsIgnoreCase("Spring Seeded (Irr.)")) {
            // "Spring Seeded (Irr.)" returns 92, shared with "Hand Harv-All Type Trays" and
            // "IBR-I" further down. "Spring Seeded (Non-Irr.)" just below returns 93, shared with
            // three other labels, so the codes overlap heavily between groups.
            return 92;
        } else if (text.equalsIgnoreCase("Spring Seeded (Non-Irr.)")) {
            return 93;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Fall Seeded(OC)                                   ")) {
            // The suffixed seeding labels return 745 to 754 in pairs, each "(OC)" form one below
            // its "(OT)" form. They follow the order of their bases: 80, 82, 90, 92, 93.
            return 745;
        } else if (text.equalsIgnoreCase("Fall Seeded(OT)                                   ")) {
            return 746;
        } else if (text.equalsIgnoreCase("Fall Seeded (Irr.)(OC)                            ")) {
            return 747;
        } else if (text.equalsIgnoreCase("Fall Seeded (Irr.)(OT)                            ")) {
            return 748;
        } else if (text.equalsIgnoreCase("Spring Seeded(OC)                                 ")) {
            return 749;
        } else if (text.equalsIgnoreCase("Spring Seeded(OT)                                 ")) {
            return 750;
        } else if (text.equalsIgnoreCase("Spring Seeded (Irr.)(OC)                          ")) {
            return 751;
        } else if (text.equalsIgnoreCase("Spring Seeded (Irr.)(OT)                          ")) {
            return 752;
        } else if (text.equalsIgnoreCase("Spring Seeded (Non-Irr.)(OC)                      ")) {
            return 753;
        } else if (text.equalsIgnoreCase("Spring Seeded (Non-Irr.)(OT)                      ")) {
            return 754;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("East-West Vineyard Rows")) {
            // Hyphens are compared like any other character, so "East West Vineyard Rows" without
            // the hyphen matches nothing and returns 0. The row-direction pair here returns 90 and
            // 91, and the harvesting labels that follow continue with 92 and 93.
            return 90;
        } else if (text.equalsIgnoreCase("North-South Vineyard Rows")) {
            return 91;
        } else if (text.equalsIgnoreCase("Hand Harv-All Type Trays")) {
            // "Hand Harv-All Type Trays" returns 92, and its padded suffixed forms return 755 and
            // 756. The abbreviation "Harv" has no period, so input written with "Harv." is a
            // different string and returns 0.
            return 92;
        } else if (text.equalsIgnoreCase("Mechanical Harv-Continuous Tray")) {
            return 93;
        } else if (text.equalsIgnoreCase("Hand Harv-All Type Trays(OC)                      ")) {
            return 755;
        } else if (text.equalsIgnoreCase("Hand Harv-All Type Trays(OT)                      ")) {
            return 756;
        } else if (text.equalsIgnoreCase("Mechanical Harv-Continuous Tray(OC)               ")) {
            return 757;
        } else if (text.equalsIgnoreCase("Mechanical Harv-Continuous Tray(OT)               ")) {
            return 758;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Spring Harvested Irrigated")) {
            // "Spring Harvested Irrigated" returns 520 and "Fall Harvested Irrigated" returns 620.
            // "Summer Harvested Irrigated", tested a few branches later after the organic labels,
            // returns 720, so the order of tests in a block need not follow the order of the
            // numbers.
            return 520;
        } else if (text.equalsIgnoreCase("Fall Harvested Irrigated")) {
            return 620;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Summer Harvested Irrigated")) {
            return 720;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("Spring Harvested Irrigated(OC)                    ")) {
            // The suffixed harvest-season labels return 823 to 828 in the order spring, fall,
            // summer, each "(OC)" form one below its "(OT)" form. None of them has an unpadded
            // literal.
            return 823;
        } else if (text.equalsIgnoreCase("Spring Harvested Irrigated(OT)                    ")) {
            return 824;
        } else if (text.equalsIgnoreCase("Fall Harvested Irrigated(OC)                      ")) {
            return 825;
        } else if (text.equalsIgnoreCase("Fall Harvested Irrigated(OT)                      ")) {
            return 826;
        } else if (text.equalsIgnoreCase("Summer Harvested Irrigated(OC)                    ")) {
            return 827;
        } else if (text.equalsIgnoreCase("Summer Harvested Irrigated(OT)                    ")) {
            return 828;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Spring")) {
            // "Spring" alone returns 10, the same number as "Irrigated With Cover Crop". The whole
            // string must match, so longer labels that begin with "Spring", such as "Spring
            // Irrigated", do not stop here and go on to their own literals.
            return 10;
        } else if (text.equalsIgnoreCase("Fall")) {
            // "Fall" alone returns 18 from this branch. The same one-word literal appears much
            // lower with 109, but the chain returns here first, so callers get 18. The number 18
            // is also returned for "Nursery Bag" and "Late Harvest Period".
            return 18;
        } else if (text.equalsIgnoreCase("Fall Irrigated (Fresh)")) {
            // "Fall Irrigated (Fresh)" returns 105, and "Spring Irrigated (Fresh)" two branches
            // later returns 107. Both literals recur in a later block with the same numbers, so
            // the order of those two blocks does not affect these labels.
            return 105;
        } else if (text.equalsIgnoreCase("Fall Non-Irrigated (Fresh)")) {
            return 106;
        } else if (text.equalsIgnoreCase("Spring Irrigated (Fresh)")) {
            return 107;
        } else if (text.equalsIgnoreCase("Spring Non-Irrigated (Fresh)")) {
            // "Spring Non-Irrigated (Fresh)" returns 108, a number also returned for "SPP
            // (Non-Irrigated)" and "Non-Conventional". The hyphenated "Non-Irrigated" must be
            // matched exactly; "Spring Non Irrigated" further down is a separate literal with its
            // own number.
            return 108;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.")) {
            // "Fall Planted Irr." returns 120, the same number given to "Spring Non Irrigated"
            // further down. The trailing period is part of the literal, so "Fall Planted Irr"
            // without it equals nothing and returns 0.
            return 120;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.")) {
            return 220;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.")) {
            // "Spring Planted Irr." returns 320, the same code "Spring Planted Irrigated" gets
            // near the top, so the abbreviated and spelled-out spring labels agree. "Winter
            // Planted Irr." just above returns 220.
            return 320;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.(OC)                             ")) {
            // The suffixed planting labels return 759 to 764 in pairs. The spring pair, 763 and
            // 764, was already listed in an earlier block with the same numbers, so input for it
            // stops there and gets the same values.
            return 759;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.(OT)                             ")) {
            return 760;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.(OC)                           ")) {
            return 761;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.(OT)                           ")) {
            return 762;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OC)                           ")) {
            return 763;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OT)                           ")) {
            return 764;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("NFAC")) {
            // "NFAC" on its own returns 5 and "FAC" on its own returns 19. The test is for
            // equality, not for a prefix, so "FAC" does not catch "FAC (Irrigated)" or "FAC
            // (Non-Irrigated)"; those go on to their own branches.
            return 5;
        } else if (text.equalsIgnoreCase("FAC")) {
            return 19;
        } else if (text.equalsIgnoreCase("FAC (Non-Irrigated)")) {
            return 35;
        } else if (text.equalsIgnoreCase("NFAC (Non-Irrigated)")) {
            return 43;
        } else if (text.equalsIgnoreCase("NFAC (Irrigated)")) {
            return 94;
        } else if (text.equalsIgnoreCase("FAC (Irrigated)")) {
            // "FAC (Irrigated)" returns 95. The literal "Fac (Irrigated)" much lower differs only
            // in case, so text in either capitalisation is answered here with the same 95.
            return 95;
        } else if (text.equalsIgnoreCase("SPP (Non-Irrigated)")) {
            // The SPP and DPP labels return 108 to 111, and the early and late labels after them
            // return 112 to 115, in the order non-irrigated before irrigated. Their padded
            // suffixed forms run from 833 to 848 further down this block.
            return 108;
        } else if (text.equalsIgnoreCase("DPP (Non-Irrigated)")) {
            return 109;
        } else if (text.equalsIgnoreCase("SPP (Irrigated)")) {
            return 110;
        } else if (text.equalsIgnoreCase("DPP (Irrigated)")) {
            return 111;
        } else if (text.equalsIgnoreCase("Early (Non-Irrigated)")) {
            return 112;
        } else if (text.equalsIgnoreCase("Late (Non-Irrigated)")) {
            return 113;
        } else if (text.equalsIgnoreCase("Early (Irrigated)")) {
            return 114;
        } else if (text.equalsIgnoreCase("Late (Irrigated)")) {
            return 115;
        } else if (text.equalsIgnoreCase("Late/NFAC (Irrigated)")) {
            // Slashes are ordinary characters in the comparison. "Late/NFAC (Irrigated)" must be
            // sent with the slash and no spaces around it to return 117; its sibling "Late/FAC
            // (Irrigated)" returns 118.
            return 117;
        } else if (text.equalsIgnoreCase("Late/FAC (Irrigated)")) {
            return 118;
        } else if (text.equalsIgnoreCase("Spring Non Irrigated")) {
            // "Spring Non Irrigated", with a space instead of a hyphen, returns 120. The
            // hyphenated "Spring Non-Irrigated" is a different string of the same length and
            // reaches a literal far below that returns 113, so this one character changes the
            // result.
            return 120;
        } else if (text.equalsIgnoreCase("Spring Irrigated")) {
            // Input "Spring Irrigated" returns 121 here. The same literal is listed again lower in
            // the chain with another number, and the first match decides, so callers receive 121.
            // Moving this block below that one would change the result.
            return 121;
        } else if (text.equalsIgnoreCase("Fall Non Irrigated")) {
            return 122;
        } else if (text.equalsIgnoreCase("Fall Irrigated")) {
            // "Fall Irrigated" returns 123 from this branch, the first place the literal occurs.
            // As with "Spring Irrigated", a later occurrence pairs it with another number, and
            // block order decides which one applies.
            return 123;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           ")) {
            return 725;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           ")) {
            return 726;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          ")) {
            return 727;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          ")) {
            return 728;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OC)                              ")) {
            // The padded suffixed "Nfac" and "Fac" labels for the irrigated variants return 739 to
            // 742. The same literals appear again later with the same numbers, so results for
            // these labels do not depend on which occurrence comes first.
            return 739;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OT)                              ")) {
            return 740;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OC)                               ")) {
            return 741;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OT)                               ")) {
            return 742;
        } else if (text.equalsIgnoreCase("Nfac(OC)                                          ")) {
            // "Nfac(OC)" has no bracketed qualifier between the stem and the suffix. It returns
            // 829, and its three neighbours return 830 to 832. These exist only padded, so bare
            // "Nfac(OC)" returns 0.
            return 829;
        } else if (text.equalsIgnoreCase("Nfac(OT)                                          ")) {
            return 830;
        } else if (text.equalsIgnoreCase("Fac(OC)                                           ")) {
            return 831;
        } else if (text.equalsIgnoreCase("Fac(OT)                                           ")) {
            return 832;
        } else if (text.equalsIgnoreCase("Spp (Non-Irrigated)(OC)                           ")) {
            return 833;
        } else if (text.equalsIgnoreCase("Spp (Non-Irrigated)(OT)                           ")) {
            return 834;
        } else if (text.equalsIgnoreCase("Dpp (Non-Irrigated)(OC)                           ")) {
            return 835;
        } else if (text.equalsIgnoreCase("Dpp (Non-Irrigated)(OT)                           ")) {
            return 836;
        } else if (text.equalsIgnoreCase("Spp (Irrigated)(OC)                               ")) {
            return 837;
        } else if (text.equalsIgnoreCase("Spp (Irrigated)(OT)                               ")) {
            return 838;
        } else if (text.equalsIgnoreCase("Dpp (Irrigated)(OC)                               ")) {
            return 839;
        } else if (text.equalsIgnoreCase("Dpp (Irrigated)(OT)                               ")) {
            return 840;
        } else if (text.equalsIgnoreCase("Early (Non-Irrigated)(OC)                         ")) {
            return 841;
        } else if (text.equalsIgnoreCase("Early (Non-Irrigated)(OT)                         ")) {
            return 842;
        } else if (text.equalsIgnoreCase("Late (Non-Irrigated)(OC)                          ")) {
            return 843;
        } else if (text.equalsIgnoreCase("Late (Non-Irrigated)(OT)                          ")) {
            return 844;
        } else if (text.equalsIgnoreCase("Early (Irrigated)(OC)                             ")) {
            return 845;
        } else if (text.equalsIgnoreCase("Early (Irrigated)(OT)                             ")) {
            return 846;
        } else if (text.equalsIgnoreCase("Late (Irrigated)(OC)                              ")) {
            return 847;
        } else if (text.equalsIgnoreCase("Late (Irrigated)(OT)                              ")) {
            return 848;
        } else if (text.equalsIgnoreCase("Spring Non Irrigated(OC)                          ")) {
            return 849;
        } else if (text.equalsIgnoreCase("Spring Non Irrigated(OT)                          ")) {
            return 850;
        } else if (text.equalsIgnoreCase("Spring Irrigated(OC)                              ")) {
            return 851;
        } else if (text.equalsIgnoreCase("Spring Irrigated(OT)                              ")) {
            return 852;
        } else if (text.equalsIgnoreCase("Fall Non Irrigated(OC)                            ")) {
            return 853;
        } else if (text.equalsIgnoreCase("Fall Non Irrigated(OT)                            ")) {
            return 854;
        } else if (text.equalsIgnoreCase("Fall Irrigated(OC)                                ")) {
            return 855;
        } else if (text.equalsIgnoreCase("Fall Irrigated(OT)                                ")) {
            return 856;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("NIBR-I")) {
            // "NIBR-I" returns 85 and "NIBR-NI" returns 86. The hyphenated ending is matched
            // exactly, so "NIBR I" returns 0. The number 86 is also returned for "NIBR
            // (Non-Irrigated)" further down.
            return 85;
        } else if (text.equalsIgnoreCase("NIBR-NI")) {
            return 86;
        } else if (text.equalsIgnoreCase("IBR-I")) {
            // "IBR-I" returns 92 and "IBR-NI" returns 93. Although "IBR-I" is the tail of
            // "NIBR-I", the whole-string test above does not match it, because the extra leading
            // letter makes the lengths differ.
            return 92;
        } else if (text.equalsIgnoreCase("IBR-NI")) {
            return 93;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Nibr-I(OC)                                        ")) {
            // The padded suffixed forms here run 857 to 864 in the order "Nibr-I", "Nibr-Ni",
            // "Ibr-I", "Ibr-Ni", each "(OC)" one below its "(OT)". Their capitalisation differs
            // from the base labels, which case folding ignores.
            return 857;
        } else if (text.equalsIgnoreCase("Nibr-I(OT)                                        ")) {
            return 858;
        } else if (text.equalsIgnoreCase("Nibr-Ni(OC)                                       ")) {
            return 859;
        } else if (text.equalsIgnoreCase("Nibr-Ni(OT)                                       ")) {
            return 860;
        } else if (text.equalsIgnoreCase("Ibr-I(OC)                                         ")) {
            return 861;
        } else if (text.equalsIgnoreCase("Ibr-I(OT)                                         ")) {
            return 862;
        } else if (text.equalsIgnoreCase("Ibr-Ni(OC)                                        ")) {
            return 863;
        } else if (text.equalsIgnoreCase("Ibr-Ni(OT)                                        ")) {
            return 864;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("FAC (Non-Irrigated)")) {
            return 12;
        } else if (text.equalsIgnoreCase("NFAC (Non-Irrigated)")) {
            return 13;
        } else if (text.equalsIgnoreCase("NIBR (Non-Irrigated)")) {
            // "NIBR (Non-Irrigated)" returns 86, the same code as "NIBR-NI" above. Two different
            // spellings therefore yield the same number, and a caller comparing codes will treat
            // them alike.
            return 86;
        } else if (text.equalsIgnoreCase("FAC/IBR (Non-Irrigated)")) {
            // The labels joined by a slash return 88 to 91 in the order FAC/IBR, FAC/NIBR,
            // NFAC/IBR, NFAC/NIBR. Each must include the slash and the bracketed qualifier to
            // match.
            return 88;
        } else if (text.equalsIgnoreCase("FAC/NIBR (Non-Irrigated)")) {
            return 89;
        } else if (text.equalsIgnoreCase("NFAC/IBR (Non-Irrigated)")) {
            return 90;
        } else if (text.equalsIgnoreCase("NFAC/NIBR (Non-Irrigated)")) {
            return 91;
        } else if (text.equalsIgnoreCase("IBR (Non-Irrigated)")) {
            // "IBR (Non-Irrigated)" returns 93. The "NFAC (Irrigated)" and "FAC (Irrigated)"
            // branches right after it pair those labels with the same 94 and 95 given earlier.
            return 93;
        } else if (text.equalsIgnoreCase("NFAC (Irrigated)")) {
            return 94;
        } else if (text.equalsIgnoreCase("FAC (Irrigated)")) {
            return 95;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           ")) {
            return 725;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           ")) {
            return 726;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          ")) {
            return 727;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          ")) {
            return 728;
        } else if (text.equalsIgnoreCase("Nibr (Non-Irrigated)(OC)                          ")) {
            // "Nibr (Non-Irrigated)(OC)" returns 735, and its three neighbours return 736 to 738.
            // With 725 to 728 above and 739 to 742 below, this block's suffixed labels fill 725 to
            // 742 except 729 to 734, which belong to the skip-row labels earlier.
            return 735;
        } else if (text.equalsIgnoreCase("Nibr (Non-Irrigated)(OT)                          ")) {
            return 736;
        } else if (text.equalsIgnoreCase("Ibr (Non-Irrigated)(OC)                           ")) {
            return 737;
        } else if (text.equalsIgnoreCase("Ibr (Non-Irrigated)(OT)                           ")) {
            return 738;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OC)                              ")) {
            return 739;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OT)                              ")) {
            return 740;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OC)                               ")) {
            return 741;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OT)                               ")) {
            return 742;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Irrigated - Tray Dried")) {
            // The spaces around the hyphen belong to the literal, so "Irrigated - Tray Dried"
            // returns 26 while "Irrigated-Tray Dried" matches nothing and gives 0. "Irrigated -
            // Natural" in the next branch returns 34, the same pair of numbers the
            // frost-protection labels use.
            return 26;
        } else if (text.equalsIgnoreCase("Irrigated - Natural")) {
            return 34;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated - Tray Dried(OC)                        ")) {
            // The padded suffixed drying labels return 865 to 868. As with the other suffixed
            // literals, the suffix follows the stem with no space between them.
            return 865;
        } else if (text.equalsIgnoreCase("Irrigated - Tray Dried(OT)                        ")) {
            return 866;
        } else if (text.equalsIgnoreCase("Irrigated - Natural(OC)                           ")) {
            return 867;
        } else if (text.equalsIgnoreCase("Irrigated - Natural(OT)                           ")) {
            return 868;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fall Planted")) {
            // Input "Fall Planted" returns 24 from this branch. The literal recurs a few branches
            // lower with 113, but the chain has already returned by then, so callers get 24;
            // reordering these branches would change that.
            return 24;
        } else if (text.equalsIgnoreCase("Early Spring Planted (OC)")) {
            // Unlike most suffixed labels, "Early Spring Planted (OC)" and its "(OT)" sibling are
            // unpadded and have a space before the parenthesis; they return 27 and 28. Padded text
            // of the kind most other suffixed labels need would not match here.
            return 27;
        } else if (text.equalsIgnoreCase("Early Spring Planted (OT)")) {
            return 28;
        } else if (text.equalsIgnoreCase("Spring Planted")) {
            // "Spring Planted" returns 38 here, ahead of a later branch pairing the same literal
            // with 111. The same 38 is also returned for "Fall Planted Non-Irrigated(OC)" much
            // further down.
            return 38;
        } else if (text.equalsIgnoreCase("Fall Irrigated (Fresh)")) {
            return 105;
        } else if (text.equalsIgnoreCase("Spring Irrigated (Fresh)")) {
            return 107;
        } else if (text.equalsIgnoreCase("Spring Planted (Fresh)")) {
            // The qualifiers "(Fresh)" and "(Process)" make separate literals with their own
            // numbers: "Spring Planted (Fresh)" returns 109 and "Spring Planted (Process)" returns
            // 110. A label without a qualifier goes to a different branch.
            return 109;
        } else if (text.equalsIgnoreCase("Spring Planted (Process)")) {
            return 110;
        } else if (text.equalsIgnoreCase("Spring Planted")) {
            return 111;
        } else if (text.equalsIgnoreCase("Summer Planted")) {
            // "Summer Planted" returns 112 from its first occurrence. It appears again a little
            // lower with 212, and, as with "Fall Planted" and "Spring Planted" in this block, the
            // earliest branch settles the result.
            return 112;
        } else if (text.equalsIgnoreCase("Fall Planted")) {
            return 113;
        } else if (text.equalsIgnoreCase("Fall Planted (Process)")) {
            return 114;
        } else if (text.equalsIgnoreCase("Spring (Fresh)")) {
            return 115;
        } else if (text.equalsIgnoreCase("Fall (Fresh)")) {
            return 116;
        } else if (text.equalsIgnoreCase("Winter (Fresh)")) {
            return 117;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.")) {
            return 120;
        } else if (text.equalsIgnoreCase("Summer Planted (Fresh)")) {
            return 121;
        } else if (text.equalsIgnoreCase("Summer Planted (Process)")) {
            return 122;
        } else if (text.equalsIgnoreCase("Summer (Fresh)")) {
            return 123;
        } else if (text.equalsIgnoreCase("Fall Planted Irr. (Fresh)")) {
            // "Fall Planted Irr. (Fresh)" returns 139; note the space between "Irr." and
            // "(Fresh)". 139 is also returned for "Machine Harvest Irr." much lower.
            return 139;
        } else if (text.equalsIgnoreCase("Summer Planted Irr. (Fresh)")) {
            return 146;
        } else if (text.equalsIgnoreCase("Winter Planted Irr. (Fresh)")) {
            return 147;
        } else if (text.equalsIgnoreCase("Winter Irrigated (Fresh)")) {
            // Each combination of season, irrigation and "(Fresh)" has its own literal: "Winter
            // Irrigated (Fresh)" returns 148 here, against 147 for "Winter Planted Irr. (Fresh)"
            // just above. In this stretch the numbers follow listing order, not any rule that
            // could be computed from the words.
            return 148;
        } else if (text.equalsIgnoreCase("Fall Planted (Fresh)")) {
            return 149;
        } else if (text.equalsIgnoreCase("Summer Irrigated (Fresh)")) {
            return 150;
        } else if (text.equalsIgnoreCase("Early Spr Pltd Fresh Area 1")) {
            // Digits in a label are compared as characters, so "Early Spr Pltd Fresh Area 1"
            // returns 151 only when the final "1" is present. The two "Area 2" labels that follow
            // return 152 and 153.
            return 151;
        } else if (text.equalsIgnoreCase("Spring Pltd Fresh Area 2")) {
            return 152;
        } else if (text.equalsIgnoreCase("Summer Pltd Fresh Area 2")) {
            return 153;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated")) {
            // "Winter Planted Irrigated" returns 211 here. It occurs again much further down, also
            // paired with 211, so its result does not depend on which block answers.
            return 211;
        } else if (text.equalsIgnoreCase("Summer Planted")) {
            return 212;
        } else if (text.equalsIgnoreCase("Early Spring Planted")) {
            // "Early Spring Planted" without a suffix returns 703, a number also returned for the
            // padded "Organic(Certified)NI" literal further down. Its suffixed forms earlier in
            // this block return 27 and 28 instead.
            return 703;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated")) {
            // The planting labels that spell out "Irrigated" return 704 to 706 in this block. The
            // abbreviated "Irr." forms elsewhere return 120, 220, 320 and 420, so "Fall Planted
            // Irrigated" (704) and "Fall Planted Irr." (120) give different codes.
            return 704;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated")) {
            return 705;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated")) {
            return 706;
        } else if (text.equalsIgnoreCase("Fall Planted(OC)                                  ")) {
            // The padded suffixed forms here return 973 to 986. The four pairs whose stem ends in
            // "Irrigated" also exist unpadded further down with the same numbers, so those accept
            // either padding.
            return 973;
        } else if (text.equalsIgnoreCase("Fall Planted(OT)                                  ")) {
            return 974;
        } else if (text.equalsIgnoreCase("Spring Planted(OC)                                ")) {
            return 975;
        } else if (text.equalsIgnoreCase("Spring Planted(OT)                                ")) {
            return 976;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated(OC)                      ")) {
            return 977;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated(OT)                      ")) {
            return 978;
        } else if (text.equalsIgnoreCase("Summer Planted(OC)                                ")) {
            return 979;
        } else if (text.equalsIgnoreCase("Summer Planted(OT)                                ")) {
            return 980;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated(OC)                        ")) {
            return 981;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated(OT)                        ")) {
            return 982;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated(OC)                      ")) {
            return 983;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated(OT)                      ")) {
            return 984;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated(OC)                      ")) {
            return 985;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated(OT)                      ")) {
            return 986;
        } else if (text.equalsIgnoreCase("Field Grown")) {
            // "Field Grown" returns 7 and "Container" returns 8, numbers also used by "CC
            // Following Select Crops" and "Irrigated Without Cover Crop". Their padded suffixed
            // forms return 765 to 768.
            return 7;
        } else if (text.equalsIgnoreCase("Container")) {
            return 8;
        } else if (text.equalsIgnoreCase("Field Grown(OC)                                   ")) {
            return 765;
        } else if (text.equalsIgnoreCase("Field Grown(OT)                                   ")) {
            return 766;
        } else if (text.equalsIgnoreCase("Container(OC)                                     ")) {
            return 767;
        } else if (text.equalsIgnoreCase("Container(OT)                                     ")) {
            return 768;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Irrigated (Spring)")) {
            // The season follows the irrigation word in parentheses, and each of the four
            // combinations has its own literal: 22 and 23 for the irrigated pair, 30 and 31 for
            // the "Non-Irr." pair. "Non-Irrigated (Spring)", spelled out, matches none of them and
            // returns 0.
            return 22;
        } else if (text.equalsIgnoreCase("Irrigated (Fall)")) {
            return 23;
        } else if (text.equalsIgnoreCase("Non-Irr. (Spring)")) {
            return 30;
        } else if (text.equalsIgnoreCase("Non-Irr. (Fall)")) {
            return 31;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated (Spring)(OC)                            ")) {
            // The padded suffixed seasonal labels return 915 to 922, each "(OC)" one below its
            // "(OT)". The suffix comes straight after the season's closing parenthesis, so two
            // bracketed groups sit side by side.
            return 915;
        } else if (text.equalsIgnoreCase("Irrigated (Spring)(OT)                            ")) {
            return 916;
        } else if (text.equalsIgnoreCase("Irrigated (Fall)(OC)                              ")) {
            return 917;
        } else if (text.equalsIgnoreCase("Irrigated (Fall)(OT)                              ")) {
            return 918;
        } else if (text.equalsIgnoreCase("Non-Irr. (Spring)(OC)                             ")) {
            return 919;
        } else if (text.equalsIgnoreCase("Non-Irr. (Spring)(OT)                             ")) {
            return 920;
        } else if (text.equalsIgnoreCase("Non-Irr. (Fall)(OC)                               ")) {
            return 921;
        } else if (text.equalsIgnoreCase("Non-Irr. (Fall)(OT)                               ")) {
            return 922;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("NIBR (Non-Irrigated)")) {
            return 86;
        } else if (text.equalsIgnoreCase("IBR (Non-Irrigated)")) {
            return 93;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("FAC (Non-Irrigated)")) {
            return 35;
        } else if (text.equalsIgnoreCase("NFAC (Non-Irrigated)")) {
            return 43;
        } else if (text.equalsIgnoreCase("NFAC (Irrigated)")) {
            return 94;
        } else if (text.equalsIgnoreCase("FAC (Irrigated)")) {
            return 95;
        } else if (text.equalsIgnoreCase("Non-Conventional")) {
            // "Non-Conventional" returns 108, and its padded suffixed forms return 743 and 744
            // near the end of this block. The hyphen must be present, so "Nonconventional" written
            // as one word returns 0.
            return 108;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OC)                           ")) {
            return 725;
        } else if (text.equalsIgnoreCase("Fac (Non-Irrigated)(OT)                           ")) {
            return 726;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OC)                          ")) {
            return 727;
        } else if (text.equalsIgnoreCase("Nfac (Non-Irrigated)(OT)                          ")) {
            return 728;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OC)                              ")) {
            return 739;
        } else if (text.equalsIgnoreCase("Nfac (Irrigated)(OT)                              ")) {
            return 740;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OC)                               ")) {
            return 741;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OT)                               ")) {
            return 742;
        } else if (text.equalsIgnoreCase("Non-Conventional(OC)                              ")) {
            return 743;
        } else if (text.equalsIgnoreCase("Non-Conventional(OT)                              ")) {
            return 744;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irr.")) {
            // The direct-seeded and transplanted labels in this block return 130, 140, 230, 240,
            // 330 and 340, pairing season with method. "Winter Transplanted Irr." here and "Winter
            // Transplanted Irrigated" near the top both give 240.
            return 130;
        } else if (text.equalsIgnoreCase("Fall Transplanted Irr.")) {
            return 140;
        } else if (text.equalsIgnoreCase("Winter Direct Seeded Irr.")) {
            return 230;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irr.")) {
            return 240;
        } else if (text.equalsIgnoreCase("Spring Direct Seeded Irr.")) {
            return 330;
        } else if (text.equalsIgnoreCase("Spring Transplanted Irr.")) {
            return 340;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irr.(OC)                       ")) {
            // The suffixed forms of those six labels run 769 to 780 in the same season-and-method
            // order. Each is a padded literal whose suffix comes directly after the period of
            // "Irr.".
            return 769;
        } else if (text.equalsIgnoreCase("Fall Direct Seeded Irr.(OT)                       ")) {
            return 770;
        } else if (text.equalsIgnoreCase("Fall Transplanted Irr.(OC)                        ")) {
            return 771;
        } else if (text.equalsIgnoreCase("Fall Transplanted Irr.(OT)                        ")) {
            return 772;
        } else if (text.equalsIgnoreCase("Winter Direct Seeded Irr.(OC)                     ")) {
            return 773;
        } else if (text.equalsIgnoreCase("Winter Direct Seeded Irr.(OT)                     ")) {
            return 774;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irr.(OC)                      ")) {
            return 775;
        } else if (text.equalsIgnoreCase("Winter Transplanted Irr.(OT)                      ")) {
            return 776;
        } else if (text.equalsIgnoreCase("Spring Direct Seeded Irr.(OC)                     ")) {
            return 777;
        } else if (text.equalsIgnoreCase("Spring Direct Seeded Irr.(OT)                     ")) {
            return 778;
        } else if (text.equalsIgnoreCase("Spring Transplanted Irr.(OC)                      ")) {
            return 779;
        } else if (text.equalsIgnoreCase("Spring Transplanted Irr.(OT)                      ")) {
            return 780;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.")) {
            return 120;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.")) {
            return 220;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.")) {
            return 320;
        } else if (text.equalsIgnoreCase("Summer Planted Irr.")) {
            // "Summer Planted Irr." returns 420, extending the 120, 220, 320 series of the other
            // abbreviated planting labels in this block. Its padded suffixed forms at the end of
            // the block return 929 and 930 rather than continuing from 764.
            return 420;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.(OC)                             ")) {
            return 759;
        } else if (text.equalsIgnoreCase("Fall Planted Irr.(OT)                             ")) {
            return 760;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.(OC)                           ")) {
            return 761;
        } else if (text.equalsIgnoreCase("Winter Planted Irr.(OT)                           ")) {
            return 762;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OC)                           ")) {
            return 763;
        } else if (text.equalsIgnoreCase("Spring Planted Irr.(OT)                           ")) {
            return 764;
        } else if (text.equalsIgnoreCase("Summer Planted Irr.(OC)                           ")) {
            return 929;
        } else if (text.equalsIgnoreCase("Summer Planted Irr.(OT)                           ")) {
            return 930;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Fall Direct Seed Irr Staked")) {
            // The staking labels use many abbreviations ("Transpltd", "Wtr.", "Spr." both with and
            // without a period), and each is compared exactly. "Spr Transpltd Irr Staked", without
            // the period after "Spr", matches nothing. As written, the staking labels return
            // numbers from 131 to 347, plus 503 for "Irr. Mulch Staked".
            return 131;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Staked")) {
            return 141;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked")) {
            return 143;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked")) {
            return 144;
        } else if (text.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked")) {
            return 145;
        } else if (text.equalsIgnoreCase("Wtr. Direct Seed Irr Staked")) {
            return 231;
        } else if (text.equalsIgnoreCase("Wtr. Transpltd Irr Staked")) {
            return 241;
        } else if (text.equalsIgnoreCase("Spr. Direct Seed Irr Staked")) {
            return 331;
        } else if (text.equalsIgnoreCase("Spr. Transpltd Irr Staked")) {
            return 341;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked")) {
            return 343;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake")) {
            return 344;
        } else if (text.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult")) {
            // This label abbreviates differently again ("Trnsplt", "N-I", "Grnd-Cult") and returns
            // 346. A hyphen inside an abbreviation is matched like any other character, so writing
            // "NI" in place of "N-I" gives 0.
            return 346;
        } else if (text.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake")) {
            return 347;
        } else if (text.equalsIgnoreCase("Irr. Mulch Staked")) {
            // "Irr. Mulch Staked" returns 503, outside the range of the other staking labels. Its
            // padded suffixed forms, at the end of the block, return 945 and 946.
            return 503;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("Fall Direct Seed Irr Staked(OC)                   ")) {
            // The padded suffixed staking labels fill 781 to 792 for the first group and 931 to
            // 946 for the mulched, unmulched and ground-cultivated variants. The suffixed numbers
            // of one block thus come from two separate ranges.
            return 781;
        } else if (text.equalsIgnoreCase("Fall Direct Seed Irr Staked(OT)                   ")) {
            return 782;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Staked(OC)                     ")) {
            return 783;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Staked(OT)                     ")) {
            return 784;
        } else if (text.equalsIgnoreCase("Wtr. Direct Seed Irr Staked(OC)                   ")) {
            return 785;
        } else if (text.equalsIgnoreCase("Wtr. Direct Seed Irr Staked(OT)                   ")) {
            return 786;
        } else if (text.equalsIgnoreCase("Wtr. Transpltd Irr Staked(OC)                     ")) {
            return 787;
        } else if (text.equalsIgnoreCase("Wtr. Transpltd Irr Staked(OT)                     ")) {
            return 788;
        } else if (text.equalsIgnoreCase("Spr. Direct Seed Irr Staked(OC)                   ")) {
            return 789;
        } else if (text.equalsIgnoreCase("Spr. Direct Seed Irr Staked(OT)                   ")) {
            return 790;
        } else if (text.equalsIgnoreCase("Spr. Transpltd Irr Staked(OC)                     ")) {
            return 791;
        } else if (text.equalsIgnoreCase("Spr. Transpltd Irr Staked(OT)                     ")) {
            return 792;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked(OC)               ")) {
            return 931;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Mulch Staked(OT)               ")) {
            return 932;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked(OC)             ")) {
            return 933;
        } else if (text.equalsIgnoreCase("Fall Transpltd Irr Unmulch Staked(OT)             ")) {
            return 934;
        } else if (text.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked(OC)           ")) {
            return 935;
        } else if (text.equalsIgnoreCase("Fall Transpltd N-Irr Mulched Staked(OT)           ")) {
            return 936;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked(OC)                ")) {
            return 937;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Mulch Staked(OT)                ")) {
            return 938;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake(OC)               ")) {
            return 939;
        } else if (text.equalsIgnoreCase("Spr Transpltd Irr Unmulch Stake(OT)               ")) {
            return 940;
        } else if (text.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult(OC)               ")) {
            return 941;
        } else if (text.equalsIgnoreCase("Spr Trnsplt N-I Mulch Grnd-Cult(OT)               ")) {
            return 942;
        } else if (text.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake(OC)               ")) {
            return 943;
        } else if (text.equalsIgnoreCase("Spr Transpltd N-Irr Mulch Stake(OT)               ")) {
            return 944;
        } else if (text.equalsIgnoreCase("Irr. Mulch Staked(OC)                             ")) {
            return 945;
        } else if (text.equalsIgnoreCase("Irr. Mulch Staked(OT)                             ")) {
            return 946;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Transplanted For Hand Harvest")) {
            // The hand- and machine-harvest labels return 49 to 58, 68 and 69, but not in listing
            // order. "Irr. Direct Seed Machine Harv" and "Non-Irr. Translptd Hand Harvest" give 68
            // and 69, and the next three give 56, 57 and 58, so a number cannot be inferred from
            // its neighbours.
            return 49;
        } else if (text.equalsIgnoreCase("Transplanted Machine Harvest")) {
            return 50;
        } else if (text.equalsIgnoreCase("Direct Seeded For Hand Harvest")) {
            return 51;
        } else if (text.equalsIgnoreCase("Direct Seeded Machine Harvest")) {
            return 52;
        } else if (text.equalsIgnoreCase("Irr. Transpltd For Hand Harvest")) {
            return 53;
        } else if (text.equalsIgnoreCase("Irr. Transpltd Machine Harvest")) {
            return 54;
        } else if (text.equalsIgnoreCase("Irr. Direct Seed Hand Harvest")) {
            return 55;
        } else if (text.equalsIgnoreCase("Irr. Direct Seed Machine Harv")) {
            return 68;
        } else if (text.equalsIgnoreCase("Non-Irr. Translptd Hand Harvest")) {
            // "Translptd" is compared letter for letter like every other literal, so this branch
            // answers only input spelled that way. The similar labels in this block use
            // "Transpltd", and "Non-Irr. Transpltd Hand Harvest" equals no literal and returns 0.
            return 69;
        } else if (text.equalsIgnoreCase("Non-Irr. Transpltd Machine Harv")) {
            return 56;
        } else if (text.equalsIgnoreCase("Non-Irr. Direct Seed Hand Harv")) {
            return 57;
        } else if (text.equalsIgnoreCase("Non-Irr. Direct Seed Machine HArv")) {
            // Case folding covers the mixed capitals in "HArv", so "Non-Irr. Direct Seed Machine
            // Harv" also returns 58. Only letters are folded; the periods and the hyphen must
            // still match.
            return 58;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("Transplanted For Hand Harvest(OC)                 ")) {
            // The suffixed harvest-method labels return 947 to 958 and cover six of this block's
            // twelve bases. The other bases have no suffixed literal, so suffixed text for them
            // returns 0.
            return 947;
        } else if (text.equalsIgnoreCase("Transplanted For Hand Harvest(OT)                 ")) {
            return 948;
        } else if (text.equalsIgnoreCase("Transplanted Machine Harvest(OC)                  ")) {
            return 949;
        } else if (text.equalsIgnoreCase("Transplanted Machine Harvest(OT)                  ")) {
            return 950;
        } else if (text.equalsIgnoreCase("Direct Seeded For Hand Harvest(OC)                ")) {
            return 951;
        } else if (text.equalsIgnoreCase("Direct Seeded For Hand Harvest(OT)                ")) {
            return 952;
        } else if (text.equalsIgnoreCase("Direct Seeded Machine Harvest(OC)                 ")) {
            return 953;
        } else if (text.equalsIgnoreCase("Direct Seeded Machine Harvest(OT)                 ")) {
            return 954;
        } else if (text.equalsIgnoreCase("Irr. Transpltd Machine Harvest(OC)                ")) {
            return 955;
        } else if (text.equalsIgnoreCase("Irr. Transpltd Machine Harvest(OT)                ")) {
            return 956;
        } else if (text.equalsIgnoreCase("Irr. Direct Seed Machine Harv(OC)                 ")) {
            return 957;
        } else if (text.equalsIgnoreCase("Irr. Direct Seed Machine Harv(OT)                 ")) {
            return 958;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Index Interval I (Feb 1 - Mar 31)")) {
            return 221;
        } else if (text.equalsIgnoreCase("Index Interval II (Apr 1 - May 31)")) {
            return 222;
        } else if (text.equalsIgnoreCase("Index Interval III (Jun 1 - Jul 31)")) {
            return 223;
        } else if (text.equalsIgnoreCase("Index Interval IV (Aug 1 - Sep 30)")) {
            return 224;
        } else if (text.equalsIgnoreCase("Index Interval V (Oct 1 - Nov 30)")) {
            return 225;
        } else if (text.equalsIgnoreCase("Index Interval VI (Dec 1 - Jan 31)")) {
            return 226;
        } else if (text.equalsIgnoreCase("Index Interval I (Apr 1 - Jun 30)")) {
            return 231;
        } else if (text.equalsIgnoreCase("Index Interval II (Jul 1 - Sep 30)")) {
            return 232;
        } else if (text.equalsIgnoreCase("Index Interval III (Oct 1 - Dec 31)")) {
            return 233;
        } else if (text.equalsIgnoreCase("Index Interval IV (Jan 1 - Mar 31)")) {
            return 234;
        } else if (text.equalsIgnoreCase("Jan - Feb Index Interval")) {
            // Eleven labels, each naming a month and the month after it, return 625 to 635 in
            // order. The next run, ten three-month labels, restarts at 645, so no label in the
            // chain returns 636 to 644.
            return 625;
        } else if (text.equalsIgnoreCase("Feb - Mar Index Interval")) {
            return 626;
        } else if (text.equalsIgnoreCase("Mar - Apr Index Interval")) {
            return 627;
        } else if (text.equalsIgnoreCase("Apr - May Index Interval")) {
            return 628;
        } else if (text.equalsIgnoreCase("May - Jun Index Interval")) {
            return 629;
        } else if (text.equalsIgnoreCase("Jun - Jul Index Interval")) {
            return 630;
        } else if (text.equalsIgnoreCase("Jul - Aug Index Interval")) {
            return 631;
        } else if (text.equalsIgnoreCase("Aug - Sep Index Interval")) {
            return 632;
        } else if (text.equalsIgnoreCase("Sep - Oct Index Interval")) {
            return 633;
        } else if (text.equalsIgnoreCase("Oct - Nov Index Interval")) {
            return 634;
        } else if (text.equalsIgnoreCase("Nov - Dec Index Interval")) {
            return 635;
        } else if (text.equalsIgnoreCase("Jan - Mar Index Interval")) {
            // The three-month labels return 645 to 654. Their month abbreviations carry no period,
            // unlike the insurance-period labels near the end, so punctuation copied from one
            // group will not match the other.
            return 645;
        } else if (text.equalsIgnoreCase("Feb - Apr Index Interval")) {
            return 646;
        } else if (text.equalsIgnoreCase("Mar - May Index Interval")) {
            return 647;
        } else if (text.equalsIgnoreCase("Apr - Jun Index Interval")) {
            return 648;
        } else if (text.equalsIgnoreCase("May - Jul Index Interval")) {
            return 649;
        } else if (text.equalsIgnoreCase("Jun - Aug Index Interval")) {
            return 650;
        } else if (text.equalsIgnoreCase("Jul - Sep Index Interval")) {
            return 651;
        } else if (text.equalsIgnoreCase("Aug - Oct Index Interval")) {
            return 652;
        } else if (text.equalsIgnoreCase("Sep - Nov Index Interval")) {
            return 653;
        } else if (text.equalsIgnoreCase("Oct - Dec Index Interval")) {
            return 654;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Continuous Cropping")) {
            return 4;
        } else if (text.equalsIgnoreCase("Summerfallow")) {
            return 5;
        } else if (text.equalsIgnoreCase("Water Fallow")) {
            return 6;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OC)                           ")) {
            return 715;
        } else if (text.equalsIgnoreCase("Continuous Cropping(OT)                           ")) {
            return 716;
        } else if (text.equalsIgnoreCase("Summerfallow(OC)                                  ")) {
            return 717;
        } else if (text.equalsIgnoreCase("Summerfallow(OT)                                  ")) {
            return 718;
        } else if (text.equalsIgnoreCase("Water Fallow(OC)                                  ")) {
            return 721;
        } else if (text.equalsIgnoreCase("Water Fallow(OT)                                  ")) {
            return 722;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.")) {
            // This is the first unpadded "Organic(Certified) Non-Irr." in the chain. Text without
            // trailing spaces passes every padded copy and reaches 713 here, and the unpadded
            // transitional form in the next branch returns 714.
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.")) {
            return 714;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Winter")) {
            // "Winter" returns 9, the same code as "Non-Irr. Without Cover Crop" near the top. The
            // one-word labels "Spring" and "Fall" appear again in this block, but both were
            // already answered higher up.
            return 9;
        } else if (text.equalsIgnoreCase("Spring")) {
            return 10;
        } else if (text.equalsIgnoreCase("Fall Planted Non-Irrigated")) {
            // "Fall Planted Non-Irrigated" returns 16 and "Spring Planted Non-Irrigated" returns
            // 29. Both need the hyphen, so "Fall Planted Non Irrigated" equals nothing and returns
            // 0.
            return 16;
        } else if (text.equalsIgnoreCase("Spring Planted Non-Irrigated")) {
            return 29;
        } else if (text.equalsIgnoreCase("Fall Planted Non-Irrigated(OC)")) {
            // These suffixed literals are unpadded, and their numbers break the usual pattern. The
            // "(OC)" forms return 38 and 39, while the "(OT)" forms return 33 and 36, lower than
            // their "(OC)" partners, so here "(OC)" is not one below "(OT)".
            return 38;
        } else if (text.equalsIgnoreCase("Spring Planted Non-Irrigated(OC)")) {
            return 39;
        } else if (text.equalsIgnoreCase("Fall Planted Non-Irrigated(OT)")) {
            return 33;
        } else if (text.equalsIgnoreCase("Spring Planted Non-Irrigated(OT)")) {
            return 36;
        } else if (text.equalsIgnoreCase("Fall")) {
            return 109;
        } else if (text.equalsIgnoreCase("Spring Non-Irrigated")) {
            // "Spring Non-Irrigated" with a hyphen returns 113, and "Winter Irrigated" in the next
            // branch returns 114. The first is distinct from the unhyphenated "Spring Non
            // Irrigated" higher up, which returns 120.
            return 113;
        } else if (text.equalsIgnoreCase("Winter Irrigated")) {
            return 114;
        } else if (text.equalsIgnoreCase("Spring Irrigated")) {
            return 115;
        } else if (text.equalsIgnoreCase("Fall Non-Irrigated")) {
            return 116;
        } else if (text.equalsIgnoreCase("Fall Irrigated")) {
            return 117;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.")) {
            return 702;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated")) {
            return 704;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated")) {
            return 705;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated(OC)")) {
            // The unpadded suffixed literals for the fall and spring planting labels that spell
            // out "Irrigated" return 981 to 984. These are the same numbers the padded forms get
            // in the earlier planting block, so both paddings give one result.
            return 981;
        } else if (text.equalsIgnoreCase("Fall Planted Irrigated(OT)")) {
            return 982;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated(OC)")) {
            return 983;
        } else if (text.equalsIgnoreCase("Spring Planted Irrigated(OT)")) {
            return 984;
        } else if (text.equalsIgnoreCase("Spring Machine Harvest Irr.")) {
            // The harvest-method labels here return 130 to 139, numbers also used elsewhere, such
            // as 130 for "Fall Direct Seeded Irr." and 131 for "Fall Direct Seed Irr Staked". The
            // spring and fall labels come first, then the season-less "Machine Harvest" labels at
            // 138 and 139.
            return 130;
        } else if (text.equalsIgnoreCase("Spring Hand Harvest Irr.")) {
            return 131;
        } else if (text.equalsIgnoreCase("Spring Machine Harvest Non-Irr.")) {
            return 132;
        } else if (text.equalsIgnoreCase("Spring Hand Harvest Non-Irr.")) {
            return 133;
        } else if (text.equalsIgnoreCase("Fall Machine Harvest Irr.")) {
            return 134;
        } else if (text.equalsIgnoreCase("Fall Hand Harvest Irr.")) {
            return 135;
        } else if (text.equalsIgnoreCase("Fall Machine Harvest Non-Irr.")) {
            return 136;
        } else if (text.equalsIgnoreCase("Fall Hand Harvest Non-Irr.")) {
            return 137;
        } else if (text.equalsIgnoreCase("Machine Harvest Non-Irr.")) {
            return 138;
        } else if (text.equalsIgnoreCase("Machine Harvest Irr.")) {
            return 139;
        } else if (text.equalsIgnoreCase("Established Stand (Irr)")) {
            // "(Irr)" here has no period, unlike the "(Irr.)" the seeding labels higher up use, so
            // "Established Stand (Irr.)" matches nothing and returns 0. The seed-to-seed labels
            // that follow return 202 and 302.
            return 102;
        } else if (text.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)")) {
            return 202;
        } else if (text.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)")) {
            return 302;
        } else if (text.equalsIgnoreCase("Established Stand (Irr)(OC)                       ")) {
            // The padded suffixed forms of those three labels return 959 to 964 in the same order.
            // Each suffix comes straight after the closing "(Irr)".
            return 959;
        } else if (text.equalsIgnoreCase("Established Stand (Irr)(OT)                       ")) {
            return 960;
        } else if (text.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)(OC)                  ")) {
            return 961;
        } else if (text.equalsIgnoreCase("Fall Pltd Seed-To-Seed (Irr)(OT)                  ")) {
            return 962;
        } else if (text.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)(OC)                ")) {
            return 963;
        } else if (text.equalsIgnoreCase("Spring Pltd Seed-To-Seed (Irr)(OT)                ")) {
            return 964;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Annual Hill")) {
            // "Annual Hill" returns 119, and no other literal in the chain returns that number, so
            // for this label the code does identify the text.
            return 119;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)")) {
            return 95;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OC)                               ")) {
            return 741;
        } else if (text.equalsIgnoreCase("Fac (Irrigated)(OT)                               ")) {
            return 742;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Nursery Bag")) {
            // The bag, bottom-culture and pen labels return 18, 19, 20 and 23. 18 and 19 are also
            // returned for "Fall", "FAC" and the late and all-year harvest-period labels, so the
            // code alone does not name the label.
            return 18;
        } else if (text.equalsIgnoreCase("Grow-Out Bag")) {
            return 19;
        } else if (text.equalsIgnoreCase("Bottom Culture")) {
            return 20;
        } else if (text.equalsIgnoreCase("Grow-Out Round Pen")) {
            return 23;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated")) {
            return 211;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated")) {
            return 706;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated(OC)")) {
            // The unpadded suffixed winter and summer planting labels return 977, 978, 985 and
            // 986, matching the padded forms earlier, so text in either padding gets the same
            // number.
            return 977;
        } else if (text.equalsIgnoreCase("Winter Planted Irrigated(OT)")) {
            return 978;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated(OC)")) {
            return 985;
        } else if (text.equalsIgnoreCase("Summer Planted Irrigated(OT)")) {
            return 986;
        } else if (text.equalsIgnoreCase("Irrigated                                         ")) {
            // Padded "Irrigated" reaches this branch because its trailing spaces make it longer
            // than the unpadded literal tested first. It returns 2 anyway, so padding does not
            // change this label's code.
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated                                     ")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified)Irr.                            ")) {
            // "Organic(Certified)Irr." has no space before "Irr." and is padded. It is a separate
            // literal from the spaced form tested many times above, and both return 702.
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Certified)NI                              ")) {
            // The compact padded spelling ending in "NI" returns 703. The comparison does not
            // relate it to the spaced "Non-Irr." spelling, which is a different string with its
            // own branches.
            return 703;
        } else if (text.equalsIgnoreCase("Organic(Transitional)Irr.                         ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Transitional)NI                           ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Non-Irrigated")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Irrigated")) {
            return 2;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified                   ")) {
            // This "No Practice Specified" literal has fewer trailing spaces than the padded
            // suffixed forms, so only text with exactly this run of spaces reaches it. Unpadded
            // text has already returned 997 near the top, so both forms get the same number.
            return 997;
        } else if (text.equalsIgnoreCase("Early Harvest Period")) {
            // The harvest-period labels return 14, 15, 18 and 19. Their padded suffixed forms
            // return 965 to 972 in the same order, each "(OC)" one below its "(OT)".
            return 14;
        } else if (text.equalsIgnoreCase("Mid Harvest Period")) {
            return 15;
        } else if (text.equalsIgnoreCase("Late Harvest Period")) {
            return 18;
        } else if (text.equalsIgnoreCase("All Year Harvest Period")) {
            return 19;
        } else if (text.equalsIgnoreCase("Early Harvest Period(OC)                          ")) {
            return 965;
        } else if (text.equalsIgnoreCase("Early Harvest Period(OT)                          ")) {
            return 966;
        } else if (text.equalsIgnoreCase("Mid Harvest Period(OC)                            ")) {
            return 967;
        } else if (text.equalsIgnoreCase("Mid Harvest Period(OT)                            ")) {
            return 968;
        } else if (text.equalsIgnoreCase("Late Harvest Period(OC)                           ")) {
            return 969;
        } else if (text.equalsIgnoreCase("Late Harvest Period(OT)                           ")) {
            return 970;
        } else if (text.equalsIgnoreCase("All Year Harvest Period(OC)                       ")) {
            return 971;
        } else if (text.equalsIgnoreCase("All Year Harvest Period(OT)                       ")) {
            return 972;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified (OC)                        ")) {
            return 723;
        } else if (text.equalsIgnoreCase("No Practice Specified (OT)                        ")) {
            return 724;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Irrigated                                         ")) {
            return 2;
        } else if (text.equalsIgnoreCase("Non-Irrigated                                     ")) {
            return 3;
        } else if (text.equalsIgnoreCase("Organic(Certified) Irr.                           ")) {
            return 702;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Irr.                        ")) {
            return 712;
        } else if (text.equalsIgnoreCase("Organic(Certified) Non-Irr.                       ")) {
            return 713;
        } else if (text.equalsIgnoreCase("Organic(Transitional) Non-Irr.                    ")) {
            return 714;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Jan. - Nov. Insurance Period")) {
            // Twelve insurance-period labels, each naming a start month and an end month, return
            // 901 to 912 in start-month order. The periods after abbreviations belong to the
            // literals, and the fifth label has two spaces after its start month, which input must
            // reproduce.
            return 901;
        } else if (text.equalsIgnoreCase("Feb. - Dec. Insurance Period")) {
            return 902;
        } else if (text.equalsIgnoreCase("Mar. - Jan. Insurance Period")) {
            return 903;
        } else if (text.equalsIgnoreCase("Apr. - Feb. Insurance Period")) {
            return 904;
        } else if (text.equalsIgnoreCase("May  - Mar. Insurance Period")) {
            return 905;
        } else if (text.equalsIgnoreCase("June - Apr. Insurance Period")) {
            return 906;
        } else if (text.equalsIgnoreCase("July - May. Insurance Period")) {
            return 907;
        } else if (text.equalsIgnoreCase("Aug. - Jun. Insurance Period")) {
            return 908;
        } else if (text.equalsIgnoreCase("Sep. - Jul. Insurance Period")) {
            return 909;
        } else if (text.equalsIgnoreCase("Oct. - Aug. Insurance Period")) {
            return 910;
        } else if (text.equalsIgnoreCase("Nov. - Sep. Insurance Period")) {
            return 911;
        } else if (text.equalsIgnoreCase("Dec. - Oct. Insurance Period")) {
            return 912;
        } else if (text.equalsIgnoreCase("No Practice Specified                   ")) {
            return 997;
        } else if (text.equalsIgnoreCase("Jan. - June Insurance Period")) {
            // A second run of twelve insurance-period labels, differing from the first in the end
            // month, returns 801 to 812 in the same start-month order. The last of them has two
            // spaces after its end month, so spacing and punctuation again decide the match.
            return 801;
        } else if (text.equalsIgnoreCase("Feb. - July Insurance Period")) {
            return 802;
        } else if (text.equalsIgnoreCase("Mar. - Aug. Insurance Period")) {
            return 803;
        } else if (text.equalsIgnoreCase("Apr. - Sep. Insurance Period")) {
            return 804;
        } else if (text.equalsIgnoreCase("May  - Oct. Insurance Period")) {
            return 805;
        } else if (text.equalsIgnoreCase("June - Nov. Insurance Period")) {
            return 806;
        } else if (text.equalsIgnoreCase("July - Dec. Insurance Period")) {
            return 807;
        } else if (text.equalsIgnoreCase("Aug. - Jan. Insurance Period")) {
            return 808;
        } else if (text.equalsIgnoreCase("Sep. - Feb. Insurance Period")) {
            return 809;
        } else if (text.equalsIgnoreCase("Oct. - Mar. Insurance Period")) {
            return 810;
        } else if (text.equalsIgnoreCase("Nov. - Apr. Insurance Period")) {
            return 811;
        } else if (text.equalsIgnoreCase("Dec. - May  Insurance Period")) {
            return 812;
        } else if (text.equalsIgnoreCase("No Practice Specified")) {
            return 997;
        } else if (text.equalsIgnoreCase("Jan. - Nov. Insurance Period")) {
            return 901;
        } else if (text.equalsIgnoreCase("Feb. - Dec. Insurance Period")) {
            return 902;
        } else if (text.equalsIgnoreCase("Mar. - Jan. Insurance Period")) {
            return 903;
        } else if (text.equalsIgnoreCase("Apr. - Feb. Insurance Period")) {
            return 904;
        } else if (text.equalsIgnoreCase("May  - Mar. Insurance Period")) {
            return 905;
        } else if (text.equalsIgnoreCase("Jun. - Apr. Insurance Period")) {
            // This run repeats the numbers 901 to 912. Its sixth and seventh labels use different
            // month abbreviations and punctuation from the first run, so both spellings of those
            // two periods are accepted, giving 906 and 907. The other ten literals repeat the
            // first run exactly.
            return 906;
        } else if (text.equalsIgnoreCase("Jul. - May  Insurance Period")) {
            return 907;
        } else if (text.equalsIgnoreCase("Aug. - Jun. Insurance Period")) {
            return 908;
        } else if (text.equalsIgnoreCase("Sep. - Jul. Insurance Period")) {
            return 909;
        } else if (text.equalsIgnoreCase("Oct. - Aug. Insurance Period")) {
            return 910;
        } else if (text.equalsIgnoreCase("Nov. - Sep. Insurance Period")) {
            return 911;
        } else if (text.equalsIgnoreCase("Dec. - Oct. Insurance Period")) {
            return 912;
        } else if (text.equalsIgnoreCase("Index Interval I (Feb 1 - Mar 31)")) {
            // The index-interval labels are listed again here with the same numbers as in their
            // first run, so their result does not depend on which of the two runs answers.
            return 221;
        } else if (text.equalsIgnoreCase("Index Interval II (Apr 1 - May 31)")) {
            return 222;
        } else if (text.equalsIgnoreCase("Index Interval III (Jun 1 - Jul 31)")) {
            return 223;
        } else if (text.equalsIgnoreCase("Index Interval IV (Aug 1 - Sep 30)")) {
            return 224;
        } else if (text.equalsIgnoreCase("Index Interval V (Oct 1 - Nov 30)")) {
            return 225;
        } else if (text.equalsIgnoreCase("Index Interval VI (Dec 1 - Jan 31)")) {
            return 226;
        } else if (text.equalsIgnoreCase("Index Interval I (Apr 1 - Jun 30)")) {
            return 231;
        } else if (text.equalsIgnoreCase("Index Interval II (Jul 1 - Sep 30)")) {
            return 232;
        } else if (text.equalsIgnoreCase("Index Interval III (Oct 1 - Dec 31)")) {
            return 233;
        } else if (text.equalsIgnoreCase("Index Interval IV (Jan 1 - Mar 31)")) {
            return 234;
        } else if (text.equalsIgnoreCase("Jan - Feb Index Interval")) {
            return 625;
        } else if (text.equalsIgnoreCase("Feb - Mar Index Interval")) {
            return 626;
        } else if (text.equalsIgnoreCase("Mar - Apr Index Interval")) {
            return 627;
        } else if (text.equalsIgnoreCase("Apr - May Index Interval")) {
            return 628;
        } else if (text.equalsIgnoreCase("May - Jun Index Interval")) {
            return 629;
        } else if (text.equalsIgnoreCase("Jun - Jul Index Interval")) {
            return 630;
        } else if (text.equalsIgnoreCase("Jul - Aug Index Interval")) {
            return 631;
        } else if (text.equalsIgnoreCase("Aug - Sep Index Interval")) {
            return 632;
        } else if (text.equalsIgnoreCase("Sep - Oct Index Interval")) {
            return 633;
        } else if (text.equalsIgnoreCase("Oct - Nov Index Interval")) {
            return 634;
        } else if (text.equalsIgnoreCase("Nov - Dec Index Interval")) {
            return 635;
        } else if (text.equalsIgnoreCase("Jan - Mar Index Interval")) {
            return 645;
        } else if (text.equalsIgnoreCase("Feb - Apr Index Interval")) {
            return 646;
        } else if (text.equalsIgnoreCase("Mar - May Index Interval")) {
            return 647;
        } else if (text.equalsIgnoreCase("Apr - Jun Index Interval")) {
            return 648;
        } else if (text.equalsIgnoreCase("May - Jul Index Interval")) {
            return 649;
        } else if (text.equalsIgnoreCase("Jun - Aug Index Interval")) {
            return 650;
        } else if (text.equalsIgnoreCase("Jul - Sep Index Interval")) {
            return 651;
        } else if (text.equalsIgnoreCase("Aug - Oct Index Interval")) {
            return 652;
        } else if (text.equalsIgnoreCase("Sep - Nov Index Interval")) {
            return 653;
        } else if (text.equalsIgnoreCase("Oct - Dec Index Interval")) {
            return 654;
        }

        // Reached only when none of the 1134 comparisons matched. Every branch above returns at
        // least 2, so 0 cannot be confused with a real code and marks a label the chain does not
        // know. Padded-only labels sent without padding, trimmed input, and any change of spacing
        // or punctuation end here, after every comparison has run.
        return 0;

    }
}
