package com.welleno.android.ui.search;

/**
 * Injects dependencies into a SearchAppBarLayout.
 */
public interface SearchAppBarCallback {
    /**
     * Gives the layout its dependencies once it exists.
     */
    void attachTo(SearchAppBarLayout searchAppBarLayout);
}
