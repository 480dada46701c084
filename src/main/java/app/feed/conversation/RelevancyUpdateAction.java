package app.feed.conversation;

import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;

/**
 * Applies a new comment filter by pushing a page request with code 836, the same code as the
 * initial load, carrying updatedRelevancy.
 */
final class RelevancyUpdateAction extends oi.m_2 implements ni.l_2 {
    public final void onRelevancyChanged(CommentRelevancy updatedRelevancy) {
            FeedEventDetailFragment.getLoadMoreRelayOf(fragment).accept(new MessageUiEvent(null, Integer.valueOf(836), null, updatedRelevancy, 5, null));
        }
    RelevancyUpdateAction(final FeedEventDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        onRelevancyChanged((CommentRelevancy) value);
        return ci.w_2.a;
    }
    final FeedEventDetailFragment fragment;

}
