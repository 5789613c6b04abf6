/*
 * Three-valued gender that maps to and from a short code ("ALL", "M", "F") and an index (0, 1, 2);
 * any unrecognized input becomes ALL.
 */
package com.pelrotia.moremo.utils;

import java.io.Serializable;

public enum Gender implements Serializable {

    ALL("ALL",0), MALE("M",1), FEMALE("F",2);

    Gender(String gender,int index) {
        this.gender = gender;
        this.index = index;
    }

    private String gender;
    private int index;

    public static Gender from(String gender) {
        // Case-insensitive, so "m" gives MALE. Null, "ALL" and any other text give ALL.
        if (Gender.MALE.gender.equalsIgnoreCase(gender)) {
            return Gender.MALE;
        } else if (Gender.FEMALE.gender.equalsIgnoreCase(gender)) {
            return Gender.FEMALE;
        }
        return Gender.ALL;
    }

    public static Gender from(int index) {
        // Any index other than 1 or 2, including negatives, gives ALL.
        return index == 1 ? Gender.MALE : (index == 2 ? Gender.FEMALE : Gender.ALL);
    }

    public static boolean isMale(String gender) {
        // Case-sensitive, unlike from(String): "m" returns false.
        return Gender.MALE.gender.equals(gender);
    }

    public int index(){
        return this.index;
    }

    public String value() {
        return gender;
    }

    public String valueZH() {
        // MALE and FEMALE get their own pronouns; ALL falls to the default.
        switch (this) {
            case MALE:
                return "他";
            case FEMALE:
                return "她";
            default:
                return "TA";
        }
    }
}
