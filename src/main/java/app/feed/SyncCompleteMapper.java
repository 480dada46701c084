/*
 * Handles each result pair of a sync that SyncEventMapper started: it finishes the initial sync in
 * FeedPresenter and returns an empty UiModel.
 */
package app.feed;

import app.feed.FeedEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncCompleteMapper extends Lambda<UiModel<? extends Object>> implements
        Function1<Pair<? extends SyncResponse, ? extends SyncResponse>, UiModel<? extends Object>> {
    final FeedPresenter presenter;

    @Override
    public final UiModel<Object> invoke(
            final Pair<? extends SyncResponse, ? extends SyncResponse> it) {
        // Only a pair that arrives while the state is InProgress switches it to Complete and
        // pushes a Fetch; loadFeed's merged stream turns that Fetch into a rebuilt feed. Later
        // pairs change nothing.
        if (FeedPresenter.access$getInitialSyncState(this.presenter) == InitialSyncState.InProgress) {
            FeedPresenter.access$setInitialSyncState$p(this.presenter, InitialSyncState.Complete);
            FeedPresenter.access$getSyncEvents(this.presenter).accept(FeedEvent.Fetch.INSTANCE);
        }
        return UiModel.Companion.empty();
    }

    SyncCompleteMapper(FeedPresenter feedPresenter) {
        super(1);
        this.presenter = feedPresenter;
    }
}
