/*
 * Turns one sync event into the stream of UI models for its sync request, and starts the initial
 * sync. SyncResponseMapper turns each response into an empty model and may trigger a fetch; a
 * failure becomes one error model.
 */
package feed3;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import evsato.FeedSyncUiEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

final class SyncEventMapper extends Lambda implements Function1 {

    final FeedPresenter presenter;

    private static UiModel mapResponse(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (UiModel) mapper.invoke(o);
    }

    private static UiModel mapError(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (UiModel) mapper.invoke(o);
    }

    public final Publisher invoke(FeedSyncUiEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the first event of a presenter moves NotStarted to InProgress; later events find
        // InProgress or Complete and leave the state alone. A failed initial sync leaves the state
        // at InProgress, so a later success still completes it.
        if (presenter.getSyncState() == InitialSyncState.NotStarted) {
            presenter.setSyncState(InitialSyncState.InProgress);
        }
        // The response mapper captures this event, so any follow-up fetch uses this event's feed
        // query.
        Function1 responseMapper = new SyncResponseMapper(presenter, event);
        Function1 errorMapper = SyncErrorMapper.INSTANCE;
        return presenter.syncEvents(event).map(o -> mapResponse(responseMapper, o))
                .onErrorReturn(o -> mapError(errorMapper, o));
    }

    SyncEventMapper(FeedPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((FeedSyncUiEvent) o);
    }
}
