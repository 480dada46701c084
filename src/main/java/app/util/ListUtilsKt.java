/*
 * Compares an index with a list's last position.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListUtilsKt {
    public static final <T> boolean isLastIndex(List<? extends T> list, int index) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The index is not range-checked. For an empty list the last index is -1, so
        // isLastIndex(empty, -1) is true.
        return index == list.size() - 1;
    }

    public static final <T> boolean isNotLastIndex(List<? extends T> list, int index) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return index != list.size() - 1;
    }
}
