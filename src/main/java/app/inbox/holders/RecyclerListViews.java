/*
 * Exposes one RecyclerView for a nested list.
 */
package app.inbox.holders;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerListViews {

    RecyclerView getRecyclerView();
}
