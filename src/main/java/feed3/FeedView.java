/*
 * Receives from the presenter either the fetched feed items or the error that ended a fetch.
 */
package feed3;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface FeedView extends BaseView {

    void showFeedItems(List<? extends FeedListItem> items);

    void showError(Throwable error);

}
