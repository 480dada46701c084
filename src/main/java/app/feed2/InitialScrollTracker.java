/*
 * Remembers, per query identifier, whether the initial scroll has happened; queries with the same
 * identifier share one flag for this tracker's lifetime.
 */
package app.feed2;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InitialScrollTracker {

    private final Map<String, Boolean> scrollFlags = new LinkedHashMap<>();

    public final boolean getScrollFlag(FeedQuery feedQuery) {
        Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
        // An unknown identifier reads as false; a null identifier is also a valid LinkedHashMap
        // key.
        Boolean flag = this.scrollFlags.get(feedQuery.getIdentifier());
        if (flag != null) {
            return flag.booleanValue();
        }
        return false;
    }

    public final void setScrollFlag(FeedQuery feedQuery, boolean scrolled) {
        Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
        this.scrollFlags.put(feedQuery.getIdentifier(), Boolean.valueOf(scrolled));
    }
}
