/*
 * Handles one sync response. The first response while the initial sync is in progress completes it
 * and asks the fetch pipeline to reload with the event's feed query. Every response yields an
 * empty model, which the sync consumer only logs.
 */
package feed3;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncResponseMapper extends Lambda implements Function1 {

    final FeedSyncUiEvent event;
    final FeedPresenter presenter;

    public final UiModel invoke(SyncResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // State is set to Complete before the relay push, so responses to later pages or events
        // never trigger another fetch.
        if (presenter.getSyncState() == InitialSyncState.InProgress) {
            presenter.setSyncState(InitialSyncState.Complete);
            PublishRelay relay = presenter.getEventSubject();
            if (relay != null) {
                relay.accept(new FeedFetchEvent(event.getFeedQuery()));
            }
        }

        return UiModel.factory.empty();
    }

    SyncResponseMapper(FeedPresenter presenter, FeedSyncUiEvent event) {
        super(1);
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((SyncResponse) o);
    }
}
