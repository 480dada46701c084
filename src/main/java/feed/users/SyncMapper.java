/*
 * Builds the sync request for one event, used by FeedUsersPresenter's flatMap. It starts the
 * presenter's syncUsers, maps each response to a success UiModel with no payload, and turns any
 * failure into an error UiModel, so the outer stream outlives a failed sync.
 */
package feed.users;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

final class SyncMapper extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<FeedUsersUiEvent, Publisher<? extends UiModel<? extends Object>>> {
    final FeedUsersPresenter presenter;

    @Override
    public final Publisher<UiModel<Object>> invoke(FeedUsersUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Flowable users = presenter.syncUsers(it.getEventId());
        Function1 toResult = SyncToResult.INSTANCE;
        Flowable mapped = users.map(o -> toResult.invoke(o));

        Function1 onError = SyncErrorToResult.INSTANCE;
        // Only this error value reaches the view; syncConsumer ignores successes.
        Flowable handled = mapped.onErrorReturn(o -> onError.invoke(o));
        return (Publisher)handled;
    }

    SyncMapper(FeedUsersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
