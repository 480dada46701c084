package app.util;

public final class LinkColorResources {
    /**
     * Both values are assigned once in the static initializer and never change.
     */
    public static final int firstStringId;
    public static final int secondStringId;
    /** The colour that parseColorOrResource falls back to when no colour resource is given. */
    public static final int defaultColor;

    static {
        firstStringId = 2131100515;
        secondStringId = 2131100522;
        defaultColor = secondStringId;
    }
}
