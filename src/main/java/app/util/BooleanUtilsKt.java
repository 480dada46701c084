/*
 * Maps a nullable Boolean to 1 for true and to 0 for false or null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanUtilsKt {
    public static final int booleanToInt(Boolean bool) {
        return (bool == null || !Intrinsics.areEqual(bool, Boolean.TRUE)) ? 0 : 1;
    }
}
