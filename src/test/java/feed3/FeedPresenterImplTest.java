/*
 * Checks that FeedPresenterImpl keeps the last successful result handed to its result consumer and
 * shows it again when refresh is called after the view is detached and reattached. The presenter
 * gets its sync manager from the FacadeTestApp graph, and the view records each list it is shown.
 */
package feed3;

import static org.junit.Assert.assertEquals;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.FacadeTestApp;
import app.ui.state.UiModel;

/**
 * J29 featured carousel: the presenter behind the carousel row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class FeedPresenterImplTest {

    /** A row attached again re-shows the last fetched items at once, before its own fetch answers. */
    @Test
    public void refreshReShowsTheLastFetchedItems() throws Exception {
        List<List<? extends FeedListItem>> shown = new ArrayList<>();
        FeedView view = new FeedView() {
            @Override public void showFeedItems(List<? extends FeedListItem> items) { shown.add(items); }
            @Override public void showError(Throwable error) { }
        };
        FeedPresenterImpl presenter = new FeedPresenterImpl(((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager);
        presenter.attachView(view);
        // A one-item list is enough, because the assertion only needs the same list to come back.
        List<FeedListItem> fetched = List.of(new FeedListItem.LoadingMore(1L));
        // Feeding a success straight into the consumer avoids any network fetch. While attached,
        // this becomes the first entry in shown.
        presenter.getResultConsumer().accept(UiModel.factory.success(fetched));
        presenter.detachView();

        presenter.attachView(view);
        presenter.refresh();

        // Two equal entries are expected: one from the success, and one from refresh after
        // reattaching. The assertion runs before any fetch started by refresh could answer.
        assertEquals(List.of(fetched, fetched), shown);
    }
}
