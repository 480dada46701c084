/*
 * Turns each BoostPostPresenterEvent into a list of boost actions for the view. The event's feed
 * model is combined with each organisation that SyncManager emits, mapped on the io scheduler, and
 * delivered on the main thread wrapped in a UiModel. bindEvents keeps one subscription at a time,
 * replacing any earlier one, and detachView disposes it. renderResult passes on only models whose
 * items are non-null.
 */
package app.feed.boost;

import app.organisation.Organisation;
import app.organisation.Permission;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import feed.action.FeedEventAction;
import feed.action.BoostPostPresenterEvent;
import feed.action.BoostPostUiModel;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

public final class BoostPostPresenter extends BasePresenter<BoostPostView> {
    private final SyncManager dataManager;
    /**
     * Holds the current fetch. Each bindEvents call replaces it, and detach disposes it.
     */
    private Disposable subscription;

    public BoostPostPresenter(SyncManager dataManager2) {
        Intrinsics.checkNotNullParameter(dataManager2, "dataManager");
        this.dataManager = dataManager2;
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void bindEvents(Flowable<BoostPostPresenterEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // When the presenter is not ready, the events are dropped and nothing subscribes.
        if (isReady()) {
            Disposable disposable = this.subscription;
            if (disposable != null) {
                // Disposing first stops a rebind from leaving two fetches rendering into the same
                // view.
                disposable.dispose();
            }
            this.subscription = composeFetch(events).subscribe(getResultConsumer());
        }
    }

    private final Flowable<UiModel<BoostPostUiModel>> composeFetch(Flowable<BoostPostPresenterEvent> events) {
        Flowable<UiModel<BoostPostUiModel>> composed = events.compose(getFetchFeedEventsTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(fetchFeedEventsTransformer)");
        return composed;
    }

    private final FlowableTransformer<BoostPostPresenterEvent, UiModel<BoostPostUiModel>> getFetchFeedEventsTransformer() {
        return events -> fetchFeedEvents(this, events);
    }

    private static final Publisher fetchFeedEvents(BoostPostPresenter this$0, Flowable events) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(events, "events");
        // flatMap starts a fetch for each event without cancelling earlier ones. observeOn moves
        // the results to the main thread before render runs.
        return events.flatMap(event -> fetchUiModels(this$0, (BoostPostPresenterEvent) event)).observeOn(AndroidSchedulers.mainThread());
    }

    // Loads the boost data for one event and wraps it, or its error, in a UiModel.
    private static final Publisher fetchUiModels(BoostPostPresenter this$0, BoostPostPresenterEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Flowable fetchBoostData = this$0.fetchBoostData(event.getFeedEvent());
        // onErrorReturn ends this inner stream with a single failure value, so an error never
        // reaches the outer subscriber's error path.
        return fetchBoostData.map(uiModel -> UiModel.Companion.success((BoostPostUiModel) uiModel)).onErrorReturn(it -> UiModel.Companion.failure((Throwable) it));
    }

    private final Consumer<UiModel<BoostPostUiModel>> getResultConsumer() {
        return uiModel -> renderResult(this, uiModel);
    }

    private static final void renderResult(BoostPostPresenter this$0, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Models without items are not rendered, and a null view after detach is skipped.
        if (uiModel.getItems() != null) {
            BoostPostView view = this$0.getView();
            if (view != null) {
                view.render((BoostPostUiModel) uiModel.getItems());
            }
        }
    }

    private final Flowable<BoostPostUiModel> fetchBoostData(FeedEventModel event) {
        // Every organisation that is emitted rebuilds the whole list from the same feed event.
        Flowable flowable = this.dataManager.observeOrganisation();
        // Organisation lookup and list building run on the io scheduler.
        Flowable result = flowable.map(organisation -> buildUiModel(event, (Organisation) organisation)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "event: FeedEventModel): \u2026scribeOn(Schedulers.io())");
        return result;
    }

    // Items depending on an organisation permission are only listed when it is granted.
    private static final BoostPostUiModel buildUiModel(FeedEventModel event, Organisation organisation) {
        Intrinsics.checkNotNullParameter(organisation, "organisation");
        // Example: with only CanEditFeedEvents granted, the list is FeedEventEmpty,
        // BoostEngagement, ShareWithMore, FeedEventHidden. With both permissions granted,
        // RemindFeedEventAudience sits before ShareWithMore. The first two entries and the last
        // entry are always present.
        List list = new ArrayList<>();
        list.add(FeedEventAction.FeedEventEmpty.INSTANCE);
        list.add(new FeedEventAction.BoostEngagement(event));
        if (organisation.hasPermission(Permission.CanNotifyUnreadAudience.INSTANCE)) {
            list.add(new FeedEventAction.RemindFeedEventAudience(event));
        }
        if (organisation.hasPermission(Permission.CanEditFeedEvents.INSTANCE)) {
            list.add(new FeedEventAction.ShareWithMore(event));
        }
        list.add(FeedEventAction.FeedEventHidden.INSTANCE);
        return new BoostPostUiModel(list);
    }
}
