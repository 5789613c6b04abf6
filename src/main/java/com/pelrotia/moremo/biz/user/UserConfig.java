/*
 * Holds fixed option lists for profile fields, built once in the static initializer, plus the
 * account status codes that UserEntity checks. The getters return the same shared, mutable
 * ArrayList instances as the public static fields, so a change one caller makes is seen by every
 * other caller.
 */
package com.pelrotia.moremo.biz.user;

import java.util.ArrayList;
import java.util.List;

public class UserConfig {

    public static List<String> incomeOptions;

    public static List<String> educationOptions;

    public static List<String> datingPurposeOptions;

    public static List<String> heightOptions;

    public static List<String> weightOptions;

    static {
        incomeOptions = new ArrayList<>();
        incomeOptions.add("3000以下");
        incomeOptions.add("3000～5000");
        incomeOptions.add("5000～10000");
        incomeOptions.add("10000～20000");
        incomeOptions.add("20000～50000");
        incomeOptions.add("50000以上");

        educationOptions = new ArrayList<>();
        educationOptions.add("初中");
        educationOptions.add("高中");
        educationOptions.add("中专");
        educationOptions.add("大专");
        educationOptions.add("本科");
        educationOptions.add("硕士");
        educationOptions.add("博士");

        datingPurposeOptions = new ArrayList<>();
        datingPurposeOptions.add("找对象");
        datingPurposeOptions.add("找聊伴");
        datingPurposeOptions.add("找伴侣");


        heightOptions = new ArrayList<>();
        // Inclusive bounds give 101 entries, "100cm" through "200cm", one per centimetre.
        for (int i = 100; i <= 200; i++) {
            heightOptions.add(i + "cm");
        }

        weightOptions = new ArrayList<>();
        // Inclusive bounds give 91 entries, "30kg" through "120kg".
        for (int i = 30; i <= 120; i++) {
            weightOptions.add(i + "kg");
        }

    }

    public static List<String> getIncomeList() {
        return incomeOptions;
    }

    public static List<String> getHeightList() {
        return heightOptions;
    }

    public static List<String> getWeightList() {
        return weightOptions;
    }

    public static List<String> getEducationList() {
        return educationOptions;
    }

    public static List<String> getDatingPurposeList() {
        return datingPurposeOptions;
    }

    /**
     * Codes match the values stored in UserEntity.accountStatus; isUserStatusValid there rejects
     * LOGOFFING (30) and LOGOFF (40) through getVal().
     */
    public enum UserStatus {
        CREATE(10),
        LOGIN(20),
        LOGOFFING(30),
        LOGOFF(40);

        private int status;

        UserStatus(int status) {
            this.status = status;
        }

        public int getVal() {
            return status;
        }
    }

}
