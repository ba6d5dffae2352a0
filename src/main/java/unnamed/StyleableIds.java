/*
 * Holds fixed tables of integer identifiers in four ascending arrays: a one-entry SINGLE_ATTRS, a
 * 14-entry PROPERTY_ATTRS, a 42-entry SIZE_ATTRS and a 52-entry ALL_ATTRS. Index constants give
 * the positions of chosen entries. An index constant matches only the array named in its prefix,
 * because the same identifier sits at different positions in different arrays. There is no logic
 * here; callers read the arrays and constants directly.
 */
package unnamed;

public abstract class StyleableIds {

    // Positions of attributes within the attribute arrays below.
    public static int ALL_ATTRS_INDEX_3 = 3;

    /**
     * ALL_ATTRS_INDEX_4 selects 2130968652, and index 3 selects 2130968642. Positions 0 to 2 of
     * ALL_ATTRS have no constant.
     */
    public static int ALL_ATTRS_INDEX_4 = 4;

    public static int ALL_ATTRS_INDEX_9 = 9;

    public static int ALL_ATTRS_INDEX_13 = 13;

    public static int ALL_ATTRS_INDEX_14 = 14;

    public static int ALL_ATTRS_INDEX_15 = 15;

    public static int ALL_ATTRS_INDEX_16 = 16;

    public static int ALL_ATTRS_INDEX_22 = 22;

    /**
     * Each constant holds the number in its own suffix. ALL_ATTRS_INDEX_28 selects 2130969125, the
     * same value as SINGLE_ATTRS[0].
     */
    public static int ALL_ATTRS_INDEX_28 = 28;

    public static int ALL_ATTRS_INDEX_35 = 35;

    public static int ALL_ATTRS_INDEX_38 = 38;

    public static int ALL_ATTRS_INDEX_42 = 42;

    public static int ALL_ATTRS_INDEX_45 = 45;

    public static int ALL_ATTRS_INDEX_49 = 49;

