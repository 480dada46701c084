/*
 * Declares a single lookup that maps a query token to suggestion strings.
 */
package search.suggest;

import java.util.List;

import com.linkedin.android.spyglass.tokenization.QueryToken;

public interface SuggestionProvider {
    List<String> getSuggestions(QueryToken queryToken);


}
