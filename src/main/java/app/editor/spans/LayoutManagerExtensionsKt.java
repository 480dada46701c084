/*
 * Returns the first fully visible adapter position, falling back to the first partly visible one
 * when none is fully visible; it stays -1 for an empty list.
 */
package app.editor.spans;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutManagerExtensionsKt {
    public static final int findFirstVisiblePosition(LinearLayoutManager linearLayoutManager) {
        Intrinsics.checkNotNullParameter(linearLayoutManager, "<this>");
        int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if(first == -1) {
            first = linearLayoutManager.findFirstVisibleItemPosition();
        }

        return first;
    }
}
