/*
 * Checks that FeedPresenter keeps the last fetched items, using a view that records each showItems
 * call. Items are pushed through the feed consumer, the view is detached and attached again, and
 * refreshFeed must show the same list once more.
 */
package feed.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.state.UiModel;

/**
 * J29 trending carousel: the presenter behind the carousel row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedPresenterTest {

    /** A row attached again re-shows the last fetched items at once, before its own fetch answers. */
    @Test
    public void refreshFeedReShowsTheLastFetchedItems() throws Exception {
        List<List<? extends FeedListItem>> shown = new ArrayList<>();
        FeedItemsView view = new FeedItemsView() {
            @Override public void showItems(List<? extends FeedListItem> items) { shown.add(items); }
            @Override public void showError(Throwable e) { }
        };
        // The constructor gets null, and the only items ever supplied come through
        // getFeedConsumer.
        FeedPresenter presenter = new FeedPresenter(null);
        presenter.attachView(view);
        List<FeedListItem> fetched = List.of(new FeedListItem.LoadingMore(1L));
        presenter.getFeedConsumer().accept(UiModel.factory.success(fetched));
        presenter.detachView();

        presenter.attachView(view);
        presenter.refreshFeed();

        // Two equal entries: one from the consumer while the view was first attached, and one from
        // refreshFeed after it was attached again.
        assertEquals(List.of(fetched, fetched), shown);
    }
}
