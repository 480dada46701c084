/*
 * Turns one sync event into a stream of UiModels for the flatMap in FeedPresenter. It updates
 * syncingProcessor and initialSyncState, runs the mandatory reads and surveys syncs together, and
 * maps their combined results through SyncCompleteMapper and their failures through
 * SyncErrorMapper.
 */
package app.feed;

import app.feed.FeedEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import io.reactivex.Flowable;
import io.reactivex.rxkotlin.Flowables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

final class SyncEventMapper extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements
        Function1<FeedEvent.Sync, Publisher<? extends UiModel<? extends Object>>> {
    final FeedPresenter presenter;

    private static final UiModel invoke$lambda$0(final Function1 mapper, final Object o) {
        return (UiModel) mapper.invoke(o);
    }

    private static final UiModel invoke$lambda$1(final Function1 mapper, final Object o) {
        return (UiModel) mapper.invoke(o);
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(final FeedEvent.Sync event) {
        // False is pushed before any sync work starts; feedResultConsumer pushes true when results
        // arrive.
        FeedPresenter.access$getSyncingProcessor(this.presenter).onNext(false);
        // A forced event moves a Complete state back to InProgress, so the first result of that
        // sync triggers another Fetch.
        if (FeedPresenter.access$getInitialSyncState(this.presenter) == InitialSyncState.NotStarted || event.isForced()) {
            FeedPresenter.access$setInitialSyncState$p(this.presenter, InitialSyncState.InProgress);
        }
        final Flowables flowables = Flowables.INSTANCE;
        final Flowable<SyncResponse> feedSync = this.presenter.getDataManager().syncMandatoryReadsDeferred();
        final Flowable<SyncResponse> surveysSync = this.presenter.getDataManager().syncSurveys().take(1L);
        // combineLatest emits a Pair only after both syncs have emitted; take(1) limits the
        // surveys sync to its first response.
        final Flowable combined = flowables.combineLatest(feedSync, surveysSync);
        final Function1 completeMapper = new SyncCompleteMapper(this.presenter);
        final Flowable mapped = combined.map(o -> invoke$lambda$0(completeMapper, o));
        final Function1 errorMapper = SyncErrorMapper.INSTANCE;
        // An error becomes one error UiModel, so the outer flatMap keeps accepting sync events.
        return mapped.onErrorReturn(o -> invoke$lambda$1(errorMapper, o));
    }

    SyncEventMapper(FeedPresenter feedPresenter) {
        super(1);
        this.presenter = feedPresenter;
    }
}
