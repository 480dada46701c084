package app.biometric;

public final class LayoutIds {

    /**
     * The constant is inlined into callers; changing it requires recompiling them.
     */
    public static final int layoutId = 2131558507;
}
