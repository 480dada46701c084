/*
 * Answers questions about the running device's Android API level, with every check reading
 * Build.VERSION.SDK_INT through getSdkInt and comparing it against a fixed level.
 */
package app.util;

import android.os.Build;

public final class AndroidVersionKt {

    /**
     * Every check below goes through this one read, so the level is fetched anew on each call and
     * never cached.
     */
    public static final int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Gives the same answer as isPreLollipop, which it calls.
     */
    public static final boolean isBelowLollipop() {
        return isPreLollipop();
    }

    /**
     * Matches only level 29 exactly, whereas isAtLeastQ also answers true for 30 and above.
     */
    public static final boolean isAndroid10() {
        return getSdkInt() == 29;
    }

    public static final boolean isAtLeastLollipop() {
        return getSdkInt() >= 21;
    }

    public static final boolean isAtLeastMarshmallow() {
        return getSdkInt() >= 23;
    }

    public static final boolean isBelowMarshmallow() {
        return getSdkInt() < 23;
    }

    public static final boolean isAtLeastNougat() {
        return getSdkInt() >= 24;
    }

    public static final boolean isPreLollipop() {
        return getSdkInt() < 21;
    }

    public static final boolean isAtLeastOreoMr1() {
        return getSdkInt() >= 27;
    }

    public static final boolean isAtLeastPie() {
        return getSdkInt() >= 28;
    }

    public static final boolean isAtLeastOreo() {
        return getSdkInt() >= 26;
    }

    public static final boolean isAtLeastQ() {
        return getSdkInt() >= 29;
    }

    public static final boolean isAtLeastR() {
        return getSdkInt() >= 30;
    }

    public static final boolean isAtLeastS() {
        return getSdkInt() >= 31;
    }

    public static final boolean isAtLeastTiramisu() {
        return getSdkInt() >= 33;
    }

    /**
     * Inclusive bound: level 32 answers true and level 33 answers false, so for any level this is
     * the exact opposite of isAtLeastTiramisu.
     */
    public static final boolean isAtMostS32() {
        return getSdkInt() <= 32;
    }

    /** ImageDecoder (animated images) exists from Android P. */
    public static final boolean isImageDecoderSupported() {
        return isAtLeastPie();
    }
}
