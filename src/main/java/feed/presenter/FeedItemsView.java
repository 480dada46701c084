package feed.presenter;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

/**
 * * Feed view that allows a [FeedPresenterContract] to render an updated list of [FeedListItem]s
 */
public interface FeedItemsView extends BaseView {

    /**
     * Called only with the items of a successful result.
     */
    public void showItems(List<? extends FeedListItem> items);

    /**
     * Receives the error carried by a failed sync or fetch result.
     */
    public void showError(Throwable e);
}
