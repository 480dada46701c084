/*
 * Loads the reactions for one event and delivers the result to the attached ReactionsView.
 * requestReactions wraps the id in a one-item Flowable and runs it through a transformer that
 * flat-maps it with LoadReactionsFunction. The result is switched to the main thread and passed to
 * handleResult, which calls showReactions or showError. Static accessors expose the data manager
 * and buildUiModel to the mapping functions in this package. Each subscription is collected in one
 * CompositeDisposable.
 */
package app.feed.reactions;

import kotlin.collections.CollectionsKt;

import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.state.UiModel;

import org.reactivestreams.Publisher;

public final class ReactionsPresenter extends BasePresenter<ReactionsView> {

    // region Fields
    private final SyncManager dataManager;
    /**
     * Collects every subscription made by requestReactions.
     */
    private CompositeDisposable disposables;
    // endregion

    // region Constructor
    public ReactionsPresenter(final SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        this.dataManager = dataManager;

        disposables = new CompositeDisposable();
    }
    // endregion

    // region Helper
    private final UiModel<ReactionsPagerUiModel> buildUiModel(FeedEventModel it) {
        // With post reactions enabled every reaction type becomes a tab; otherwise only Like is
        // offered.
        List availableReactions = dataManager.isFeedPostReactionsEnabled() ? Reaction.Companion.allReactions() : CollectionsKt.listOf(Reaction.Like.INSTANCE);
        Integer totalReactionCount;

        // A null total count from the feed event becomes 0.
        return UiModel.Companion.success(new ReactionsPagerUiModel(
                it.getEventId(),
                it.getReactionCounts(),
                ((totalReactionCount = it.getTotalReactionCount()) != null) ? totalReactionCount.intValue() : 0,
                availableReactions
        ));
    }

    private static final void handleResult(ReactionsPresenter presenter, UiModel<ReactionsPagerUiModel> it) {
        ReactionsView view;
        ReactionsPagerUiModel reactionsUiModel;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object items = it.getItems();
        // A failed result yields no model, so only error results go on to the error branch below.
        reactionsUiModel = (ReactionsPagerUiModel)(!it.getSuccess() ? null : items);
        if (reactionsUiModel != null && (view = (ReactionsView)presenter.getView()) != null) {
            view.showReactions(reactionsUiModel);
        }

        Throwable error = it.getError();

        // The view is read again because it may have detached between the two checks. A null view
        // silently drops the result.
        if (error != null && (view = (ReactionsView)presenter.getView()) != null) {
            view.showError(error);
        }
    }

    private static final Publisher reactionsForEventIds(ReactionsPresenter presenter, Flowable eventIds) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(eventIds, "eventIds");
        final Function1 loadReactions = new LoadReactionsFunction(presenter);

        // flatMap runs one load per incoming id, and observeOn delivers every result on the
        // Android main thread before handleResult touches the view.
        return eventIds.flatMap((Function) (new Function() {
            @Override
            public final Object apply(Object value) {
                return invoke(loadReactions, value);
            }

            private static final Publisher invoke(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Publisher)function.invoke(value);
            }
        })).observeOn(AndroidSchedulers.mainThread());
    }
    // endregion

    // region Class
    public final void requestReactions(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // Requests made while no view is attached are ignored; nothing is subscribed.
        if ((ReactionsView)this.getView() != null) {
            CompositeDisposable disposables = this.disposables;
            Flowable flowable = Flowable.just(eventId);
            Intrinsics.checkNotNullExpressionValue(flowable, "just(eventId)");

            // The subscription is kept in the composite, so its lifetime belongs to that
            // container.
            disposables.add(composeReactions(flowable).subscribe(resultConsumer()));
        }
    }
    // endregion

    // region Accessors
    public static final SyncManager getDataManager(ReactionsPresenter presenter) {
        // Static accessors let LoadReactionsFunction and MapFeedEventFunction reach the private
        // data manager and model builder.
        return presenter.dataManager;
    }

    public static final UiModel toUiModel(ReactionsPresenter presenter, FeedEventModel model) {
        return presenter.buildUiModel(model);
    }
    // endregion

    // region Transformers
    private final Flowable<UiModel<ReactionsPagerUiModel>> composeReactions(final Flowable<String> events) {
        Flowable flowable = events.compose(reactionsTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(reactionsTransformer())");
        return flowable;
    }

    private final FlowableTransformer<String, UiModel<ReactionsPagerUiModel>> reactionsTransformer() {
        return new FlowableTransformer() {
            public final Publisher apply(Flowable flowable) {
                return reactionsForEventIds(((ReactionsPresenter)ReactionsPresenter.this), flowable);
            }
        };
    }
    // endregion

    // region Consumers
    public final Consumer<UiModel<ReactionsPagerUiModel>> resultConsumer() {
        return (Consumer<UiModel<ReactionsPagerUiModel>>) (new Consumer<UiModel<ReactionsPagerUiModel>>() {
           public final void accept(UiModel<ReactionsPagerUiModel> result) {
                handleResult(ReactionsPresenter.this, result);
            }
        });
    }
    // endregion
}
