/*
 * Turns each near-end position emitted by the featured carousel into a sync request for the same
 * feed query, pushed onto the view holder's load-more relay.
 */
package feed2;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import evsato.FeedSyncUiEvent;

 final class LoadMoreHandler extends Lambda implements Function1 {
    final FeaturedPostsAdapter.FeaturedPostViewHolder viewHolder;
    final FeedQuery query;

    public void invoke(Integer it) {
        // The position value is ignored: every emission produces one event, so repeated emissions
        // send repeated requests.
        viewHolder.getLoadMoreRelay().accept(new FeedSyncUiEvent(false, query));
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Integer) o);
        return Unit.INSTANCE;
    }

     LoadMoreHandler(FeaturedPostsAdapter.FeaturedPostViewHolder viewHolder, FeedQuery query) {
        super(1);
        this.viewHolder = viewHolder;
        this.query = query;
    }
}
