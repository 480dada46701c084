/*
 * Exposes a SwipeRefreshLayout to code written against this interface.
 */
package app.di.providers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface HasSwipeRefresh {
    SwipeRefreshLayout getSwipeRefreshLayout();
}
