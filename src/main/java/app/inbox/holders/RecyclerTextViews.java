/*
 * Two-line text item that also holds a RecyclerView.
 */
package app.inbox.holders;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTextViews extends TwoLineTextViews {

    RecyclerView getRecyclerView();
}
