/*
 * Holds public, non-final int constants and int arrays, with no methods, so any code can reassign
 * them. The mode constants run from 0 to 6, the variant constants from 2 to 11, and two size
 * constants follow. Every array lists its values in ascending order.
 */
package app.res;

public abstract class AttrRes {
    /**
     * It has no initializer, so it holds the int default 0.
     */
    public static int modeNone;
    public static int modeFirst = 1;
    public static int modeSecond = 2;
    public static int modeThird = 3;
    public static int modeFourth = 4;
    public static int modeFifth = 5;
    public static int modeSixth = 6;
    /**
     * The variant values start at 2 and overlap modeSecond through modeSixth, so the two groups
     * cannot be told apart by value alone.
     */
    public static int variantTwo = 2;
    public static int variantThree = 3;
    public static int variantFour = 4;
    public static int variantFive = 5;
    public static int variantSix = 6;
    public static int variantSeven = 7;
    public static int variantEight = 8;
    public static int variantNine = 9;
    public static int variantTen = 10;
    public static int variantEleven = 11;

    /**
     * Its first entry is the same as the first entry of iconAttrs.
     */
    public static int[] colorAttrs = {
            16843173,
            16843551,
            16844359,
            2130968634,
            2130969263,
    };
    public static int[] paddingAttrs = {
            2130969262,
            2130969751,
    };
    public static int[] styleAttrs = {
            16842931,
            2130969275,
            2130969276,
            2130969277,
            2130969329,
            2130969343,
            2130969344,
    };

    /**
     * Holds seven consecutive values.
     */
    public static int[] indicatorAttrs = {
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
    };

    public static int[] toolbarAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969134,
            2130969143,
            2130969144,
            2130969145,
            2130970002,
    };

    public static int[] textAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    public static int[] iconAttrs = {
            16843173,
            16844052,
    };

    public static int[] buttonAttrs = {
            2130968629,
            2130968898,
            2130968899,
            2130969537,
            2130969629,
            2130969630,
            2130970006,
    };

    /**
     * The largest array, with 14 entries: seven consecutive low values followed by seven higher
     * ones.
     */
    public static int[] switchAttrs = {
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            2130969280,
            2130969281,
            2130969282,
            2130969342,
            2130969352,
            2130969353,
            2130969354,
    };

    /**
     * These continue the numbering after variantEleven.
     */
    public static int sizeLarge = 12;
    public static int sizeSmall = 13;
}
