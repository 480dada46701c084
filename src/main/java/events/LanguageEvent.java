package events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Asks the content language list for the languages matching a search; a null query lists them all.
 */
public final class LanguageEvent {
    private final String query;

    public LanguageEvent(String query) {
        this.query = query;
    }

    /** The default-argument constructor: bit 0 of mask leaves the query out (null). */
    public LanguageEvent(String query, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : query);
    }

    public String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LanguageEvent && java.util.Objects.equals(query, ((LanguageEvent) other).query);
    }

    @Override
    public int hashCode() {
        return query == null ? 0 : query.hashCode();
    }

    @Override
    public String toString() {
        return "LanguageEvent(query=" + query + ")";
    }
}
