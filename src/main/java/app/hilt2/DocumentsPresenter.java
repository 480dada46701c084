/*
 * Drives two independent RxJava pipelines for a ConversationView. loadDocuments turns one
 * MediaUiAction into a dataManager document query, wraps each emitted list or error as a UiModel,
 * and delivers it on the main thread to onDocumentsResult, which shows the items or reports the
 * error. bindLoadMoreEvents does the same for a stream of requests; each one becomes a dataManager
 * sync whose result matters only when it fails. Each pipeline has its own CompositeDisposable,
 * cleared before rebinding and in detachView, so a rebind replaces the old subscription and
 * nothing reaches a detached view.
 */
package app.hilt2;

import com.welleno.android.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;
import app.conversation.ConversationContent;
import app.conversation.media.ConversationView;
import app.conversation.media.MediaUiAction;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class DocumentsPresenter extends BasePresenter<ConversationView> {
    /**
     * Source of both document queries and syncs; the two function classes read it through the
     * static accessor below.
     */
    private final SyncManager dataManager;
    private final CompositeDisposable loadDisposables;
    private final CompositeDisposable loadMoreDisposables;

    public DocumentsPresenter(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.loadDisposables = new CompositeDisposable();
        this.loadMoreDisposables = new CompositeDisposable();
    }

    // Items are only shown for successful results; errors are reported separately.
    private final void onDocumentsResult(UiModel<List<ConversationContent>> uiModel) {
        List<ConversationContent> items = (List<ConversationContent>)uiModel.getItems();
        if (items != null) {
            items = uiModel.getSuccess() ? items : null;
            if (items != null) {
                // getView is null after detachView, so late results are skipped rather than shown.
                ConversationView view = this.getView();
                if (view != null) {
                    view.showItems(items);
                }
            }
        }

        // Checked separately from the items, so a model carrying both would show items and also
        // report the error.
        Throwable t = uiModel.getError();
        if (t != null) {
            final ConversationView view2 = this.getView();
            if (view2 != null) {
                view2.onError(t);
            }
        }
    }

    private final Publisher transformDocuments(Flowable flowable) {
        final Function1 function1 = new LoadDocumentsFunction(this);
        // flatMap runs one query per action and merges their outputs; observeOn moves delivery to
        // the main thread because the consumer touches the view.
        return flowable.flatMap(o -> toDocumentsPublisher(function1, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher toDocumentsPublisher(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Publisher) function1.invoke(o);
    }

    /**
     * Successful syncs need no UI work here; only errors reach the view.
     */
    private final void onLoadMoreResult(UiModel<Object> uiModel) {
        Throwable t = uiModel.getError();
        if (t != null) {
            final ConversationView view = this.getView();
            if (view != null) {
                view.onError(t);
            }
        }

    }

    private final Publisher transformLoadMore(Flowable flowable) {
        final Function1 function1 = new LoadMoreDocumentsFunction(this);
        // flatMap lets several syncs run at once, one per request, and merges their results onto
        // the main thread.
        return flowable.flatMap(o -> toLoadMorePublisher(function1, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher toLoadMorePublisher(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Publisher) function1.invoke(o);
    }

    @Override
    public void detachView() {
        // Both pipelines are cleared before the base detach, so no result arrives after the view
        // is dropped.
        this.loadDisposables.clear();
        this.loadMoreDisposables.clear();
        super.detachView();
    }

    public final void loadDocuments(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Clearing first means that calling this twice keeps only the newest query.
        this.loadDisposables.clear();
        final CompositeDisposable loadDisposables = this.loadDisposables;
        // A single action is wrapped as a Flowable so that the same transformer as the event
        // pipeline can serve it.
        final Flowable<MediaUiAction> p = Flowable.just(new MediaUiAction(conversationId));
        Intrinsics.checkNotNullExpressionValue(p, "just(MediaUiAction(conversationId))");
        loadDisposables.add(this.composeDocuments(p).subscribe(this.getDocumentsConsumer()));
    }

    public final void bindLoadMoreEvents(final Flowable<MediaUiAction> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Replaces any earlier event binding instead of adding a second one.
        this.loadMoreDisposables.clear();
        this.loadMoreDisposables.add(this.composeLoadMoreDocuments(events).subscribe(this.getLoadMoreConsumer()));
    }

    /**
     * Gives LoadDocumentsFunction and LoadMoreDocumentsFunction access to the private dataManager.
     */
    public static final SyncManager access$getDataManager$p(final DocumentsPresenter documentsPresenter) {
        return documentsPresenter.dataManager;
    }

    private final Flowable<UiModel<List<ConversationContent>>> composeDocuments(final Flowable<MediaUiAction> flowable) {
        final Flowable<UiModel<List<ConversationContent>>> flowable2 = flowable.compose(this.getDocumentsTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable2, "events.compose(getDocumentsTransformer())");
        return flowable2;
    }

    private final Consumer<UiModel<List<ConversationContent>>> getDocumentsConsumer() {
        return result -> onDocumentsResult(result);
    }

    private final Consumer<UiModel<Object>> getLoadMoreConsumer() {
        return result -> onLoadMoreResult(result);
    }

    private final Flowable<UiModel<Object>> composeLoadMoreDocuments(final Flowable<MediaUiAction> flowable) {
        final Flowable<UiModel<Object>> flowable2 = flowable.compose(this.getLoadMoreDocumentsTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable2, "events.compose(getLoadMoreDocumentsTransformer())");
        return flowable2;
    }

    private final FlowableTransformer<MediaUiAction, UiModel<List<ConversationContent>>> getDocumentsTransformer() {
        return flowable -> transformDocuments(flowable);
    }

    private final FlowableTransformer<MediaUiAction, UiModel<Object>> getLoadMoreDocumentsTransformer() {
        return flowable -> transformLoadMore(flowable);
    }
}
