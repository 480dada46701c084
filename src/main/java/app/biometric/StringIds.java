package app.biometric;

public final class StringIds {

    /**
     * The constant is inlined into callers; changing it requires recompiling them.
     */
    public static final int stringId = 2132017504;
}
