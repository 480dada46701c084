package feed2;

import ci.w_2;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import app.function.l_2;

import app.collections.m_2;

import evsato.EvsaToUiEvent;

 /**
  * Turns each carousel position into a load-more sync event for the holder's query. The position
  * value itself is ignored.
  */
 final class LoadMoreHandler extends m_2 implements l_2 {
    final FeaturedPostsAdapter.FeaturedPostViewHolder viewHolder;
    final FeedQuery query;

    public void invoke(Integer it) {
        viewHolder.getLoadMoreRelay().accept(new EvsaToUiEvent(false, query));
    }

    /**
     * Untyped entry point. A non-Integer argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        this.invoke((Integer) o);
        return w_2.a;
    }

     LoadMoreHandler(FeaturedPostsAdapter.FeaturedPostViewHolder viewHolder, FeedQuery query) {
        super(1);
        this.viewHolder = viewHolder;
        this.query = query;
    }
}
