/*
 * Defines a report record with sixty value slots, addressed by the SLOT constants, that callers
 * fill through the inherited push and render through the inherited toString.
 */
package app.log.buffer;

public class PushWatchRecord extends ReportRecord {

    /**
     * Each constant equals its own index into values; push ignores any slot at or beyond the array
     * length, so these must stay below sixty.
     */
    public static int SLOT_ZERO = 0;
    public static int SLOT_1 = 1;
    public static int SLOT_2 = 2;
    public static int SLOT_3 = 3;
    public static int SLOT_4 = 4;
    public static int SLOT_5 = 5;
    public static int SLOT_6 = 6;
    public static int SLOT_7 = 7;
    public static int SLOT_8 = 8;
    public static int SLOT_9 = 9;
    public static int SLOT_10 = 10;
    public static int SLOT_11 = 11;
    public static int SLOT_12 = 12;
    public static int SLOT_13 = 13;
    public static int SLOT_14 = 14;
    public static int SLOT_15 = 15;
    public static int SLOT_16 = 16;
    public static int SLOT_17 = 17;
    public static int SLOT_18 = 18;
    public static int SLOT_19 = 19;
    public static int SLOT_20 = 20;
    public static int SLOT_21 = 21;
    public static int SLOT_22 = 22;
    public static int SLOT_23 = 23;

    public static int SLOT_24 = 24;
    public static int SLOT_25 = 25;
    public static int SLOT_26 = 26;
    public static int SLOT_27 = 27;
    public static int SLOT_28 = 28;
    public static int SLOT_29 = 29;
    public static int SLOT_30 = 30;
    public static int SLOT_31 = 31;
    public static int SLOT_32 = 32;
    public static int SLOT_33 = 33;
    public static int SLOT_34 = 34;
    public static int SLOT_35 = 35;
    public static int SLOT_36 = 36;
    public static int SLOT_37 = 37;
    public static int SLOT_38 = 38;
    public static int SLOT_39 = 39;
    public static int SLOT_40 = 40;
    public static int SLOT_41 = 41;
    public static int SLOT_42 = 42;
    public static int SLOT_43 = 43;
    public static int SLOT_44 = 44;
    public static int SLOT_45 = 45;
    public static int SLOT_46 = 46;
    public static int SLOT_47 = 47;
    public static int SLOT_48 = 48;
    public static int SLOT_49 = 49;
    public static int SLOT_50 = 50;
    public static int SLOT_52 = 52;
    public static int SLOT_53 = 53;
    public static int SLOT_54 = 54;
    public static int SLOT_55 = 55;
    public static int SLOT_56 = 56;
    public static int SLOT_57 = 57;
    public static int SLOT_58 = 58;
    public static int SLOT_59 = 59;

    public PushWatchRecord() {
        // Sizing from SLOT_59 ties the length to the highest constant: 59 + 1 gives sixty entries,
        // all null until pushed, and toString prints each unset entry as the word null.
        values = new String[SLOT_59+1];
        for (String value : values) {
        }
    }
}
