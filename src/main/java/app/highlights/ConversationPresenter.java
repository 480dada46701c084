/*
 * Presents the highlighted-conversations list. It subscribes to the sync manager's stream and
 * turns each emitted list into a UI model that carries the list and a DiffUtil result against the
 * list shown before. It then pushes that model to the attached view. The last list and diff are
 * kept as state so that a re-attached view is shown them at once. Refresh events are answered with
 * a highlights sync. loadConversations needs an attached view, and detachView clears both the
 * stream subscription and the refresh disposable.
 */
package app.highlights;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import app.ui.state.UiModel;

import app.sync.SyncManager;
import timber.log.Timber;

public final class ConversationPresenter extends BasePresenter<ConversationView> implements RefreshPresenter<ConversationView, String> {

    /**
     * Supplies the highlights stream and the sync run for refresh.
     */
    private final SyncManager dataManager;
    /**
     * Holds the live stream subscription; cleared on every reload and on detach.
     */
    private final CompositeDisposable disposables;
    /**
     * The last list handed to the view and the old side of the next diff; starts empty, so the
     * first diff inserts every row.
     */
    private List<ConversationItem> conversations;

    /**
     * The diff that produced conversations; null until the first emission.
     */
    private DiffUtil.DiffResult diffResult;

    public ConversationPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
        this.conversations = new ArrayList<>();
    }

    /**
     * Adapts the Kotlin function to the RxJava map step and casts its result to the UI model type.
     */
    private static final UiModel<List<ConversationItem>> applyMapper(final Function1 mapper, final Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (UiModel<List<ConversationItem>>) mapper.invoke(p0);
    }

    /**
     * Calculates the difference between the conversations we are displaying and
     * the new list. An empty list is replaced by the empty state.
     *
     * If we aren't passed any items through the flowable, return a UiModel with the
     * existing items and diffResult.
     */
    private UiModel<List<ConversationItem>> calculateDiff(List<ConversationItem> conversations) {
        if (conversations != null) {
            if (conversations.isEmpty()) {
                // An empty emission is swapped for the empty-state list, which is then diffed and
                // stored like any other list; e.g. three shown rows followed by an empty emission
                // diff into the empty-state rows, not into nothing.
                conversations = ConversationItem.Companion.emptyState();
            }

            // detectMoves true lets DiffUtil report reordered conversations as moves instead of
            // removal plus insertion, at extra computation cost.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ConversationDiffCallback(this.conversations, conversations), true /* detectMoves */);
            final UiModel<List<ConversationItem>> update = UiModel.Companion.successWithDiff(conversations, diffResult);

            // State is replaced only after the diff is computed, so each stored diff always
            // relates the previous stored list to the current one.
            this.conversations = conversations;
            this.diffResult = diffResult;
            return update;
        }

        // A null list leaves the state untouched and re-sends the stored list and diff.
        return UiModel.Companion.successWithDiff(this.conversations, this.diffResult);
    }

    /**
     * Called when the view gets detached, clear any pending disposables.
     */
    @Override
    public void detachView() {
        // Stops the highlights stream so no emission reaches a detached view.
        this.disposables.clear();
        // The refresh subscription stored through setDisposable is disposed separately because it
        // is not part of disposables.
        final Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }


    /**
     * Called when the view attaches. Does nothing but ensure that as part of this method we
     * present the current state to the view immediately (if there is one).
     */
    @Override
    public void attachView(final ConversationView baseView) {
        Intrinsics.checkNotNullParameter(baseView, "baseView");
        super.attachView(baseView);
        // Before the first emission the list is empty and nothing is pushed.
        if (!this.conversations.isEmpty()) {
            final ConversationView view = (ConversationView) getView();
            view.showConversations(this.conversations, this.diffResult);
        }
    }

    public final void loadConversations() {
        // Callers must attach a view before loading.
        if (!isReady()) {
            throw new IllegalStateException("Must attach view first.");
        }

        // clean up any existing subscriptions
        this.disposables.clear();

        final CompositeDisposable compositeDisposable = this.disposables;
        final Flowable<List<ConversationItem>> flowable = getDataManager().getHighlightedMessages();
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        final Function1<List<ConversationItem>, UiModel<List<ConversationItem>>> mapper = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return calculateDiffFor(this, it);
        };

        final DisposableSubscriber<UiModel<List<ConversationItem>>> onNext = new DisposableSubscriber<UiModel<List<ConversationItem>>>() {
            public void onNext(final UiModel<List<ConversationItem>> uiModel) {
                // Skips delivery when no view is attached; a null model passes null for both the
                // list and the diff.
                final ConversationView view = getView();
                if (view != null) {
                    view.showConversations(uiModel != null ? uiModel.getItems() : null, (uiModel != null ? uiModel.getDiffResult() : null));
                }
            }

            @Override
            public void onComplete() {
                // Completion is only logged; the view keeps whatever it last showed.
                Timber.i("Complete highlights stream");
            }

            @Override
            public void onError(final Throwable t) {
                final ConversationView view = getView();
                if (view != null) {
                    // An error ends this subscription, so updates resume only after another
                    // loadConversations call.
                    view.onError(t);
                }
            }
        };

        // map sits after observeOn, so the diff is computed and the stored list and diff are
        // changed on the main thread only.
        compositeDisposable.add(flowable
                .observeOn(mainThread)
                .map(o -> applyMapper(mapper, o))
                .subscribeWith(onNext)
        );
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // BUFFER keeps every sync emission queued if downstream requests them more slowly.
        return getDataManager().syncHighlights().toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Static bridge that the mapper lambda calls to reach the private calculateDiff.
     */
    public static final UiModel calculateDiffFor(final ConversationPresenter presenter, final List conversationItems) {
        return presenter.calculateDiff(conversationItems);
    }

    /**
     * The refresh subscription, set and read through the RefreshPresenter contract.
     */
    private Disposable disposable;

    @Override
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void bindEvents(Flowable<RefreshEvent<String>> events) {
        // Delegates to the interface's default implementation.
        RefreshPresenter.DefaultImpls.bindEvents(this, events);
    }

    @Override
    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }
}
