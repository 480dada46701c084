/*
 * Supplies a ViewPager2 with one page per result set of the Search that the SearchStateHolder
 * currently holds. Page count, stable item ids and id lookups are all read live from
 * searchManager.getSearch(). After the held search changes, a caller must call refresh() so the
 * pager re-reads them. createFragment picks a fragment class by the runtime type of the result set
 * at the page position. Every fragment is built from the same whole Search object rather than from
 * its own set.
 */
package com.welleno.android.ui.search;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import app.search.SearchAllFragment;
import app.search.email.EmailSearchFragment;
import app.search.ui.AppSearchFragment;
import app.search3.BaseSearchFragment;
import app.search3.SearchStateHolder;
import app.folders.FolderSearchFragment;
import app.media.search.MediaSearchFragment;
import app.ui.search.SearchResultsFragment;
import connectedservice.ConnectedServiceSearchFragment;
import document.DocumentSearchFragment;
import feed.search.FeedSearchFragment;
import search.ConversationSearchFragment;
import usersearch.UserSearchFragment;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

/**
 * An adapter for displaying multiple categories of search results in a view pager
 */
public final class SearchPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * Read again on every call rather than cached, so each adapter method sees whichever Search
     * the holder returns at that moment.
     */
    @NotNull
    private SearchStateHolder searchManager;

    public SearchPagerAdapter(@NotNull final SearchStateHolder searchManager, @NotNull final Fragment fm) {
        super(fm);
        this.searchManager = searchManager;
        Intrinsics.checkNotNullParameter(searchManager, "searchManager");
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public Fragment createFragment(int position) {
        BaseSearchFragment fragment;
        // The instanceof chain is tested in order and the first match wins; any set type not
        // listed, including a null set, falls through to SearchAllFragment.
        final Search currentSearch = searchManager.getSearch();
        final SearchResult<?> set =
                currentSearch.getSetForPosition(position);

        if (set instanceof SearchResult.FeedEvents) {
            fragment = FeedSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Users) {
            fragment = UserSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Conversations) {
            fragment = ConversationSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Messages) {
            fragment = SearchResultsFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Documents) {
            fragment = DocumentSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Folders) {
            fragment = FolderSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Media) {
            fragment = MediaSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Apps) {
            fragment = AppSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.Emails) {
            fragment = EmailSearchFragment.newInstance(currentSearch);
        } else if(set instanceof SearchResult.ConnectedServices) {
            fragment = ConnectedServiceSearchFragment.newInstance(currentSearch);
        } else {
            fragment = SearchAllFragment.newInstance(currentSearch);
        }
        return fragment;
    }

    /**
     * FragmentStateAdapter uses this together with getItemId to decide which existing fragments to
     * keep, so both delegate to the same Search to stay consistent.
     */
    @Override
    public boolean containsItem(final long itemId) {
        return searchManager.getSearch().containsItem(itemId);
    }

    @Override
    public int getItemCount() {
        return searchManager.getSearch().size();
    }

    @Override
    public long getItemId(int position) {
        return searchManager.getSearch().getItemId(position);
    }

    /**
     * notifyDataSetChanged makes the pager query getItemCount and getItemId again, and fragments
     * whose ids are no longer contained are removed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
