/*
 * Holds two sets of int index constants and seven int arrays as public static fields, with no
 * behaviour of their own.
 */
package app.ui.ids;

public final class StyleableAttrs {

    /**
     * modeFirst to modeFourth are positions 0 to 3, and the size constants below repeat the same
     * four values.
     */
    public static final int modeFirst = 0;
    public static final int modeSecond = 1;
    public static final int modeThird = 2;
    public static final int modeFourth = 3;

    public static final int sizeFirst = 0;
    public static final int sizeSecond = 1;
    public static final int sizeThird = 2;
    public static final int sizeFourth = 3;

    /**
     * colorStateListItem and gradientColorItem begin with the same value.
     */
    public static final int[] colorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969383};

    public static final int[] fontFamily = new int[]{2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241};

    public static final int[] fontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969233, 2130969242, 2130969243, 2130969244, 2130970095};

    public static final int[] gradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] gradientColorItem = new int[]{16843173, 16844052};

    public static final int[] customAttrs = new int[]{2130969587, 2130969588, 2130969787, 2130969788};

    /**
     * Holds the same four values in the same order as customAttrs, but in a separate array.
     */
    public static final int[] duplicateCustomAttrs = new int[]{2130969587, 2130969588, 2130969787, 2130969788};
}
