/*
 * Carries the relevancy picked in CommentFilterSheet back to FeedEventDetailFragment: invoke casts
 * the value to CommentRelevancy, and onRelevancyChanged pushes a MessageUiEvent with code 836, no
 * time and no message id into the fragment's loadMoreRelay, reached through the static
 * getLoadMoreRelayOf.
 */
package app.feed.conversation;

import com.welleno.android.core.data.model.ui.MessageUiEvent;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RelevancyUpdateAction extends Lambda implements Function1 {
    public final void onRelevancyChanged(CommentRelevancy updatedRelevancy) {
            FeedEventDetailFragment.getLoadMoreRelayOf(fragment).accept(new MessageUiEvent(null, Integer.valueOf(836), null, updatedRelevancy));
        }
    RelevancyUpdateAction(final FeedEventDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        onRelevancyChanged((CommentRelevancy) value);
        return Unit.INSTANCE;
    }
    /**
     * Fragment whose relay receives the new relevancy; set once in the constructor.
     */
    final FeedEventDetailFragment fragment;

}
