/*
 * Exercises RefreshPresenter's default bindEvents through a small Presenter that forwards to
 * DefaultImpls and whose loadForEvent fails only for the model "bad". Every view callback is
 * logged in calls, so the tests compare exact sequences such as loading, error, loading, content.
 * Binding does nothing until a view is attached. Binding again replaces the disposable held
 * through getDisposable and setDisposable, which ends the earlier subscription.
 */
package refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welleno.android.ui.base.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncManager;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

/**
 * J29 feed refresh: each refresh event shows loading, then the content or the error; a failed
 * refresh does not stop later ones, and a view that is not attached gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshPresenterTest {

    /**
     * This log of view calls in arrival order is new for each test.
     */
    private final List<String> calls = new ArrayList<>();

    private final RefreshableView view = new RefreshableView() {
        @Override public void showContent() { calls.add("content"); }
        @Override public void showError(Throwable error) { calls.add("error:" + error.getMessage()); }
        @Override public void showLoading() { calls.add("loading"); }
    };

    /** Loads fail for the model "bad" and succeed otherwise. */
    private static final class Presenter extends BasePresenter<RefreshableView> implements RefreshPresenter<RefreshableView, String> {
        private Disposable disposable;

        /**
         * A Java class implementing this Kotlin interface must supply the method itself, so it
         * forwards to the shared logic in DefaultImpls.
         */
        @Override public void bindEvents(Flowable<RefreshEvent<String>> events) { DefaultImpls.bindEvents(this, events); }
        /**
         * This accessor pair holds the current subscription. The default bindEvents reads it to
         * drop the old stream and stores the new one.
         */
        @Override public Disposable getDisposable() { return disposable; }
        @Override public void setDisposable(Disposable disposable) { this.disposable = disposable; }
        /**
         * No data manager is needed because loadForEvent never uses it.
         */
        @Override public SyncManager getDataManager() { return null; }

        @Override
        public Flowable<?> loadForEvent(RefreshEvent<String> event) {
            // For "bad" the load errors with "offline". Any other model is emitted once, and the
            // presenter turns that into showContent.
            return "bad".equals(event.getModel())
                    ? Flowable.error(new IllegalStateException("offline"))
                    : Flowable.just(event.getModel());
        }
    }

    @Test
    public void eachRefreshShowsLoadingThenContentOrError() {
        Presenter presenter = new Presenter();
        presenter.attachView(view);
        PublishProcessor<RefreshEvent<String>> events = PublishProcessor.create();
        presenter.bindEvents(events);

        // The failing event goes first; its error must not end the stream, so the second event
        // still shows loading and then content.
        events.onNext(new RefreshEvent<>("bad"));
        events.onNext(new RefreshEvent<>("feed"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loading", "error:offline", "loading", "content"), calls);
    }

    @Test
    public void nothingIsBoundWithoutAViewAndRebindingDropsTheOldStream() {
        Presenter presenter = new Presenter();
        PublishProcessor<RefreshEvent<String>> first = PublishProcessor.create();
        presenter.bindEvents(first);
        // Without an attached view, the bind subscribes to nothing.
        assertEquals(false, first.hasSubscribers());

        presenter.attachView(view);
        presenter.bindEvents(first);
        PublishProcessor<RefreshEvent<String>> second = PublishProcessor.create();
        // Binding second after first must dispose the subscription to first.
        presenter.bindEvents(second);

        assertEquals(false, first.hasSubscribers());
        second.onNext(new RefreshEvent<>("feed"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the second stream's event is logged, because the bind made without a view added
        // nothing.
        assertEquals(List.of("loading", "content"), calls);
    }
}
