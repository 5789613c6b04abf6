/*
 * Pairs fixed integer arrays with named positions into them. Each ATTR_SET_NN array holds a list
 * of int ids, and each ATTR_SET_NN_INDEX_K constant is simply the number K, so callers read one
 * entry as ATTR_SET_NN[ATTR_SET_NN_INDEX_K]. Only the shared name prefix ties a position constant
 * to its array; nothing in the code checks that K lies inside that array. Every array lists its
 * values in ascending order, and one value may appear in several sets at different positions. All
 * state is static, set once when the class loads, and there are no methods.
 */
package app.attributes;

/**
 * Attribute id sets ({@code ATTR_SET_NN}) and, for each set, the positions of its entries
 * ({@code ATTR_SET_NN_INDEX_K} holds position K within {@code ATTR_SET_NN}).
 */
public final class AttributeIds {
    /**
     * Position constants are declared interleaved across sets rather than grouped by set. Each one
     * is a constant expression, so its declaration order has no effect on its value. For example,
     * ATTR_SET_04_INDEX_5 is 5, and ATTR_SET_04[5] is 2130903467.
     */
    public static final int ATTR_SET_04_INDEX_5 = 5;
    /**
     * ATTR_SET_07 has 42 entries, so valid positions are 0 to 41, and ATTR_SET_07[25] is
     * 2130903282. Position 38 of that set has no constant anywhere in this class.
     */
    public static final int ATTR_SET_07_INDEX_25 = 25;
    /**
     * ATTR_SET_21 has 21 entries. Its constants cover positions 0 to 16 plus 19 and 20, so
     * positions 17 and 18 have no name. ATTR_SET_21[8] is 2130903352.
     */
    public static final int ATTR_SET_21_INDEX_8 = 8;
    /**
     * ATTR_SET_28 has two entries, but only position 0 has a name; ATTR_SET_28[0] is 2130904114.
     */
    public static final int ATTR_SET_28_INDEX_0 = 0;
    /**
     * ATTR_SET_38 has 26 entries, and every position from 0 to 25 has a constant.
     */
    public static final int ATTR_SET_38_INDEX_6 = 6;
    /**
     * ATTR_SET_41 has 65 entries, and its constants cover 0 to 64 except positions 55 and 56.
     * ATTR_SET_41[15] is 2130903194.
     */
    public static final int ATTR_SET_41_INDEX_15 = 15;
    public static final int ATTR_SET_04_INDEX_6 = 6;
    public static final int ATTR_SET_07_INDEX_26 = 26;
    /**
     * ATTR_SET_12 has two entries, and both positions are named.
     */
    public static final int ATTR_SET_12_INDEX_0 = 0;
    public static final int ATTR_SET_21_INDEX_9 = 9;
    public static final int ATTR_SET_28_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_7 = 7;
    public static final int ATTR_SET_41_INDEX_16 = 16;
    public static final int ATTR_SET_04_INDEX_7 = 7;
    public static final int ATTR_SET_07_INDEX_27 = 27;
    public static final int ATTR_SET_12_INDEX_1 = 1;
    public static final int ATTR_SET_21_INDEX_10 = 10;
    public static final int ATTR_SET_38_INDEX_8 = 8;
    public static final int ATTR_SET_41_INDEX_17 = 17;
    public static final int ATTR_SET_04_INDEX_8 = 8;
    public static final int ATTR_SET_07_INDEX_28 = 28;
    public static final int ATTR_SET_21_INDEX_11 = 11;
    /**
     * ATTR_SET_29 has three entries, all named; its last two values are also the last two of
     * ATTR_SET_30.
     */
    public static final int ATTR_SET_29_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_9 = 9;
    public static final int ATTR_SET_41_INDEX_18 = 18;
    public static final int ATTR_SET_04_INDEX_9 = 9;
    public static final int ATTR_SET_07_INDEX_29 = 29;
    /**
     * ATTR_SET_13 has six entries, but only positions 0, 2, 3, 4 and 5 are named. Position 1,
     * which holds 2130903429, has no constant.
     */
    public static final int ATTR_SET_13_INDEX_0 = 0;
    public static final int ATTR_SET_21_INDEX_12 = 12;
    public static final int ATTR_SET_29_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_10 = 10;
    public static final int ATTR_SET_41_INDEX_19 = 19;
    public static final int ATTR_SET_04_INDEX_10 = 10;
    public static final int ATTR_SET_07_INDEX_30 = 30;
    /**
     * Using this constant gives ATTR_SET_13[2], which is 2130903461. The numbering skips 1 because
     * that position has no constant, not because the array is shorter.
     */
    public static final int ATTR_SET_13_INDEX_2 = 2;
    public static final int ATTR_SET_21_INDEX_13 = 13;
    public static final int ATTR_SET_29_INDEX_2 = 2;
    public static final int ATTR_SET_38_INDEX_11 = 11;
    public static final int ATTR_SET_41_INDEX_20 = 20;
    public static final int ATTR_SET_07_INDEX_31 = 31;
    public static final int ATTR_SET_13_INDEX_3 = 3;
    public static final int ATTR_SET_21_INDEX_14 = 14;
    public static final int ATTR_SET_38_INDEX_12 = 12;
    public static final int ATTR_SET_41_INDEX_21 = 21;
    /**
     * ATTR_SET_05 has 18 entries. Positions 0 to 16 are named and position 17 is not.
     */
    public static final int ATTR_SET_05_INDEX_0 = 0;
    public static final int ATTR_SET_07_INDEX_32 = 32;
    public static final int ATTR_SET_13_INDEX_4 = 4;
    public static final int ATTR_SET_21_INDEX_15 = 15;
    /**
     * ATTR_SET_30 matches ATTR_SET_29 at positions 1 and 2 but differs at position 0. Code that
     * picks one of the two sets therefore only sees a difference in the first entry.
     */
    public static final int ATTR_SET_30_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_13 = 13;
    public static final int ATTR_SET_41_INDEX_22 = 22;
    public static final int ATTR_SET_05_INDEX_1 = 1;
    public static final int ATTR_SET_07_INDEX_33 = 33;
    public static final int ATTR_SET_13_INDEX_5 = 5;
    public static final int ATTR_SET_21_INDEX_16 = 16;
    public static final int ATTR_SET_30_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_14 = 14;
    public static final int ATTR_SET_41_INDEX_23 = 23;
    public static final int ATTR_SET_05_INDEX_2 = 2;
    public static final int ATTR_SET_07_INDEX_34 = 34;
    public static final int ATTR_SET_21_INDEX_19 = 19;
    public static final int ATTR_SET_30_INDEX_2 = 2;
    public static final int ATTR_SET_38_INDEX_15 = 15;
    public static final int ATTR_SET_41_INDEX_24 = 24;
    public static final int ATTR_SET_05_INDEX_3 = 3;
    public static final int ATTR_SET_07_INDEX_35 = 35;
    /**
     * ATTR_SET_14 has two entries, both named. Its first value, 2130903155, is also the only entry
     * of ATTR_SET_16.
     */
    public static final int ATTR_SET_14_INDEX_0 = 0;
    public static final int ATTR_SET_21_INDEX_20 = 20;
    public static final int ATTR_SET_38_INDEX_16 = 16;
    public static final int ATTR_SET_41_INDEX_25 = 25;
    public static final int ATTR_SET_05_INDEX_4 = 4;
    public static final int ATTR_SET_07_INDEX_36 = 36;
    public static final int ATTR_SET_14_INDEX_1 = 1;
    /**
     * ATTR_SET_31 has two entries, both named.
     */
    public static final int ATTR_SET_31_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_17 = 17;
    public static final int ATTR_SET_41_INDEX_26 = 26;
    public static final int ATTR_SET_05_INDEX_5 = 5;
    public static final int ATTR_SET_07_INDEX_37 = 37;
    /**
     * ATTR_SET_22 has three entries, all named. It shares 2130904101 and 2130904138 with
     * ATTR_SET_08, but at positions 1 and 2 here and positions 4 and 6 there.
     */
    public static final int ATTR_SET_22_INDEX_0 = 0;
    public static final int ATTR_SET_31_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_18 = 18;
    public static final int ATTR_SET_41_INDEX_27 = 27;
    public static final int ATTR_SET_05_INDEX_6 = 6;
    public static final int ATTR_SET_07_INDEX_39 = 39;
    /**
     * ATTR_SET_15 has 17 entries. Its constants cover 0 to 12 plus 15 and 16, leaving positions 13
     * and 14 unnamed.
     */
    public static final int ATTR_SET_15_INDEX_0 = 0;
    public static final int ATTR_SET_22_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_19 = 19;
    public static final int ATTR_SET_41_INDEX_28 = 28;
    public static final int ATTR_SET_05_INDEX_7 = 7;
    public static final int ATTR_SET_07_INDEX_40 = 40;
    public static final int ATTR_SET_15_INDEX_1 = 1;
    public static final int ATTR_SET_22_INDEX_2 = 2;
    /**
     * ATTR_SET_32 has three entries, all named.
     */
    public static final int ATTR_SET_32_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_20 = 20;
    public static final int ATTR_SET_41_INDEX_29 = 29;
    public static final int ATTR_SET_05_INDEX_8 = 8;
    public static final int ATTR_SET_07_INDEX_41 = 41;
    public static final int ATTR_SET_15_INDEX_2 = 2;
    public static final int ATTR_SET_32_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_21 = 21;
    public static final int ATTR_SET_41_INDEX_30 = 30;
    public static final int ATTR_SET_05_INDEX_9 = 9;
    public static final int ATTR_SET_15_INDEX_3 = 3;
    /**
     * ATTR_SET_23 has ten entries, and its first constant is position 1. Positions 0 and 5 have no
     * name, so code reading ATTR_SET_23[0] must write the number directly.
     */
    public static final int ATTR_SET_23_INDEX_1 = 1;
    public static final int ATTR_SET_32_INDEX_2 = 2;
    public static final int ATTR_SET_38_INDEX_22 = 22;
    public static final int ATTR_SET_41_INDEX_31 = 31;
    public static final int ATTR_SET_05_INDEX_10 = 10;
    /**
     * ATTR_SET_08 has seven entries, and all positions 0 to 6 are named.
     */
    public static final int ATTR_SET_08_INDEX_0 = 0;
    public static final int ATTR_SET_15_INDEX_4 = 4;
    public static final int ATTR_SET_23_INDEX_2 = 2;
    public static final int ATTR_SET_38_INDEX_23 = 23;
    public static final int ATTR_SET_41_INDEX_32 = 32;
    public static final int ATTR_SET_05_INDEX_11 = 11;
    public static final int ATTR_SET_08_INDEX_1 = 1;
    public static final int ATTR_SET_15_INDEX_5 = 5;
    public static final int ATTR_SET_23_INDEX_3 = 3;
    /**
     * ATTR_SET_33 holds one value, 2130903789, which also sits at position 1 of ATTR_SET_10.
     */
    public static final int ATTR_SET_33_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_24 = 24;
    public static final int ATTR_SET_41_INDEX_33 = 33;
    public static final int ATTR_SET_05_INDEX_12 = 12;
    public static final int ATTR_SET_08_INDEX_2 = 2;
    public static final int ATTR_SET_15_INDEX_6 = 6;
    public static final int ATTR_SET_23_INDEX_4 = 4;
    public static final int ATTR_SET_38_INDEX_25 = 25;
    public static final int ATTR_SET_41_INDEX_34 = 34;
    public static final int ATTR_SET_05_INDEX_13 = 13;
    public static final int ATTR_SET_08_INDEX_3 = 3;
    public static final int ATTR_SET_15_INDEX_7 = 7;
    /**
     * ATTR_SET_23[6] is 2130904023; position 5 just before it has no constant.
     */
    public static final int ATTR_SET_23_INDEX_6 = 6;
    /**
     * ATTR_SET_34 holds a single value, so only position 0 exists.
     */
    public static final int ATTR_SET_34_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_35 = 35;
    public static final int ATTR_SET_05_INDEX_14 = 14;
    public static final int ATTR_SET_08_INDEX_4 = 4;
    public static final int ATTR_SET_15_INDEX_8 = 8;
    public static final int ATTR_SET_23_INDEX_7 = 7;
    /**
     * ATTR_SET_39 has 16 entries. Its constants cover 0 to 10 plus 12 and 14, so positions 11, 13
     * and 15 are unnamed.
     */
    public static final int ATTR_SET_39_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_36 = 36;
    public static final int ATTR_SET_05_INDEX_15 = 15;
    public static final int ATTR_SET_08_INDEX_5 = 5;
    public static final int ATTR_SET_15_INDEX_9 = 9;
    public static final int ATTR_SET_23_INDEX_8 = 8;
    /**
     * ATTR_SET_35 has ten entries, all named from 0 to 9.
     */
    public static final int ATTR_SET_35_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_37 = 37;
    public static final int ATTR_SET_05_INDEX_16 = 16;
    public static final int ATTR_SET_08_INDEX_6 = 6;
    public static final int ATTR_SET_15_INDEX_10 = 10;
    public static final int ATTR_SET_23_INDEX_9 = 9;
    public static final int ATTR_SET_35_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_2 = 2;
    public static final int ATTR_SET_41_INDEX_38 = 38;
    public static final int ATTR_SET_15_INDEX_11 = 11;
    public static final int ATTR_SET_35_INDEX_2 = 2;
    public static final int ATTR_SET_39_INDEX_3 = 3;
    public static final int ATTR_SET_41_INDEX_39 = 39;
    /**
     * This is the only position constant for ATTR_SET_06, which has 13 entries; ATTR_SET_06[3] is
     * 2130903218.
     */
    public static final int ATTR_SET_06_INDEX_3 = 3;
    /**
     * ATTR_SET_09 has two entries, both named.
     */
    public static final int ATTR_SET_09_INDEX_0 = 0;
    public static final int ATTR_SET_15_INDEX_12 = 12;
    public static final int ATTR_SET_24_INDEX_0 = 0;
    public static final int ATTR_SET_35_INDEX_3 = 3;
    public static final int ATTR_SET_39_INDEX_4 = 4;
    public static final int ATTR_SET_41_INDEX_40 = 40;
    public static final int ATTR_SET_09_INDEX_1 = 1;
    /**
     * This constant follows INDEX_12 for ATTR_SET_15 with no 13 or 14 between them.
     * ATTR_SET_15[15] is 2130904117.
     */
    public static final int ATTR_SET_15_INDEX_15 = 15;
    public static final int ATTR_SET_24_INDEX_1 = 1;
    public static final int ATTR_SET_35_INDEX_4 = 4;
    public static final int ATTR_SET_39_INDEX_5 = 5;
    public static final int ATTR_SET_41_INDEX_41 = 41;
    /**
     * ATTR_SET_01 has eight entries, all named from 0 to 7.
     */
    public static final int ATTR_SET_01_INDEX_0 = 0;
    /**
     * ATTR_SET_07's constants start here at position 0 and run through 41, skipping only 38.
     */
    public static final int ATTR_SET_07_INDEX_0 = 0;
    public static final int ATTR_SET_15_INDEX_16 = 16;
    public static final int ATTR_SET_24_INDEX_2 = 2;
    public static final int ATTR_SET_35_INDEX_5 = 5;
    public static final int ATTR_SET_39_INDEX_6 = 6;
    public static final int ATTR_SET_41_INDEX_42 = 42;
    public static final int ATTR_SET_01_INDEX_1 = 1;
    public static final int ATTR_SET_07_INDEX_1 = 1;
    /**
     * ATTR_SET_10 has three entries, all named.
     */
    public static final int ATTR_SET_10_INDEX_0 = 0;
    public static final int ATTR_SET_24_INDEX_3 = 3;
    public static final int ATTR_SET_35_INDEX_6 = 6;
    public static final int ATTR_SET_39_INDEX_7 = 7;
    public static final int ATTR_SET_41_INDEX_43 = 43;
    public static final int ATTR_SET_01_INDEX_2 = 2;
    public static final int ATTR_SET_07_INDEX_2 = 2;
    public static final int ATTR_SET_10_INDEX_1 = 1;
    /**
     * ATTR_SET_16 has one entry, so position 0 is its only valid index.
     */
    public static final int ATTR_SET_16_INDEX_0 = 0;
    public static final int ATTR_SET_24_INDEX_4 = 4;
    public static final int ATTR_SET_35_INDEX_7 = 7;
    public static final int ATTR_SET_39_INDEX_8 = 8;
    public static final int ATTR_SET_41_INDEX_44 = 44;
    public static final int ATTR_SET_01_INDEX_3 = 3;
    public static final int ATTR_SET_07_INDEX_3 = 3;
    public static final int ATTR_SET_10_INDEX_2 = 2;
    public static final int ATTR_SET_24_INDEX_5 = 5;
    public static final int ATTR_SET_35_INDEX_8 = 8;
    public static final int ATTR_SET_39_INDEX_9 = 9;
    public static final int ATTR_SET_41_INDEX_45 = 45;
    public static final int ATTR_SET_01_INDEX_4 = 4;
    public static final int ATTR_SET_07_INDEX_4 = 4;
    /**
     * ATTR_SET_17 has two entries, both named.
     */
    public static final int ATTR_SET_17_INDEX_0 = 0;
    public static final int ATTR_SET_24_INDEX_6 = 6;
    public static final int ATTR_SET_35_INDEX_9 = 9;
    public static final int ATTR_SET_39_INDEX_10 = 10;
    public static final int ATTR_SET_41_INDEX_46 = 46;
    public static final int ATTR_SET_01_INDEX_5 = 5;
    public static final int ATTR_SET_07_INDEX_5 = 5;
    /**
     * ATTR_SET_11 has 20 entries, and every position from 0 to 19 is named.
     */
    public static final int ATTR_SET_11_INDEX_0 = 0;
    public static final int ATTR_SET_17_INDEX_1 = 1;
    public static final int ATTR_SET_24_INDEX_7 = 7;
    /**
     * ATTR_SET_39[12] is 2130903504. The next named position for this set is 14, which gives
     * 2130904240.
     */
    public static final int ATTR_SET_39_INDEX_12 = 12;
    public static final int ATTR_SET_41_INDEX_47 = 47;
    public static final int ATTR_SET_01_INDEX_6 = 6;
    public static final int ATTR_SET_07_INDEX_6 = 6;
    public static final int ATTR_SET_11_INDEX_1 = 1;
    public static final int ATTR_SET_24_INDEX_8 = 8;
    /**
     * ATTR_SET_36 has eight entries, all named from 0 to 7.
     */
    public static final int ATTR_SET_36_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_14 = 14;
    public static final int ATTR_SET_41_INDEX_48 = 48;
    public static final int ATTR_SET_01_INDEX_7 = 7;
    public static final int ATTR_SET_07_INDEX_7 = 7;
    public static final int ATTR_SET_11_INDEX_2 = 2;
    /**
     * ATTR_SET_18 has three entries, all named.
     */
    public static final int ATTR_SET_18_INDEX_0 = 0;
    public static final int ATTR_SET_24_INDEX_9 = 9;
    public static final int ATTR_SET_36_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_49 = 49;
    public static final int ATTR_SET_07_INDEX_8 = 8;
    public static final int ATTR_SET_11_INDEX_3 = 3;
    public static final int ATTR_SET_18_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_2 = 2;
    /**
     * ATTR_SET_40 holds a single value, so only position 0 exists.
     */
    public static final int ATTR_SET_40_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_50 = 50;
    /**
     * ATTR_SET_02 has two entries, both named.
     */
    public static final int ATTR_SET_02_INDEX_0 = 0;
    public static final int ATTR_SET_07_INDEX_9 = 9;
    public static final int ATTR_SET_11_INDEX_4 = 4;
    public static final int ATTR_SET_18_INDEX_2 = 2;
    /**
     * ATTR_SET_25 has 12 entries. Its constants cover 0 to 6 plus 10 and 11, leaving positions 7,
     * 8 and 9 unnamed.
     */
    public static final int ATTR_SET_25_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_3 = 3;
    public static final int ATTR_SET_41_INDEX_51 = 51;
    public static final int ATTR_SET_02_INDEX_1 = 1;
    public static final int ATTR_SET_07_INDEX_10 = 10;
    public static final int ATTR_SET_11_INDEX_5 = 5;
    public static final int ATTR_SET_25_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_4 = 4;
    /**
     * ATTR_SET_41's position constants run in two interleaved streams, one from 0 and one from 52.
     * Both belong to the same 65-entry array.
     */
    public static final int ATTR_SET_41_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_52 = 52;
    public static final int ATTR_SET_07_INDEX_11 = 11;
    public static final int ATTR_SET_11_INDEX_6 = 6;
    /**
     * ATTR_SET_19 has four entries. Only positions 0 to 2 are named, so its last value,
     * 2130903898, has no constant.
     */
    public static final int ATTR_SET_19_INDEX_0 = 0;
    public static final int ATTR_SET_25_INDEX_2 = 2;
    public static final int ATTR_SET_36_INDEX_5 = 5;
    public static final int ATTR_SET_41_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_53 = 53;
    /**
     * ATTR_SET_03 has seven entries, all named from 0 to 6.
     */
    public static final int ATTR_SET_03_INDEX_0 = 0;
    public static final int ATTR_SET_07_INDEX_12 = 12;
    public static final int ATTR_SET_11_INDEX_7 = 7;
    public static final int ATTR_SET_19_INDEX_1 = 1;
    public static final int ATTR_SET_25_INDEX_3 = 3;
    public static final int ATTR_SET_36_INDEX_6 = 6;
    public static final int ATTR_SET_41_INDEX_2 = 2;
    public static final int ATTR_SET_41_INDEX_54 = 54;
    public static final int ATTR_SET_03_INDEX_1 = 1;
    public static final int ATTR_SET_07_INDEX_13 = 13;
    public static final int ATTR_SET_11_INDEX_8 = 8;
    public static final int ATTR_SET_19_INDEX_2 = 2;
    public static final int ATTR_SET_25_INDEX_4 = 4;
    public static final int ATTR_SET_36_INDEX_7 = 7;
    public static final int ATTR_SET_41_INDEX_3 = 3;
    /**
     * The ATTR_SET_41 numbering jumps from 54 to 57 here. ATTR_SET_41[57] is 2130904173.
     */
    public static final int ATTR_SET_41_INDEX_57 = 57;
    public static final int ATTR_SET_03_INDEX_2 = 2;
    public static final int ATTR_SET_07_INDEX_14 = 14;
    public static final int ATTR_SET_11_INDEX_9 = 9;
    public static final int ATTR_SET_25_INDEX_5 = 5;
    public static final int ATTR_SET_41_INDEX_4 = 4;
    public static final int ATTR_SET_41_INDEX_58 = 58;
    public static final int ATTR_SET_03_INDEX_3 = 3;
    public static final int ATTR_SET_07_INDEX_15 = 15;
    public static final int ATTR_SET_11_INDEX_10 = 10;
    /**
     * ATTR_SET_20 holds one value, so only position 0 exists.
     */
    public static final int ATTR_SET_20_INDEX_0 = 0;
    public static final int ATTR_SET_25_INDEX_6 = 6;
    /**
     * ATTR_SET_37 has three entries, all named.
     */
    public static final int ATTR_SET_37_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_5 = 5;
    public static final int ATTR_SET_41_INDEX_59 = 59;
    public static final int ATTR_SET_03_INDEX_4 = 4;
    public static final int ATTR_SET_07_INDEX_16 = 16;
    public static final int ATTR_SET_11_INDEX_11 = 11;
    /**
     * ATTR_SET_25[10] is 2130904189, reached directly from position 6 because 7, 8 and 9 have no
     * constants.
     */
    public static final int ATTR_SET_25_INDEX_10 = 10;
    public static final int ATTR_SET_37_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_6 = 6;
    public static final int ATTR_SET_41_INDEX_60 = 60;
    public static final int ATTR_SET_03_INDEX_5 = 5;
    public static final int ATTR_SET_07_INDEX_17 = 17;
    public static final int ATTR_SET_11_INDEX_12 = 12;
    /**
     * ATTR_SET_21 position 0 holds 16842964, the same value found at position 0 of ATTR_SET_01.
     */
    public static final int ATTR_SET_21_INDEX_0 = 0;
    public static final int ATTR_SET_25_INDEX_11 = 11;
    public static final int ATTR_SET_37_INDEX_2 = 2;
    public static final int ATTR_SET_41_INDEX_7 = 7;
    public static final int ATTR_SET_41_INDEX_61 = 61;
    public static final int ATTR_SET_03_INDEX_6 = 6;
    public static final int ATTR_SET_07_INDEX_18 = 18;
    public static final int ATTR_SET_11_INDEX_13 = 13;
    public static final int ATTR_SET_21_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_8 = 8;
    public static final int ATTR_SET_41_INDEX_62 = 62;
    public static final int ATTR_SET_07_INDEX_19 = 19;
    public static final int ATTR_SET_11_INDEX_14 = 14;
    public static final int ATTR_SET_21_INDEX_2 = 2;
    /**
     * ATTR_SET_26 has two entries, both named.
     */
    public static final int ATTR_SET_26_INDEX_0 = 0;
    /**
     * ATTR_SET_38 position 0 holds 2130904208, the start of a run that climbs by one up to
     * position 22.
     */
    public static final int ATTR_SET_38_INDEX_0 = 0;
    public static final int ATTR_SET_41_INDEX_9 = 9;
    public static final int ATTR_SET_41_INDEX_63 = 63;
    /**
     * ATTR_SET_04 has 11 entries, all named from 0 to 10.
     */
    public static final int ATTR_SET_04_INDEX_0 = 0;
    public static final int ATTR_SET_07_INDEX_20 = 20;
    public static final int ATTR_SET_11_INDEX_15 = 15;
    public static final int ATTR_SET_21_INDEX_3 = 3;
    public static final int ATTR_SET_26_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_1 = 1;
    public static final int ATTR_SET_41_INDEX_10 = 10;
    public static final int ATTR_SET_41_INDEX_64 = 64;
    public static final int ATTR_SET_04_INDEX_1 = 1;
    public static final int ATTR_SET_07_INDEX_21 = 21;
    public static final int ATTR_SET_11_INDEX_16 = 16;
    public static final int ATTR_SET_21_INDEX_4 = 4;
    public static final int ATTR_SET_38_INDEX_2 = 2;
    public static final int ATTR_SET_41_INDEX_11 = 11;
    public static final int ATTR_SET_04_INDEX_2 = 2;
    public static final int ATTR_SET_07_INDEX_22 = 22;
    public static final int ATTR_SET_11_INDEX_17 = 17;
    public static final int ATTR_SET_21_INDEX_5 = 5;
    /**
     * ATTR_SET_27 has two entries, both named, and the same contents as ATTR_SET_26.
     */
    public static final int ATTR_SET_27_INDEX_0 = 0;
    public static final int ATTR_SET_38_INDEX_3 = 3;
    public static final int ATTR_SET_41_INDEX_12 = 12;
    /**
     * ATTR_SET_42 has three entries, all named.
     */
    public static final int ATTR_SET_42_INDEX_0 = 0;
    public static final int ATTR_SET_04_INDEX_3 = 3;
    public static final int ATTR_SET_07_INDEX_23 = 23;
    public static final int ATTR_SET_11_INDEX_18 = 18;
    public static final int ATTR_SET_21_INDEX_6 = 6;
    public static final int ATTR_SET_27_INDEX_1 = 1;
    public static final int ATTR_SET_38_INDEX_4 = 4;
    public static final int ATTR_SET_41_INDEX_13 = 13;
    public static final int ATTR_SET_42_INDEX_1 = 1;
    public static final int ATTR_SET_04_INDEX_4 = 4;
    public static final int ATTR_SET_07_INDEX_24 = 24;
    public static final int ATTR_SET_11_INDEX_19 = 19;
    public static final int ATTR_SET_21_INDEX_7 = 7;
    public static final int ATTR_SET_38_INDEX_5 = 5;
    public static final int ATTR_SET_41_INDEX_14 = 14;
    public static final int ATTR_SET_42_INDEX_2 = 2;
    /**
     * Java builds these arrays in textual order when the class initializes, and none refers to
     * another. Each array is sorted ascending. The position constants above are plain numbers, not
     * derived from these arrays, so inserting, removing or reordering a value shifts later
     * positions. Every matching INDEX constant must then be renumbered by hand to keep reading the
     * same entry.
     */
    public static final int[] ATTR_SET_01 = new int[]{16842964, 16843919, 16844096, 2130903429, 2130903452, 2130903711, 2130903712, 2130904185};
    public static final int[] ATTR_SET_02 = new int[]{2130903699, 2130903700};
    public static final int[] ATTR_SET_03 = new int[]{2130903134, 2130903144, 2130903146, 2130903545, 2130903798, 2130903880, 2130904393};
    /**
     * The value 2130903142 sits at different positions in different sets. It is at position 0
     * here, 2 in ATTR_SET_05, 1 in ATTR_SET_15 and 6 in ATTR_SET_21, so a position constant is
     * only meaningful for its own set.
     */
    public static final int[] ATTR_SET_04 = new int[]{2130903142, 2130903429, 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903538, 2130903892, 2130903894, 2130903895};
    public static final int[] ATTR_SET_05 = new int[]{16843039, 16843840, 2130903142, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903163, 2130903164, 2130903165, 2130903520, 2130903892, 2130903894, 2130903895, 2130903898, 2130904114, 2130904117};
    public static final int[] ATTR_SET_06 = new int[]{16843071, 16843072, 2130903216, 2130903217, 2130903218, 2130903220, 2130903221, 2130903222, 2130903336, 2130903337, 2130903339, 2130903340, 2130903342};
    /**
     * This array holds 42 values, the second longest after ATTR_SET_41.
     * ATTR_SET_07[ATTR_SET_07_INDEX_41] is 2130904279, its last entry.
     */
    public static final int[] ATTR_SET_07 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903241, 2130903242, 2130903245, 2130903246, 2130903248, 2130903249, 2130903250, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903263, 2130903264, 2130903265, 2130903267, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903443, 2130903536, 2130903548, 2130903553, 2130904054, 2130904114, 2130904117, 2130904127, 2130904270, 2130904279};
    public static final int[] ATTR_SET_08 = new int[]{2130903240, 2130903259, 2130903260, 2130903261, 2130904101, 2130904137, 2130904138};
    public static final int[] ATTR_SET_09 = new int[]{2130903278, 2130903281};
    public static final int[] ATTR_SET_10 = new int[]{2130903279, 2130903789, 2130904102};
    public static final int[] ATTR_SET_11 = new int[]{2130903293, 2130903294, 2130903343, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903463, 2130903515, 2130903801, 2130904084, 2130904086, 2130904186, 2130904314, 2130904316, 2130904317, 2130904338};
    public static final int[] ATTR_SET_12 = new int[]{2130903637, 2130903638};
    public static final int[] ATTR_SET_13 = new int[]{2130903292, 2130903429, 2130903461, 2130903536, 2130904127, 2130904133};
    public static final int[] ATTR_SET_14 = new int[]{2130903155, 2130903156};
    public static final int[] ATTR_SET_15 = new int[]{16842766, 2130903142, 2130903143, 2130903172, 2130903429, 2130903443, 2130903469, 2130903470, 2130903536, 2130903546, 2130903800, 2130903957, 2130904054, 2130904114, 2130904117, 2130904127, 2130904388};
    public static final int[] ATTR_SET_16 = new int[]{2130903155};
    public static final int[] ATTR_SET_17 = new int[]{2130903614, 2130903724};
    public static final int[] ATTR_SET_18 = new int[]{16843017, 16843264, 2130903516};
    public static final int[] ATTR_SET_19 = new int[]{2130903892, 2130903894, 2130903895, 2130903898};
    /**
     * This array holds a single value; any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTR_SET_20 = new int[]{16843296};
    public static final int[] ATTR_SET_21 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903142, 2130903143, 2130903352, 2130903429, 2130903547, 2130903549, 2130903551, 2130903552, 2130903554, 2130903555, 2130904054, 2130904114, 2130904117, 2130904189, 2130904190};
    public static final int[] ATTR_SET_22 = new int[]{2130903239, 2130904101, 2130904138};
    public static final int[] ATTR_SET_23 = new int[]{16843277, 2130903379, 2130903380, 2130903381, 2130903382, 2130903879, 2130904023, 2130904443, 2130904444, 2130904445};
    public static final int[] ATTR_SET_24 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903597, 2130903607, 2130903608, 2130903615, 2130903616, 2130903620};
    public static final int[] ATTR_SET_25 = new int[]{16843237, 2130903219, 2130903241, 2130903243, 2130903244, 2130903245, 2130904054, 2130904114, 2130904117, 2130904181, 2130904189, 2130904190};
    /**
     * ATTR_SET_26 and ATTR_SET_27 hold the same two values but are separate array objects. A
     * reference comparison with == between them is false, while java.util.Arrays.equals on them is
     * true.
     */
    public static final int[] ATTR_SET_26 = new int[]{2130903210, 2130904389};
    public static final int[] ATTR_SET_27 = new int[]{2130903210, 2130904389};
    public static final int[] ATTR_SET_28 = new int[]{2130904114, 2130904117};
    public static final int[] ATTR_SET_29 = new int[]{16843958, 16844159, 2130903718};
    public static final int[] ATTR_SET_30 = new int[]{16842804, 16844159, 2130903718};
    public static final int[] ATTR_SET_31 = new int[]{2130903280, 2130903624};
    public static final int[] ATTR_SET_32 = new int[]{2130903873, 2130904196, 2130904315};
    public static final int[] ATTR_SET_33 = new int[]{2130903789};
    public static final int[] ATTR_SET_34 = new int[]{2130903162};
    public static final int[] ATTR_SET_35 = new int[]{2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357};
    public static final int[] ATTR_SET_36 = new int[]{16843039, 2130903079, 2130903097, 2130903139, 2130903142, 2130903143, 2130903429, 2130903795};
    public static final int[] ATTR_SET_37 = new int[]{16842754, 16842994, 16843087};
    /**
     * The run of consecutive values breaks once, with no 2130904231 between positions 22 and 23.
     * So ATTR_SET_38[23] is 2130904232, not the previous value plus one.
     */
    public static final int[] ATTR_SET_38 = new int[]{2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230, 2130904232, 2130904233, 2130904234};
    public static final int[] ATTR_SET_39 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903504, 2130903513, 2130904240, 2130904274};
    public static final int[] ATTR_SET_40 = new int[]{2130904272};
    /**
     * At 65 values this is the longest array in the class. Its entries at positions 55 and 56,
     * 2130904114 and 2130904117, have no position constants.
     */
    public static final int[] ATTR_SET_41 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903453, 2130903529, 2130903530, 2130903531, 2130903532, 2130903539, 2130903540, 2130903541, 2130903542, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903944, 2130903945, 2130903946, 2130903953, 2130903954, 2130903955, 2130904114, 2130904117, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177, 2130904200, 2130904201, 2130904202};
    /**
     * ATTR_SET_42 starts with 16842804, which is also the first value of ATTR_SET_07 and
     * ATTR_SET_30.
     */
    public static final int[] ATTR_SET_42 = new int[]{16842804, 2130903441, 2130903442};
}
