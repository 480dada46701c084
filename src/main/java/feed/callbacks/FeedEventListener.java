/*
 * Callback interface that hands one feed event model to its implementer.
 */
package feed.callbacks;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

public interface FeedEventListener {
    void onFeedEvent(FeedEventModel event);
}
