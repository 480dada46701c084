/*
 * An immutable value that pairs a search query with an optional selected item, with equality over
 * both fields.
 */
package countrycode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class CountryCodeUiEvent {
    /**
     * Equality uses the CharSequence's own equals, so a String and a StringBuilder holding the
     * same text are not equal.
     */
    private final CharSequence query;
    
    @Nullable
    private final CountryCodeItem selected;

    public CountryCodeUiEvent(CharSequence query, @Nullable CountryCodeItem selected) {
        this.query = query;
        this.selected = selected;
    }

    /**
     * The default event has an empty query and no selection, so it matches every code.
     */
    public CountryCodeUiEvent() {
        this("", null);
    }

    public final CharSequence getQuery() {
        return this.query;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CountryCodeUiEvent)) {
            return false;
        } else {
            CountryCodeUiEvent event = (CountryCodeUiEvent)other;
            if (!Objects.equals(this.query, event.query)) {
                return false;
            } else {
                return Objects.equals(this.selected, event.selected);
            }
        }
    }

    public int hashCode() {
        CharSequence query = this.query;
        // Null-tolerant: 31 times the query hash plus the selection hash, so a null query and a
        // null selection give 0.
        int result = (query != null ? query.hashCode() : 0) * 31;
        CountryCodeItem selected = this.selected;
        return result + (selected != null ? selected.hashCode() : 0);
    }

    @NonNull
    public String toString() {
        CharSequence query = this.query;
        CountryCodeItem selected = this.selected;
        return "CountryCodeUiEvent(query=" + query + ", selected=" + selected + ")";
    }
}