    /**
     * This is the highest ALL_ATTRS position with a constant. It selects 2130969322, one place
     * before the last entry at position 51.
     */
    public static int ALL_ATTRS_INDEX_50 = 50;
    /**
     * Read through SINGLE_ATTRS_INDEX_0.
     */
    public static int[] SINGLE_ATTRS = new int[]{
            2130969125
    };
    /**
     * Every position from 0 to 13 has a PROPERTY_ATTRS_INDEX constant. For example, 2130969073
     * sits here at position 5, but at 13 in SIZE_ATTRS and 20 in ALL_ATTRS.
     */
    public static int[] PROPERTY_ATTRS = new int[]{
            2130968618,
            2130968619,
            2130968660,
            2130968661,
            2130968670,
            2130969073,
            2130969074,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969303,
            2130969316
    };
    /**
     * Only some positions have SIZE_ATTRS_INDEX constants; positions such as 0, 1, 3 to 5, 13 and
     * 14 have none.
     */
    public static int[] SIZE_ATTRS = new int[]{
            2130968618,
            2130968619,
            2130968636,
            2130968660,
            2130968661,
            2130968670,
            2130968746,
            2130968822,
            2130968861,
            2130968862,
            2130969039,
            2130969062,
            2130969072,
            2130969073,
            2130969074,
            2130969098,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969128,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969227,
            2130969228,
            2130969282,
            2130969303,
            2130969316,
            2130969330
    };
    /**
     * Positions run from 0 to 51, and the blank lines between entries do not affect the array.
     */
    public static int[] ALL_ATTRS = new int[]{

            2130968618,

            2130968619,

            2130968636,

            2130968642,

            2130968652,

            2130968660,

            2130968661,

            2130968670,

            2130968746,

            2130968766,

            2130968822,

            2130968861,

            2130968862,

            2130968880,

            2130968881,

            2130968898,

            2130968909,

            2130969039,

            2130969062,

            2130969072,

            2130969073,

            2130969074,

            2130969075,

            2130969098,

            2130969121,

            2130969122,

            2130969123,

            2130969124,

            2130969125,

            2130969128,

            2130969136,

            2130969137,

            2130969138,

            2130969139,

            2130969140,

            2130969181,

            2130969186,

            2130969187,

            2130969188,

            2130969189,

            2130969190,

            2130969191,

            2130969192,

            2130969227,

            2130969228,

            2130969233,

            2130969282,

            2130969303,

            2130969316,

            2130969321,

            2130969322,

            2130969330
    };
    /**
     * With no initializer, this field and PROPERTY_ATTRS_INDEX_0 both default to 0, the first
     * position of their arrays.
     */
    public static int SINGLE_ATTRS_INDEX_0;
    public static int PROPERTY_ATTRS_INDEX_0;
    public static int PROPERTY_ATTRS_INDEX_1 = 1;
    public static int PROPERTY_ATTRS_INDEX_2 = 2;
    public static int PROPERTY_ATTRS_INDEX_3 = 3;
    public static int PROPERTY_ATTRS_INDEX_4 = 4;
    public static int PROPERTY_ATTRS_INDEX_5 = 5;
    public static int PROPERTY_ATTRS_INDEX_6 = 6;
    public static int PROPERTY_ATTRS_INDEX_7 = 7;
    public static int PROPERTY_ATTRS_INDEX_8 = 8;
    public static int PROPERTY_ATTRS_INDEX_9 = 9;
    public static int PROPERTY_ATTRS_INDEX_10 = 10;
    public static int PROPERTY_ATTRS_INDEX_11 = 11;
    public static int PROPERTY_ATTRS_INDEX_12 = 12;
    public static int PROPERTY_ATTRS_INDEX_13 = 13;
    /**
     * Selects 2130968636, which also sits at position 2 of ALL_ATTRS, though ALL_ATTRS has no
     * constant for it.
     */
    public static int SIZE_ATTRS_INDEX_2 = 2;
    public static int SIZE_ATTRS_INDEX_6 = 6;
    public static int SIZE_ATTRS_INDEX_7 = 7;
    public static int SIZE_ATTRS_INDEX_8 = 8;
    public static int SIZE_ATTRS_INDEX_9 = 9;
    public static int SIZE_ATTRS_INDEX_10 = 10;
    public static int SIZE_ATTRS_INDEX_11 = 11;
    public static int SIZE_ATTRS_INDEX_12 = 12;
    public static int SIZE_ATTRS_INDEX_15 = 15;
    public static int SIZE_ATTRS_INDEX_16 = 16;
    public static int SIZE_ATTRS_INDEX_17 = 17;
    public static int SIZE_ATTRS_INDEX_18 = 18;
    public static int SIZE_ATTRS_INDEX_19 = 19;
    public static int SIZE_ATTRS_INDEX_20 = 20;
    public static int SIZE_ATTRS_INDEX_26 = 26;
    public static int SIZE_ATTRS_INDEX_27 = 27;
    public static int SIZE_ATTRS_INDEX_28 = 28;
    public static int SIZE_ATTRS_INDEX_29 = 29;
    public static int SIZE_ATTRS_INDEX_30 = 30;
    public static int SIZE_ATTRS_INDEX_31 = 31;
    public static int SIZE_ATTRS_INDEX_32 = 32;
    public static int SIZE_ATTRS_INDEX_33 = 33;
    public static int SIZE_ATTRS_INDEX_34 = 34;
    public static int SIZE_ATTRS_INDEX_35 = 35;
    public static int SIZE_ATTRS_INDEX_36 = 36;
    public static int SIZE_ATTRS_INDEX_37 = 37;
    public static int SIZE_ATTRS_INDEX_38 = 38;
    /**
     * Position 41 selects 2130969330, the last entry of SIZE_ATTRS. Any larger index would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int SIZE_ATTRS_INDEX_41 = 41;
}
