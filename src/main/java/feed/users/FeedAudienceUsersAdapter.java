/*
 * List adapter for FeedUser items. Every row is rendered through one FeedUserAdapter delegate,
 * registered when the adapter is built.
 */
package feed.users;

import app.fragments.DelegatedListAdapter;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import feed.FeedUserAdapter;

public final class FeedAudienceUsersAdapter extends DelegatedListAdapter<FeedUser> {
    public FeedAudienceUsersAdapter() {
        super();
        AdapterDelegate delegate = (AdapterDelegate)(new FeedUserAdapter());
        this.getDelegatesManager().addDelegate(delegate);
    }
}
