package app.util;

public final class LinkColorResources {
    /**
     * Both values are assigned once in the static initializer and never change.
     */
    public static final int firstStringId;
    public static final int secondStringId;

    static {
        firstStringId = 2131100515;
        secondStringId = 2131100522;
    }
}
