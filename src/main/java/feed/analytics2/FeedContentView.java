/*
 * Contract for a refreshable analytics screen that is given feed list items to show, or an error
 * to report.
 */
package feed.analytics2;

import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;
import com.welleno.android.ui.base.BaseView;
import java.util.List;
import refresh.RefreshableView;

public interface FeedContentView extends BaseView, RefreshableView {

    void showItems(List<? extends FeedAnalyticsListItem> feedItems);

    void showError(Throwable e);
}
