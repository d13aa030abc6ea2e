/*
 * Shared keys and codes: the preferences file name, the preference and intent-extra keys, gender
 * codes 1 and 2, and body-part codes 10 to 19. None of the codes equals -1, which the activities
 * use to mean no selection.
 */
package com.valsato.xraybodyscannerultrasound;

public class Constants {

    //Preferences
    public static final String PREFS = "prefs";
    public static final String PREF_GENDER = "pref_rfokrfjr";
    public static final String PREF_BODY_PART = "prefbdpetfrmrkf,";
    //End Preferences

    //Gender
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final String EXTRA_GENDER = "extrfrmoezfj";

    //End Gender

    //Body parts
    public static final String EXTRA_BODY_PART = "extrrfjorefj";

    public static final int BODY_PART_CHEST = 10;
    public static final int BODY_PART_HEAD = 11;
    public static final int BODY_PART_LEFT_HAND = 12;
    public static final int BODY_PART_RIGHT_HAND = 13;
    public static final int BODY_PART_SPINAL = 14;
    public static final int BODY_PART_PELVIC = 15;
    public static final int BODY_PART_LEFT_FOOT = 16;
    public static final int BODY_PART_RIGHT_FOOT = 17;
    public static final int BODY_PART_TEETH = 18;
    public static final int BODY_PART_KNEE = 19;
    //End body parts
}
