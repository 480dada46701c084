/*
 * Navigation action that carries a search query text, which may be null. Two actions are equal
 * exactly when their queries are equal, and the hash uses only the query, so equal actions hash
 * alike.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchAction implements NavigationAction {
    private final String query;

    public RecentSearchAction(String query) {
        this.query = query;
    }

    public final String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentSearchAction)) {
            return false;
        }
        return Intrinsics.areEqual(query, ((RecentSearchAction) other).query);
    }

    @Override
    public int hashCode() {
        if (query == null) {
            // A null query hashes to 0, which matches equals treating two null queries as equal.
            return 0;
        }
        return query.hashCode();
    }

    @Override
    public String toString() {
        return "RecentSearchAction(query=" + query + ")";
    }
}
